/*
 * Gives typed access to the save-changes dialog's title, OK and cancel views. Callers may inflate
 * dialoge_save_changes, with or without a parent, or bind a tree they already have. Every path
 * ends in bind, which finds the three children by id and passes them to the constructor in the
 * order title, OK, cancel.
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

/** Binding of layout dialoge_save_changes (reminder save-changes dialog). */
public final class DialogeSaveChangesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView btnOk;
    public final TextView btnCancel;

    public DialogeSaveChangesBinding(ConstraintLayout rootView, TextView tvTitle, TextView btnOk, TextView btnCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogeSaveChangesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is used during inflation only for layout params. The root is attached
     * afterwards by addView, which needs a non-null parent whenever attachToParent is true.
     */
    public static DialogeSaveChangesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialoge_save_changes, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast needs a ConstraintLayout root, and any of the three ids missing from the layout
     * leaves its field null.
     */
    public static DialogeSaveChangesBinding bind(View rootView) {
        return new DialogeSaveChangesBinding((ConstraintLayout) rootView,
                (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnOk),
                (TextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel));
    }
}
