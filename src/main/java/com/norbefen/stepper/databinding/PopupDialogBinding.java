package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_popup (home popup confirm: b confirm, c cancel, d image, e message, f title, g divider). */
public final class PopupDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton b;
    public final AppCompatButton c;
    public final ImageView d;
    public final TextView e;
    public final TextView f;
    public final View g;

    public PopupDialogBinding(ConstraintLayout rootView, AppCompatButton b, AppCompatButton c, ImageView d, TextView e, TextView f, View g) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
