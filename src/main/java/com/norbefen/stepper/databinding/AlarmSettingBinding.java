package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_alarm_setting (reminder permission dialog: b confirm, c cancel, d divider). */
public final class AlarmSettingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton b;
    public final TextView c;
    public final View d;

    public AlarmSettingBinding(ConstraintLayout rootView, AppCompatButton b, TextView c, View d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
