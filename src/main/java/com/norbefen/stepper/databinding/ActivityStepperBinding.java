/*
 * Holds the splash views: an ad container and the background image. inflate takes the inflater
 * from ActivityStepperInflater's companion object and calls it. The constructor stores each of its
 * two views under two names, so adContainer is stepperAdContainer and splashImage is
 * iconBackground.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.onboard.ActivityStepperInflater;

/** Binding of layout activity_stepper (the splash); its views are looked up by ActivityStepperInflater. */
public final class ActivityStepperBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout stepperAdContainer;
    public final FrameLayout adContainer;
    public final ImageView iconBackground;
    public final ImageView splashImage;

    public ActivityStepperBinding(ConstraintLayout rootView, FrameLayout stepperAdContainer, ImageView iconBackground) {
        this.rootView = rootView;
        this.stepperAdContainer = stepperAdContainer;
        this.adContainer = stepperAdContainer;
        this.iconBackground = iconBackground;
        this.splashImage = iconBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStepperBinding inflate(LayoutInflater inflater) {
        // getINFLATER() is the Kotlin getter for the companion's INFLATER property and is called
        // on every inflate.
        return ActivityStepperInflater.Companion.getINFLATER().invoke(inflater);
    }
}
