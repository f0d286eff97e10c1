/*
 * Gives typed access to the views of activity_daily_step. These are a set of rank views and a
 * ladder of nine levels, each level with an image, a steps label, a status label, a more-steps
 * label and a progress view. A screen obtains it through inflate, or through bind on an existing
 * view, and then reads the public fields; getRoot returns the view to set as content. Each field
 * is looked up once, in the constructor, and never changes.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.achievement.LevelProgressView;
import com.norbefen.stepper.R;

/** Binding of layout activity_daily_step (the daily-steps ladder). */
public final class ActivityDailyStepBinding implements ViewBinding {
    /**
     * The view that inflate or bind was given; getRoot returns it unchanged.
     */
    private final View rootView;
    /**
     * Rank views; imgRank, desRank and labelRanking share names with activity_day's binding, which
     * has its own.
     */
    public final ImageView imgRank;
    public final TextView labelImgRank;
    public final TextView labelRank;
    public final TextView labelRanking;
    public final TextView desRank;
    /**
     * One image per level, numbered 1 to 9 like every per-level group below.
     */
    public final ImageView imgLevel1;
    public final ImageView imgLevel2;
    public final ImageView imgLevel3;
    public final ImageView imgLevel4;
    public final ImageView imgLevel5;
    public final ImageView imgLevel6;
    public final ImageView imgLevel7;
    public final ImageView imgLevel8;
    public final ImageView imgLevel9;
    /**
     * Steps labels, numbered 1 to 9 like the images.
     */
    public final TextView stepslevel1;
    public final TextView stepslevel2;
    public final TextView stepslevel3;
    public final TextView stepslevel4;
    public final TextView stepslevel5;
    public final TextView stepslevel6;
    public final TextView stepslevel7;
    public final TextView stepslevel8;
    public final TextView stepslevel9;
    /**
     * Nine status labels; after day3Status the names continue as day3Statu4 to day3Statu9.
     */
    public final TextView day1Status;
    public final TextView day2Status;
    public final TextView day3Status;
    public final TextView day3Statu4;
    public final TextView day3Statu5;
    public final TextView day3Statu6;
    public final TextView day3Statu7;
    public final TextView day3Statu8;
    public final TextView day3Statu9;
    /**
     * More-steps labels, numbered 1 to 9.
     */
    public final TextView moreStep1;
    public final TextView moreStep2;
    public final TextView moreStep3;
    public final TextView moreStep4;
    public final TextView moreStep5;
    public final TextView moreStep6;
    public final TextView moreStep7;
    public final TextView moreStep8;
    public final TextView moreStep9;
    /**
     * Progress views of the app's LevelProgressView class, one per level.
     */
    public final LevelProgressView progressLevel1;
    public final LevelProgressView progressLevel2;
    public final LevelProgressView progressLevel3;
    public final LevelProgressView progressLevel4;
    public final LevelProgressView progressLevel5;
    public final LevelProgressView progressLevel6;
    public final LevelProgressView progressLevel7;
    public final LevelProgressView progressLevel8;
    public final LevelProgressView progressLevel9;

