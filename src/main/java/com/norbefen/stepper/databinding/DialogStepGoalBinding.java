/*
 * Wraps the daily step goal dialog: a number picker with cancel and OK texts. Both inflate
 * overloads end in bind, which casts the root and looks up the three children. The constructor
 * then stores the picker a second time as stepGoalPicker.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout dialog_step_goal (settings daily step goal dialog). Second names: stepGoalPicker = numberPicker. */
public final class DialogStepGoalBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final NumberPicker numberPicker;
    public final TextView btnCancel;
    public final TextView btnOk;
    public final NumberPicker stepGoalPicker;

    public DialogStepGoalBinding(ConstraintLayout rootView, NumberPicker numberPicker, TextView btnCancel, TextView btnOk) {
        this.rootView = rootView;
        this.numberPicker = numberPicker;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.stepGoalPicker = numberPicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogStepGoalBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false, so the caller attaches the root itself.
        return inflate(inflater, null, false);
    }

    public static DialogStepGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards keeps the return value the layout root; a
        // non-null parent only supplies the layout parameters.
        View root = inflater.inflate(R.layout.dialog_step_goal, parent, false);
        // This needs a non-null parent when attachToParent is true, or it throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogStepGoalBinding bind(View rootView) {
        // A root that is not a ConstraintLayout, or a found view of the wrong type, throws
        // ClassCastException. A missing id leaves that field null, because a cast of null
        // succeeds.
        return new DialogStepGoalBinding((ConstraintLayout) rootView,
                (NumberPicker) ViewBindings.findChildViewById(rootView, R.id.numberPicker),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnOk));
    }
}
