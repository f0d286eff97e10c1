/*
 * Holds the onboarding host's views, created by the constructor or by inflate through
 * ActivityMainBindingInflater. One ImageView argument fills backBtn, nextButton and icon, so those
 * three names always point to the same view, and inc wraps the native ad section that is passed
 * in.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.onboard.ActivityMainBindingInflater;

/** Binding of layout activity_main (the onboarding host); ActivityMainBindingInflater looks the views up. */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView actionToDo;
    public final ImageView backBtn;
    /** backBtn under the names the Next click and the back handler use. */
    public final ImageView nextButton;
    public final ImageView icon;
    public final NativeAdLayoutBinding inc;

    public ActivityMainBinding(ConstraintLayout rootView, AppCompatTextView actionToDo, ImageView backBtn, NativeAdLayoutBinding inc) {
        this.rootView = rootView;
        this.actionToDo = actionToDo;
        this.backBtn = backBtn;
        this.nextButton = backBtn;
        // icon is a third name for backBtn, so a change to its image or visibility also shows on
        // the back and Next control.
        this.icon = backBtn;
        this.inc = inc;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return ActivityMainBindingInflater.INSTANCE.invoke(inflater);
    }
}
