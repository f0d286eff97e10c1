/*
 * Wraps the first day of week dialog: a number picker plus cancel and OK texts, with the picker
 * stored again as dayPicker. Both inflate overloads end in bind, which casts the root to
 * ConstraintLayout and looks up the three children by id.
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

/** Binding of layout dialoge_day (settings first day of week dialog). Second names: dayPicker = numberPicker. */
public final class DialogeDayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final NumberPicker numberPicker;
    public final TextView btnCancel;
    public final TextView btnOk;
    public final NumberPicker dayPicker;

    public DialogeDayBinding(ConstraintLayout rootView, NumberPicker numberPicker, TextView btnCancel, TextView btnOk) {
        this.rootView = rootView;
        this.numberPicker = numberPicker;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.dayPicker = numberPicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogeDayBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    public static DialogeDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView later makes the result always the dialog root
        // rather than the parent.
        View root = inflater.inflate(R.layout.dialoge_day, parent, false);
        // Setting attachToParent with a null parent ends in a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogeDayBinding bind(View rootView) {
        // Missing ids leave null fields, since casting null succeeds. A view of another type, or a
        // root that is not a ConstraintLayout, throws ClassCastException.
        return new DialogeDayBinding((ConstraintLayout) rootView,
                (NumberPicker) ViewBindings.findChildViewById(rootView, R.id.numberPicker),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnOk));
    }
}
