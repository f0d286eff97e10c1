/*
 * Holds the profile layout's back button, its four rows and their texts, each found once by id
 * when bind runs the private constructor. inflate inflates activity_user and binds it, while bind
 * alone serves a tree the caller already has.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout activity_user (the profile screen): a row per profile value, each with its text. */
public final class UserBinding implements ViewBinding {
    private final View rootView;
    public final View backButton;
    public final View genderRow;
    public final View heightRow;
    public final View weightRow;
    public final View unitRow;
    public final TextView genderText;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView unitText;

    private UserBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        this.genderRow = ViewBindings.findChildViewById(rootView, R.id.genderRow);
        this.heightRow = ViewBindings.findChildViewById(rootView, R.id.heightRow);
        this.weightRow = ViewBindings.findChildViewById(rootView, R.id.weightRow);
        this.unitRow = ViewBindings.findChildViewById(rootView, R.id.unitRow);
        // The TextView fields take findChildViewById's generic result by implicit cast. A missing
        // id gives null, and a view of another type throws ClassCastException.
        this.genderText = ViewBindings.findChildViewById(rootView, R.id.genderText);
        this.heightText = ViewBindings.findChildViewById(rootView, R.id.heightText);
        this.weightText = ViewBindings.findChildViewById(rootView, R.id.weightText);
        this.unitText = ViewBindings.findChildViewById(rootView, R.id.unitText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate takes no parent, so the root comes back detached and its own layout
     * attributes go unused until a container supplies params.
     */
    public static UserBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_user, null, false));
    }

    public static UserBinding bind(View rootView) {
        return new UserBinding(rootView);
    }
}
