/*
 * Holds the feedback screen's back image, six bug-category texts, the send button and the input
 * field as public final fields. Unlike most bindings in this package it has no bind method and no
 * inflate that takes a parent. Inflation is handed entirely to the FeedbackBindingFactory
 * instance, and the constructor is public so instances can be built outside this class.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.home.FeedbackBindingFactory;

/** Binding of layout activity_feedback (the feedback screen). */
public final class FeedbackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final TextView btnBatteryBug;
    public final TextView btnNetworkBug;
    public final TextView btnGPSBug;
    public final TextView btnStepsCountingBug;
    public final TextView btnPerformanceBug;
    public final TextView btnOtherBug;
    public final AppCompatButton btnSendFeedback;
    public final EditText edit;

    /**
     * The six bug texts share one type, so the argument order must match the field order. A swap
     * still compiles and attaches a listener to the wrong category.
     */
    public FeedbackBinding(ConstraintLayout rootView, ImageView btnBack, TextView btnBatteryBug, TextView btnNetworkBug,
            TextView btnGPSBug, TextView btnStepsCountingBug, TextView btnPerformanceBug, TextView btnOtherBug,
            AppCompatButton btnSendFeedback, EditText edit) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBatteryBug = btnBatteryBug;
        this.btnNetworkBug = btnNetworkBug;
        this.btnGPSBug = btnGPSBug;
        this.btnStepsCountingBug = btnStepsCountingBug;
        this.btnPerformanceBug = btnPerformanceBug;
        this.btnOtherBug = btnOtherBug;
        this.btnSendFeedback = btnSendFeedback;
        this.edit = edit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        // The object from getInstance is invoked with the inflater, and its result is returned as
        // is. This method passes no parent through.
        return FeedbackBindingFactory.Companion.getInstance().invoke(inflater);
    }
}
