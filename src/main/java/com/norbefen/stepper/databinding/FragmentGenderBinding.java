/*
 * Holds the onboarding gender screen's two buttons and two images. Inflation is delegated to
 * GenderBindingInflater, which gets the inflater, parent and attach flag unchanged and whose
 * result is returned directly.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.onboard2.GenderBindingInflater;

/** Binding of layout fragment_gender (onboarding); GenderBindingInflater looks the views up. */
public final class FragmentGenderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final ImageView firstImage;
    public final ImageView secondImage;

    /**
     * The views are stored in argument order, and no lookups happen here.
     */
    public FragmentGenderBinding(ConstraintLayout rootView, AppCompatButton firstButton, AppCompatButton secondButton,
            ImageView firstImage, ImageView secondImage) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * getRoot is declared to return View although the field is a ConstraintLayout, so callers that
     * use this type see only a View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return GenderBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
