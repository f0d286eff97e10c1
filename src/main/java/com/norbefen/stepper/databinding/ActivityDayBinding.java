/*
 * Gives typed access to the views of activity_day. These are eight day views, eight bordered
 * images, eight text labels, a set of rank views, and a ladder of seven levels. Each level has the
 * same five per-level views as the daily-steps binding, which has nine levels. A screen obtains it
 * through inflate, or through bind on an existing root, and reads the public fields; getRoot
 * returns the view to show. Each field is found once, in the constructor, and never reassigned.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.achievement.BorderImageView;
import app.achievement.LevelProgressView;
import com.norbefen.stepper.R;

/** Binding of layout activity_day (the membership-days ladder and its day picker). */
public final class ActivityDayBinding implements ViewBinding {
    /**
     * The root given to bind; getRoot returns it unchanged.
     */
    private final View rootView;
    /**
     * Eight day views typed as plain View, so any view class at these ids binds, and only View
     * methods work without a cast.
     */
    public final View firstDay;
    public final View secondDay;
    public final View thirdDay;
    public final View fourthDay;
    public final View fifthDay;
    public final View sixthDay;
    public final View seventhDay;
    public final View eighthDay;
    /**
     * Images of the app's BorderImageView class; the names run imageView2, then imageView7 to
     * imageView13, eight in all.
     */
    public final BorderImageView imageView2;
    public final BorderImageView imageView7;
    public final BorderImageView imageView8;
    public final BorderImageView imageView9;
    public final BorderImageView imageView10;
    public final BorderImageView imageView11;
    public final BorderImageView imageView12;
    public final BorderImageView imageView13;
    /**
     * Eight text labels: txt, then txt2 to txt8.
     */
    public final TextView txt;
    public final TextView txt2;
    public final TextView txt3;
    public final TextView txt4;
    public final TextView txt5;
    public final TextView txt6;
    public final TextView txt7;
    public final TextView txt8;
    /**
     * Rank views; imgRank, desRank and labelRanking share names with the daily-steps binding, but
     * each binding searches only its own root.
     */
    public final ImageView imgRank;
    public final TextView tvRankDay;
    public final TextView tvRankMessage;
    public final TextView desRank;
    public final TextView labelRanking;
    /**
     * Seven level images; each per-level group below is numbered 1 to 7 in the same way.
     */
    public final ImageView imgLevel1;
    public final ImageView imgLevel2;
    public final ImageView imgLevel3;
    public final ImageView imgLevel4;
    public final ImageView imgLevel5;
    public final ImageView imgLevel6;
    public final ImageView imgLevel7;
    /**
     * Steps labels for the seven levels.
     */
    public final TextView stepslevel1;
    public final TextView stepslevel2;
    public final TextView stepslevel3;
    public final TextView stepslevel4;
    public final TextView stepslevel5;
    public final TextView stepslevel6;
    public final TextView stepslevel7;
    /**
     * Status labels; after day3Status the names continue as day3Statu4 to day3Statu7.
     */
    public final TextView day1Status;
    public final TextView day2Status;
    public final TextView day3Status;
    public final TextView day3Statu4;
    public final TextView day3Statu5;
    public final TextView day3Statu6;
    public final TextView day3Statu7;
    /**
     * More-steps labels, numbered 1 to 7.
     */
    public final TextView moreStep1;
    public final TextView moreStep2;
    public final TextView moreStep3;
    public final TextView moreStep4;
    public final TextView moreStep5;
    public final TextView moreStep6;
    public final TextView moreStep7;
    /**
     * Progress views of the app's LevelProgressView class.
     */
    public final LevelProgressView progressLevel1;
    public final LevelProgressView progressLevel2;
    public final LevelProgressView progressLevel3;
    public final LevelProgressView progressLevel4;
    public final LevelProgressView progressLevel5;
    public final LevelProgressView progressLevel6;
    public final LevelProgressView progressLevel7;

