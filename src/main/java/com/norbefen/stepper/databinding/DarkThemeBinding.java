package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_dark_theme (settings theme dialog: b cancel, c apply, d dark, e light, f system). Second names: firstOption = e, secondOption = d. */
public final class DarkThemeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView b;
    public final TextView c;
    public final AppCompatRadioButton d;
    public final AppCompatRadioButton e;
    public final AppCompatRadioButton f;
    public final AppCompatRadioButton firstOption;
    public final AppCompatRadioButton secondOption;

    public DarkThemeBinding(ConstraintLayout rootView, TextView b, TextView c, AppCompatRadioButton d, AppCompatRadioButton e, AppCompatRadioButton f) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.firstOption = e;
        this.secondOption = d;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
