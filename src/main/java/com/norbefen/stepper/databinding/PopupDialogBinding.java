/*
 * Holds the popup dialog's root, its two buttons, icon, title, message and divider, all passed in
 * ready; this class neither inflates nor searches the tree.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_popup (home popup confirm: ok confirms, cancel cancels). */
public final class PopupDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton ok;
    public final AppCompatButton cancel;
    public final ImageView icon;
    public final TextView message;
    public final TextView title;
    public final View divider;

    /**
     * Unchecked and positional: ok and cancel share a type, as do message and title, so swapping
     * either pair compiles but binds the wrong view.
     */
    public PopupDialogBinding(ConstraintLayout rootView, AppCompatButton ok, AppCompatButton cancel, ImageView icon, TextView message, TextView title, View divider) {
        this.rootView = rootView;
        this.ok = ok;
        this.cancel = cancel;
        this.icon = icon;
        this.message = message;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
