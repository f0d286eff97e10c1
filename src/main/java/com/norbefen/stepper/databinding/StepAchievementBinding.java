/*
 * Holds the step achievement layout's title, message, earn text, close and share views, each found
 * once by id when bind runs the private constructor. The inflate overloads inflate
 * activity_step_achivement, optionally add it to the parent, and then bind it.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout activity_step_achivement (the step achievement card). */
public final class StepAchievementBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView earnView;
    public final View closeButton;
    public final View shareButton;

    private StepAchievementBinding(View rootView) {
        this.rootView = rootView;
        // Typed through findChildViewById's generic return: an absent id gives null, and a view of
        // another type throws ClassCastException.
        titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        messageView = ViewBindings.findChildViewById(rootView, R.id.messageView);
        earnView = ViewBindings.findChildViewById(rootView, R.id.earnView);
        closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static StepAchievementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null when attachToParent is true. Adding after inflating keeps the
     * returned view the root rather than the parent.
     */
    public static StepAchievementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_step_achivement, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static StepAchievementBinding bind(View rootView) {
        return new StepAchievementBinding(rootView);
    }
}
