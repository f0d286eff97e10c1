/*
 * Holds the notification dialog's root and its two actions, all passed in already found, with no
 * lookup or inflation here.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_notification (home notification permission dialog: ok confirms, cancel cancels). */
public final class NotificationDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton ok;
    public final TextView cancel;

    /**
     * ok must be an AppCompatButton, while cancel is any TextView. Arguments are stored without
     * checks.
     */
    public NotificationDialogBinding(ConstraintLayout rootView, AppCompatButton ok, TextView cancel) {
        this.rootView = rootView;
        this.ok = ok;
        this.cancel = cancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
