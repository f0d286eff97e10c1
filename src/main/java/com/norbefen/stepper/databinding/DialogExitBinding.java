/*
 * Wraps the exit sheet: a close button and a nested native ad binding. Both inflate overloads lead
 * to bind, which casts the root and finds the two parts.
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

/** Binding of layout dialog_exit (exit sheet on back from home): its close button and the exit ad. */
public final class DialogExitBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView closeButton;
    public final NativeAdLayoutBinding nativeAdBinding;

    public DialogExitBinding(ConstraintLayout rootView, TextView closeButton, NativeAdLayoutBinding nativeAdBinding) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.nativeAdBinding = nativeAdBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        // A null parent with false means the root is not attached and its XML layout parameters
        // are not applied.
        return inflate(inflater, null, false);
    }

    public static DialogExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards makes the result always the inflated
        // root, not the parent. A non-null parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        // attachToParent with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogExitBinding bind(View rootView) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. closeButton
        // uses findChildViewById, which skips rootView itself, while the ad section uses
        // findViewById, which includes it; both give null when the id is absent.
        return new DialogExitBinding((ConstraintLayout) rootView,
                (TextView) ViewBindings.findChildViewById(rootView, R.id.closeButton),
                NativeAdLayoutBinding.bind(rootView.findViewById(R.id.nativeAdLayout)));
    }
}
