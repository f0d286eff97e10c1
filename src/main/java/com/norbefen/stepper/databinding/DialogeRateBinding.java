/*
 * Gives typed access to the rate dialog's OK text and its RatingView, either by inflating
 * dialoge_rate or by binding an existing tree. Both inflate overloads end in bind, which finds the
 * two children by id and passes them to the constructor.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;
import rating.RatingView;

/** Binding of layout dialoge_rate (rate-us dialog). */
public final class DialogeRateBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnOk;
    public final RatingView ratingBar;

    public DialogeRateBinding(ConstraintLayout rootView, TextView btnOk, RatingView ratingBar) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ratingBar = ratingBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogeRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The inflater never attaches the view; it is
     * added with addView only after it is built.
     */
    public static DialogeRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialoge_rate, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogeRateBinding bind(View rootView) {
        // Requires a ConstraintLayout root. If the btnOk or ratingBar id is missing, that field is
        // left null.
        return new DialogeRateBinding((ConstraintLayout) rootView,
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnOk),
                (RatingView) ViewBindings.findChildViewById(rootView, R.id.ratingBar));
    }
}
