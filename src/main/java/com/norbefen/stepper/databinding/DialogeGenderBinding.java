/*
 * Holds the gender dialog's root and six child views as public final fields, set once by the
 * constructor from views the caller has already found. getRoot returns the ConstraintLayout that
 * was passed in.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_gender (profile gender dialog: cancel, female, male, save). */
public final class DialogeGenderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView firstText;
    public final AppCompatButton femaleButton;
    public final AppCompatButton maleButton;
    public final TextView secondText;
    public final ImageView femaleIcon;
    public final ImageView maleIcon;

    /**
     * Arguments are stored in a fixed order and are not checked. A caller that passes the two
     * buttons or two texts swapped gets them under the wrong names, and nothing here rejects null.
     */
    public DialogeGenderBinding(ConstraintLayout rootView, TextView firstText, AppCompatButton femaleButton, AppCompatButton maleButton, TextView secondText, ImageView femaleIcon, ImageView maleIcon) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
        this.secondText = secondText;
        this.femaleIcon = femaleIcon;
        this.maleIcon = maleIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
