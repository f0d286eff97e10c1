/*
 * Wraps the permission dialog's root and its single button, both passed in by the caller. There is
 * no inflate or bind here, so whoever builds it must look the button up first.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_permission (home permission rationale dialog). */
public final class DialogePermissionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton button;

    public DialogePermissionBinding(ConstraintLayout rootView, AppCompatButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
