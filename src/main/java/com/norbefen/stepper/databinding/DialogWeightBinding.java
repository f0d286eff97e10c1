/*
 * Wraps the weight dialog: a unit label, kg and lbs toggles, an error text, the weight input, and
 * save and cancel. inflate leads to bind, which finds seven children by id and hands them to the
 * constructor in order. The constructor then gives four of them a second field name, so both names
 * in a pair are one object.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout dialog_weight (profile weight dialog). Second names: kgButton = tvKg, lbsButton = tvLbs, unitText = tvUnit, weightText = etWeight. */
public final class DialogWeightBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvUnit;
    public final TextView tvKg;
    public final TextView tvLbs;
    public final TextView tvError;
    public final EditText etWeight;
    public final TextView btnSave;
    public final TextView btnCancel;
    public final TextView kgButton;
    public final TextView lbsButton;
    public final TextView unitText;
    public final EditText weightText;

    /**
     * Six parameters are TextView, so the order of bind's arguments must match this signature
     * exactly; a swap still compiles and puts the wrong view under a name.
     */
    public DialogWeightBinding(ConstraintLayout rootView, TextView tvUnit, TextView tvKg, TextView tvLbs, TextView tvError, EditText etWeight, TextView btnSave, TextView btnCancel) {
        this.rootView = rootView;
        this.tvUnit = tvUnit;
        this.tvKg = tvKg;
        this.tvLbs = tvLbs;
        this.tvError = tvError;
        this.etWeight = etWeight;
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
        // kgButton, lbsButton, unitText and weightText are never separate views from tvKg, tvLbs,
        // tvUnit and etWeight.
        this.kgButton = tvKg;
        this.lbsButton = tvLbs;
        this.unitText = tvUnit;
        this.weightText = etWeight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogWeightBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static DialogWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the dialog root. The addView below does the
        // attaching when asked, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_weight, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogWeightBinding bind(View rootView) {
        // Each cast throws ClassCastException if the found view has another type, while a missing
        // id gives null and passes the cast. The lookup covers only rootView's descendants.
        return new DialogWeightBinding((ConstraintLayout) rootView,
                (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUnit),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.tvKg),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLbs),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.tvError),
                (EditText) ViewBindings.findChildViewById(rootView, R.id.etWeight),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnSave),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel));
    }
}
