/*
 * Groups the theme dialog's root, its cancel and save texts and the dark, light and system radio
 * buttons. It has no inflate or bind, so callers build it through the constructor with views they
 * found themselves.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_dark_theme (settings theme dialog). */
public final class DarkThemeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView cancelText;
    public final TextView saveText;
    public final AppCompatRadioButton radioDark;
    public final AppCompatRadioButton radioLight;
    public final AppCompatRadioButton radioSystem;

    /**
     * The three radio parameters share one type, so passing them in the wrong order still compiles
     * but attaches each choice to the wrong button.
     */
    public DarkThemeBinding(ConstraintLayout rootView, TextView cancelText, TextView saveText, AppCompatRadioButton radioDark, AppCompatRadioButton radioLight, AppCompatRadioButton radioSystem) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.saveText = saveText;
        this.radioDark = radioDark;
        this.radioLight = radioLight;
        this.radioSystem = radioSystem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
