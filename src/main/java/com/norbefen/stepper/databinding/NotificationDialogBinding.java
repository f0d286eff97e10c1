package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_notification (home notification permission dialog: b confirm, c cancel). */
public final class NotificationDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton b;
    public final TextView c;

    public NotificationDialogBinding(ConstraintLayout rootView, AppCompatButton b, TextView c) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
