/*
 * Holds the views of the distance-unit dialog as typed fields, so callers need not look them up.
 * Instances come only from the constructor, which takes views the caller has already found, since
 * no inflate or bind is defined here.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_distance (profile distance unit dialog). Second names: mileButton = btnMile, kmButton = btnKm. */
public final class DialogeDistanceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvCancel;
    public final TextView tvSave;
    public final AppCompatButton btnMile;
    public final AppCompatButton btnKm;
    /**
     * mileButton and kmButton are given the same objects as btnMile and btnKm. A listener or state
     * set through either name lands on the one view.
     */
    public final AppCompatButton mileButton;
    public final AppCompatButton kmButton;

    public DialogeDistanceBinding(ConstraintLayout rootView, TextView tvCancel, TextView tvSave, AppCompatButton btnMile, AppCompatButton btnKm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.btnMile = btnMile;
        this.btnKm = btnKm;
        this.mileButton = btnMile;
        this.kmButton = btnKm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
