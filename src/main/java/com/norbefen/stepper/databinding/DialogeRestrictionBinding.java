/*
 * Holds the restriction dialog's root, its button and its text view as public final fields, set
 * once from views the caller passes in. Nothing here inflates or looks up views, and getRoot
 * returns the root unchanged.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_restriction (background restriction dialog: button opens the settings, text closes). */
public final class DialogeRestrictionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton button;
    public final TextView text;

    public DialogeRestrictionBinding(ConstraintLayout rootView, AppCompatButton button, TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