    /**
     * Private: instances come only from bind, which both inflate overloads end in.
     */
    private ActivityDailyStepBinding(View rootView) {
        this.rootView = rootView;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when no view has the id; nothing here checks for that, so a missing view shows up as a
        // null field when it is first used.
        imgRank = ViewBindings.findChildViewById(rootView, R.id.imgRank);
        labelImgRank = ViewBindings.findChildViewById(rootView, R.id.labelImgRank);
        labelRank = ViewBindings.findChildViewById(rootView, R.id.labelRank);
        labelRanking = ViewBindings.findChildViewById(rootView, R.id.labelRanking);
        desRank = ViewBindings.findChildViewById(rootView, R.id.desRank);
        // The generic result is cast to the field's type, so a view of another type at one of
        // these ids throws ClassCastException while binding.
        imgLevel1 = ViewBindings.findChildViewById(rootView, R.id.imgLevel1);
        imgLevel2 = ViewBindings.findChildViewById(rootView, R.id.imgLevel2);
        imgLevel3 = ViewBindings.findChildViewById(rootView, R.id.imgLevel3);
        imgLevel4 = ViewBindings.findChildViewById(rootView, R.id.imgLevel4);
        imgLevel5 = ViewBindings.findChildViewById(rootView, R.id.imgLevel5);
        imgLevel6 = ViewBindings.findChildViewById(rootView, R.id.imgLevel6);
        imgLevel7 = ViewBindings.findChildViewById(rootView, R.id.imgLevel7);
        imgLevel8 = ViewBindings.findChildViewById(rootView, R.id.imgLevel8);
        imgLevel9 = ViewBindings.findChildViewById(rootView, R.id.imgLevel9);
        stepslevel1 = ViewBindings.findChildViewById(rootView, R.id.stepslevel1);
        stepslevel2 = ViewBindings.findChildViewById(rootView, R.id.stepslevel2);
        stepslevel3 = ViewBindings.findChildViewById(rootView, R.id.stepslevel3);
        stepslevel4 = ViewBindings.findChildViewById(rootView, R.id.stepslevel4);
        stepslevel5 = ViewBindings.findChildViewById(rootView, R.id.stepslevel5);
        stepslevel6 = ViewBindings.findChildViewById(rootView, R.id.stepslevel6);
        stepslevel7 = ViewBindings.findChildViewById(rootView, R.id.stepslevel7);
        stepslevel8 = ViewBindings.findChildViewById(rootView, R.id.stepslevel8);
        stepslevel9 = ViewBindings.findChildViewById(rootView, R.id.stepslevel9);
        day1Status = ViewBindings.findChildViewById(rootView, R.id.day1Status);
        day2Status = ViewBindings.findChildViewById(rootView, R.id.day2Status);
        day3Status = ViewBindings.findChildViewById(rootView, R.id.day3Status);
        day3Statu4 = ViewBindings.findChildViewById(rootView, R.id.day3Statu4);
        day3Statu5 = ViewBindings.findChildViewById(rootView, R.id.day3Statu5);
        day3Statu6 = ViewBindings.findChildViewById(rootView, R.id.day3Statu6);
        day3Statu7 = ViewBindings.findChildViewById(rootView, R.id.day3Statu7);
        day3Statu8 = ViewBindings.findChildViewById(rootView, R.id.day3Statu8);
        day3Statu9 = ViewBindings.findChildViewById(rootView, R.id.day3Statu9);
        moreStep1 = ViewBindings.findChildViewById(rootView, R.id.moreStep1);
        moreStep2 = ViewBindings.findChildViewById(rootView, R.id.moreStep2);
        moreStep3 = ViewBindings.findChildViewById(rootView, R.id.moreStep3);
        moreStep4 = ViewBindings.findChildViewById(rootView, R.id.moreStep4);
        moreStep5 = ViewBindings.findChildViewById(rootView, R.id.moreStep5);
        moreStep6 = ViewBindings.findChildViewById(rootView, R.id.moreStep6);
        moreStep7 = ViewBindings.findChildViewById(rootView, R.id.moreStep7);
        moreStep8 = ViewBindings.findChildViewById(rootView, R.id.moreStep8);
        moreStep9 = ViewBindings.findChildViewById(rootView, R.id.moreStep9);
        progressLevel1 = ViewBindings.findChildViewById(rootView, R.id.progressLevel1);
        progressLevel2 = ViewBindings.findChildViewById(rootView, R.id.progressLevel2);
        progressLevel3 = ViewBindings.findChildViewById(rootView, R.id.progressLevel3);
        progressLevel4 = ViewBindings.findChildViewById(rootView, R.id.progressLevel4);
        progressLevel5 = ViewBindings.findChildViewById(rootView, R.id.progressLevel5);
        progressLevel6 = ViewBindings.findChildViewById(rootView, R.id.progressLevel6);
        progressLevel7 = ViewBindings.findChildViewById(rootView, R.id.progressLevel7);
        progressLevel8 = ViewBindings.findChildViewById(rootView, R.id.progressLevel8);
        progressLevel9 = ViewBindings.findChildViewById(rootView, R.id.progressLevel9);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_ attributes from the XML are not applied.
     */
    public static ActivityDailyStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDailyStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attaching, so the parent only provides
        // layout parameters; the root is added by hand below.
        View root = inflater.inflate(R.layout.activity_daily_step, parent, false);
        // attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Binds an already inflated root without inflating anything.
     */
    public static ActivityDailyStepBinding bind(View rootView) {
        // Each call constructs a new binding, so two binds on one root give separate objects
        // holding the same views.
        return new ActivityDailyStepBinding(rootView);
    }
}
