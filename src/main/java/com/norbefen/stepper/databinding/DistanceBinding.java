/*
 * Gives typed access to the distance ladder screen: four header texts, ten badge images, and four
 * groups of per-level views numbered 1 to 9. inflate builds activity_distance and passes the root
 * to bind, which calls the private constructor. The constructor looks up every field by its own
 * id, so the binding keeps no state beyond the view references it finds once at construction.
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

/** Binding of layout activity_distance (the distance ladder). */
public final class DistanceBinding implements ViewBinding {
    /**
     * The root is typed as plain View, so the layout's root may be any view type and no cast is
     * made on it, unlike the dialog bindings rooted in a ConstraintLayout.
     */
    private final View rootView;
    public final TextView labelImgRank;
    public final TextView labelRanking;
    public final TextView labelDescription;
    public final TextView desRank;
    /**
     * badge10 is declared and looked up before badge1 to badge9. The badges are the only group
     * that reaches 10, so a loop over the nine-member groups has to handle badge10 separately.
     */
    public final ImageView badge10;
    public final ImageView badge1;
    public final ImageView badge2;
    public final ImageView badge3;
    public final ImageView badge4;
    public final ImageView badge5;
    public final ImageView badge6;
    public final ImageView badge7;
    public final ImageView badge8;
    public final ImageView badge9;
    /**
     * stepslevel1 to stepslevel9 are nine TextViews, one for each suffix from 1 to 9. The suffix
     * is the only thing linking each one to the day status, moreStep and progress fields with the
     * same number.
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
     * The names run day1Status to day3Status, then day3Statu4 to day3Statu9. Each field is looked
     * up by an R.id with exactly the same spelling, so the suffix digit is what pairs a status
     * with its level.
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
     * moreStep1 to moreStep9 use the same numbering from 1 to 9 as the other level groups.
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
     * progress1 to progress9 are LevelProgressView fields. The layout must declare these ids with
     * that class, or the assignments in the constructor throw ClassCastException.
     */
    public final LevelProgressView progress1;
    public final LevelProgressView progress2;
    public final LevelProgressView progress3;
    public final LevelProgressView progress4;
    public final LevelProgressView progress5;
    public final LevelProgressView progress6;
    public final LevelProgressView progress7;
    public final LevelProgressView progress8;
    public final LevelProgressView progress9;

    /**
     * The constructor is private, so every instance comes from bind. All lookups run once here and
     * the results are final, so views re-inflated later are not seen without a new binding.
     */
    private DistanceBinding(View rootView) {
        this.rootView = rootView;
        // Each assignment takes the generic return type from its field, so the cast happens here.
        // An id missing from the layout gives null, and the field stays null without any error.
        labelImgRank = ViewBindings.findChildViewById(rootView, R.id.labelImgRank);
        labelRanking = ViewBindings.findChildViewById(rootView, R.id.labelRanking);
        labelDescription = ViewBindings.findChildViewById(rootView, R.id.labelDescription);
        desRank = ViewBindings.findChildViewById(rootView, R.id.desRank);
        // The order of the lookups does not change the result, since each id is searched for
        // separately starting from the root.
        badge10 = ViewBindings.findChildViewById(rootView, R.id.badge10);
        badge1 = ViewBindings.findChildViewById(rootView, R.id.badge1);
        badge2 = ViewBindings.findChildViewById(rootView, R.id.badge2);
        badge3 = ViewBindings.findChildViewById(rootView, R.id.badge3);
        badge4 = ViewBindings.findChildViewById(rootView, R.id.badge4);
        badge5 = ViewBindings.findChildViewById(rootView, R.id.badge5);
        badge6 = ViewBindings.findChildViewById(rootView, R.id.badge6);
        badge7 = ViewBindings.findChildViewById(rootView, R.id.badge7);
        badge8 = ViewBindings.findChildViewById(rootView, R.id.badge8);
        badge9 = ViewBindings.findChildViewById(rootView, R.id.badge9);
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
        progress1 = ViewBindings.findChildViewById(rootView, R.id.progress1);
        progress2 = ViewBindings.findChildViewById(rootView, R.id.progress2);
        progress3 = ViewBindings.findChildViewById(rootView, R.id.progress3);
        progress4 = ViewBindings.findChildViewById(rootView, R.id.progress4);
        progress5 = ViewBindings.findChildViewById(rootView, R.id.progress5);
        progress6 = ViewBindings.findChildViewById(rootView, R.id.progress6);
        progress7 = ViewBindings.findChildViewById(rootView, R.id.progress7);
        progress8 = ViewBindings.findChildViewById(rootView, R.id.progress8);
        progress9 = ViewBindings.findChildViewById(rootView, R.id.progress9);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DistanceBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DistanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. When attachToParent is true the root is added by
        // addView afterwards, which needs a non-null parent; a given parent still supplies layout
        // params during inflation.
        View root = inflater.inflate(R.layout.activity_distance, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DistanceBinding bind(View rootView) {
        // bind does no checking of its own; every lookup and cast happens in the constructor.
        return new DistanceBinding(rootView);
    }
}
