/*
 * Groups the reminder permission dialog's root, its two buttons and a divider. It has no inflate
 * or bind, so the public constructor is the only way to build one and the caller must find the
 * views itself.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_alarm_setting (reminder permission dialog: ok confirms, cancel cancels). */
public final class AlarmSettingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton ok;
    public final TextView cancel;
    public final View divider;

    /**
     * The fields are stored as given, with no null check.
     */
    public AlarmSettingBinding(ConstraintLayout rootView, AppCompatButton ok, TextView cancel, View divider) {
        this.rootView = rootView;
        this.ok = ok;
        this.cancel = cancel;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
