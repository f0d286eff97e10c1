/*
 * Holds the yesterday summary dialog's views: two buttons, seven text views and a progress bar,
 * all passed in already found and kept as public final fields. No inflate or bind is defined, so
 * the caller must find each view and pass them in constructor order. getRoot returns the
 * ConstraintLayout it was given.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout dialoge_yesterday (yesterday summary dialog). */
public final class DialogeYesterdayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton closeButton;
    public final AppCompatButton confirmButton;
    public final TextView firstValueText;
    public final TextView secondValueText;
    public final TextView thirdValueText;
    public final TextView fourthValueText;
    public final TextView fifthValueText;
    public final TextView goalText;
    public final TextView dateText;
    public final ProgressBar progressBar;

    /**
     * The five value texts have the same type as goalText and dateText. A swapped argument still
     * compiles and just puts data in the wrong place.
     */
    public DialogeYesterdayBinding(ConstraintLayout rootView, AppCompatButton closeButton, AppCompatButton confirmButton, TextView firstValueText, TextView secondValueText, TextView thirdValueText, TextView fourthValueText, TextView fifthValueText, TextView goalText, TextView dateText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.fifthValueText = fifthValueText;
        this.goalText = goalText;
        this.dateText = dateText;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