    /**
     * Private: instances come only from bind, which both inflate overloads call.
     */
    private ActivityDayBinding(View rootView) {
        this.rootView = rootView;
        // findChildViewById looks through the root's descendants, not the root itself, and returns
        // null for an id the layout lacks; no check follows, so such a field stays null until
        // something uses it.
        firstDay = ViewBindings.findChildViewById(rootView, R.id.firstDay);
        secondDay = ViewBindings.findChildViewById(rootView, R.id.secondDay);
        thirdDay = ViewBindings.findChildViewById(rootView, R.id.thirdDay);
        fourthDay = ViewBindings.findChildViewById(rootView, R.id.fourthDay);
        fifthDay = ViewBindings.findChildViewById(rootView, R.id.fifthDay);
        sixthDay = ViewBindings.findChildViewById(rootView, R.id.sixthDay);
        seventhDay = ViewBindings.findChildViewById(rootView, R.id.seventhDay);
        eighthDay = ViewBindings.findChildViewById(rootView, R.id.eighthDay);
        // The lookup result is cast to the field's declared type, so a view of another class at
        // one of these ids fails with ClassCastException during bind.
        imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
        imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);
        imageView8 = ViewBindings.findChildViewById(rootView, R.id.imageView8);
        imageView9 = ViewBindings.findChildViewById(rootView, R.id.imageView9);
        imageView10 = ViewBindings.findChildViewById(rootView, R.id.imageView10);
        imageView11 = ViewBindings.findChildViewById(rootView, R.id.imageView11);
        imageView12 = ViewBindings.findChildViewById(rootView, R.id.imageView12);
        imageView13 = ViewBindings.findChildViewById(rootView, R.id.imageView13);
        txt = ViewBindings.findChildViewById(rootView, R.id.txt);
        txt2 = ViewBindings.findChildViewById(rootView, R.id.txt2);
        txt3 = ViewBindings.findChildViewById(rootView, R.id.txt3);
        txt4 = ViewBindings.findChildViewById(rootView, R.id.txt4);
        txt5 = ViewBindings.findChildViewById(rootView, R.id.txt5);
        txt6 = ViewBindings.findChildViewById(rootView, R.id.txt6);
        txt7 = ViewBindings.findChildViewById(rootView, R.id.txt7);
        txt8 = ViewBindings.findChildViewById(rootView, R.id.txt8);
        imgRank = ViewBindings.findChildViewById(rootView, R.id.imgRank);
        tvRankDay = ViewBindings.findChildViewById(rootView, R.id.tvRankDay);
        tvRankMessage = ViewBindings.findChildViewById(rootView, R.id.tvRankMessage);
        desRank = ViewBindings.findChildViewById(rootView, R.id.desRank);
        labelRanking = ViewBindings.findChildViewById(rootView, R.id.labelRanking);
        // Only seven of each level id are read; the ids numbered 8 and 9 that the daily-steps
        // binding uses are not looked up here.
        imgLevel1 = ViewBindings.findChildViewById(rootView, R.id.imgLevel1);
        imgLevel2 = ViewBindings.findChildViewById(rootView, R.id.imgLevel2);
        imgLevel3 = ViewBindings.findChildViewById(rootView, R.id.imgLevel3);
        imgLevel4 = ViewBindings.findChildViewById(rootView, R.id.imgLevel4);
        imgLevel5 = ViewBindings.findChildViewById(rootView, R.id.imgLevel5);
        imgLevel6 = ViewBindings.findChildViewById(rootView, R.id.imgLevel6);
        imgLevel7 = ViewBindings.findChildViewById(rootView, R.id.imgLevel7);
        stepslevel1 = ViewBindings.findChildViewById(rootView, R.id.stepslevel1);
        stepslevel2 = ViewBindings.findChildViewById(rootView, R.id.stepslevel2);
        stepslevel3 = ViewBindings.findChildViewById(rootView, R.id.stepslevel3);
        stepslevel4 = ViewBindings.findChildViewById(rootView, R.id.stepslevel4);
        stepslevel5 = ViewBindings.findChildViewById(rootView, R.id.stepslevel5);
        stepslevel6 = ViewBindings.findChildViewById(rootView, R.id.stepslevel6);
        stepslevel7 = ViewBindings.findChildViewById(rootView, R.id.stepslevel7);
        day1Status = ViewBindings.findChildViewById(rootView, R.id.day1Status);
        day2Status = ViewBindings.findChildViewById(rootView, R.id.day2Status);
        day3Status = ViewBindings.findChildViewById(rootView, R.id.day3Status);
        day3Statu4 = ViewBindings.findChildViewById(rootView, R.id.day3Statu4);
        day3Statu5 = ViewBindings.findChildViewById(rootView, R.id.day3Statu5);
        day3Statu6 = ViewBindings.findChildViewById(rootView, R.id.day3Statu6);
        day3Statu7 = ViewBindings.findChildViewById(rootView, R.id.day3Statu7);
        moreStep1 = ViewBindings.findChildViewById(rootView, R.id.moreStep1);
        moreStep2 = ViewBindings.findChildViewById(rootView, R.id.moreStep2);
        moreStep3 = ViewBindings.findChildViewById(rootView, R.id.moreStep3);
        moreStep4 = ViewBindings.findChildViewById(rootView, R.id.moreStep4);
        moreStep5 = ViewBindings.findChildViewById(rootView, R.id.moreStep5);
        moreStep6 = ViewBindings.findChildViewById(rootView, R.id.moreStep6);
        moreStep7 = ViewBindings.findChildViewById(rootView, R.id.moreStep7);
        progressLevel1 = ViewBindings.findChildViewById(rootView, R.id.progressLevel1);
        progressLevel2 = ViewBindings.findChildViewById(rootView, R.id.progressLevel2);
        progressLevel3 = ViewBindings.findChildViewById(rootView, R.id.progressLevel3);
        progressLevel4 = ViewBindings.findChildViewById(rootView, R.id.progressLevel4);
        progressLevel5 = ViewBindings.findChildViewById(rootView, R.id.progressLevel5);
        progressLevel6 = ViewBindings.findChildViewById(rootView, R.id.progressLevel6);
        progressLevel7 = ViewBindings.findChildViewById(rootView, R.id.progressLevel7);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's own layout_ attributes from the XML are not applied.
     */
    public static ActivityDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added afterwards when attachToParent is true, so a
        // non-null parent supplies layout parameters whether or not the root is attached.
        View root = inflater.inflate(R.layout.activity_day, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Wraps an existing root without inflating; each call builds a new binding over the same
     * views.
     */
    public static ActivityDayBinding bind(View rootView) {
        return new ActivityDayBinding(rootView);
    }
}
