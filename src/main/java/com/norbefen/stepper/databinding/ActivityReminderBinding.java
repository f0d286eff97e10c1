package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.home.ReminderBindingInflater;
import com.norbefen.stepper.R;

/**
 * Binding of layout activity_reminder (the reminder settings). The letter slots (b..t) and reminderDay
 * slots are second names of the named views, which the screen and its listeners read.
 */
public final class ActivityReminderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView backButton, b;
    public final AppCompatButton clockButton, c, permissionButton;
    public final SwitchCompat reminderSwitch, d;
    public final View hourField, e, minuteField, f, periodField, g;
    public final ImageView headerImage, h;
    public final TextView hourText, i, minuteText, j, periodText, k;
    public final TextView fridayText, l, reminderFriday, mondayText, m, reminderMonday, saturdayText, n, reminderSaturday;
    public final TextView sundayText, o, reminderSunday, thursdayText, p, reminderThursday, tuesdayText, q, reminderTuesday;
    public final TextView wednesdayText, r, reminderWednesday;
    public final View overlay, s, secondOverlay, t;
    public final View permissionMessage;

    public ActivityReminderBinding(ConstraintLayout rootView, ImageView backButton, AppCompatButton clockButton,
            SwitchCompat reminderSwitch, View hourField, View minuteField, View periodField, ImageView headerImage,
            TextView hourText, TextView minuteText, TextView periodText, TextView fridayText, TextView mondayText,
            TextView saturdayText, TextView sundayText, TextView thursdayText, TextView tuesdayText,
            TextView wednesdayText, View overlay, View secondOverlay) {
        this.rootView = rootView;
        this.backButton = this.b = backButton;
        this.clockButton = this.c = this.permissionButton = clockButton;
        this.reminderSwitch = this.d = reminderSwitch;
        this.hourField = this.e = hourField;
        this.minuteField = this.f = minuteField;
        this.periodField = this.g = periodField;
        this.headerImage = this.h = headerImage;
        this.hourText = this.i = hourText;
        this.minuteText = this.j = minuteText;
        this.periodText = this.k = periodText;
        this.fridayText = this.l = this.reminderFriday = fridayText;
        this.mondayText = this.m = this.reminderMonday = mondayText;
        this.saturdayText = this.n = this.reminderSaturday = saturdayText;
        this.sundayText = this.o = this.reminderSunday = sundayText;
        this.thursdayText = this.p = this.reminderThursday = thursdayText;
        this.tuesdayText = this.q = this.reminderTuesday = tuesdayText;
        this.wednesdayText = this.r = this.reminderWednesday = wednesdayText;
        this.overlay = this.s = overlay;
        this.secondOverlay = this.t = secondOverlay;
        this.permissionMessage = rootView.findViewById(R.id.permission_message);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        return new ReminderBindingInflater().invoke(inflater);
    }
}
