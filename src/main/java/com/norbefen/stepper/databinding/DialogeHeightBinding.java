/*
 * Gives typed access to the height dialog's views, either by inflating dialoge_height or by
 * binding an existing view tree. inflate builds the tree, adds it to a parent if asked, then calls
 * bind. bind looks up twelve children by id and passes them to the constructor in a fixed order.
 * The constructor also copies six of them into second fields, so both sets of names refer to the
 * same EditText and TextView objects.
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

/** Binding of layout dialoge_height (profile height dialog; feetButton picks cm, inchButton picks feet, cmButton saves, confirmButton cancels). Second names: feetText = editFeet, inchText = editInch, cmText = editCentimeter, feetLabel = labelFeet, inchLabel = labelInch, cmLabel = labelCm. */
public final class DialogeHeightBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView feetButton;
    public final TextView inchButton;
    public final TextView cmButton;
    public final TextView confirmButton;
    public final EditText editFeet;
    public final EditText editInch;
    public final EditText editCentimeter;
    public final TextView labelFeet;
    public final TextView labelInch;
    public final TextView labelCm;
    public final TextView labelError;
    public final EditText feetText;
    public final EditText inchText;
    public final EditText cmText;
    public final TextView feetLabel;
    public final TextView inchLabel;
    public final TextView cmLabel;

    /**
     * Parameter order must match the order in which bind passes the views it looked up. Swapping
     * two arguments of the same type still compiles, but stores the views under the wrong names.
     */
    public DialogeHeightBinding(ConstraintLayout rootView, TextView feetButton, TextView inchButton, TextView cmButton, TextView confirmButton, EditText editFeet, EditText editInch, EditText editCentimeter, TextView labelFeet, TextView labelInch, TextView labelCm, TextView labelError) {
        this.rootView = rootView;
        this.feetButton = feetButton;
        this.inchButton = inchButton;
        this.cmButton = cmButton;
        this.confirmButton = confirmButton;
        this.editFeet = editFeet;
        this.editInch = editInch;
        this.editCentimeter = editCentimeter;
        this.labelFeet = labelFeet;
        this.labelInch = labelInch;
        this.labelCm = labelCm;
        this.labelError = labelError;
        // The second-name fields copy the references and create no new views. Text set through
        // feetText therefore shows in editFeet, and the reverse.
        this.feetText = editFeet;
        this.inchText = editInch;
        this.cmText = editCentimeter;
        this.feetLabel = labelFeet;
        this.inchLabel = labelInch;
        this.cmLabel = labelCm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogeHeightBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a container, and the
        // caller decides where to add it.
        return inflate(inflater, null, false);
    }

    public static DialogeHeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the view is added afterwards by addView. A given parent still
        // supplies layout params during inflation. attachToParent true needs a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.dialoge_height, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogeHeightBinding bind(View rootView) {
        // The cast requires the layout's root to be a ConstraintLayout. Each child is found by id
        // among the root's descendants. An id missing from the layout yields null, which the casts
        // pass through, so that field ends up null instead of failing here.
        return new DialogeHeightBinding((ConstraintLayout) rootView,
                (TextView) ViewBindings.findChildViewById(rootView, R.id.feetButton),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.inchButton),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.cmButton),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmButton),
                (EditText) ViewBindings.findChildViewById(rootView, R.id.editFeet),
                (EditText) ViewBindings.findChildViewById(rootView, R.id.editInch),
                (EditText) ViewBindings.findChildViewById(rootView, R.id.editCentimeter),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.labelFeet),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.labelInch),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.labelCm),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.labelError));
    }
}
