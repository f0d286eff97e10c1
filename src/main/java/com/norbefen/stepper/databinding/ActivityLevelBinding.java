/*
 * Holds the level screen's views, built through the public constructor or through inflate, which
 * passes its three arguments straight to LevelBindingInflater. The constructor stores three of the
 * views under two names each, so ivBack, rvLevels and tvStepsSummary are the very objects given as
 * imgBack, rvMessages and stepTotal.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import achievement.LevelBindingInflater;

/** Binding of layout activity_level (the level list); LevelBindingInflater builds it, LevelFragment names its views ivBack, rvLevels, tvStepsSummary. */
public final class ActivityLevelBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnMenu;
    public final ImageView imgBack;
    public final TextView stepTotal;
    public final RecyclerView rvMessages;
    public final ImageView ivBack;
    public final RecyclerView rvLevels;
    public final TextView tvStepsSummary;

    public ActivityLevelBinding(ConstraintLayout rootView, ImageView btnMenu, ImageView imgBack, TextView stepTotal, RecyclerView rvMessages) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.imgBack = imgBack;
        this.stepTotal = stepTotal;
        this.rvMessages = rvMessages;
        // Each pair is one object, so changing an argument here changes both of its names at once.
        this.ivBack = imgBack;
        this.rvLevels = rvMessages;
        this.tvStepsSummary = stepTotal;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent reach the inflater unchanged.
        return LevelBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
