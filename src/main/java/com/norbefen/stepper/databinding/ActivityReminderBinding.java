/*
 * Holds the reminder settings views: time fields and texts, a switch, seven day labels, two
 * overlays and a permission message. inflate makes a fresh ReminderBindingInflater on every call
 * and lets it build the binding through the public constructor. The constructor uses chained
 * assignment to store each day label and the clock button under two field names. It also finds
 * permissionMessage by id under the root that was passed in.
 */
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
 * Binding of layout activity_reminder (the reminder settings). The day texts and the clock button have a
 * second name (reminderFriday.., permissionButton) that points at the same view.
 */
public final class ActivityReminderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final AppCompatButton clockButton, permissionButton;
    public final SwitchCompat reminderSwitch;
    public final View hourField, minuteField, periodField;
    public final ImageView headerImage;
    public final TextView hourText, minuteText, periodText;
    public final TextView fridayText, reminderFriday, mondayText, reminderMonday, saturdayText, reminderSaturday;
    public final TextView sundayText, reminderSunday, thursdayText, reminderThursday, tuesdayText, reminderTuesday;
    public final TextView wednesdayText, reminderWednesday;
    public final View overlay, secondOverlay;
    public final View permissionMessage;

    public ActivityReminderBinding(ConstraintLayout rootView, ImageView backButton, AppCompatButton clockButton,
            SwitchCompat reminderSwitch, View hourField, View minuteField, View periodField, ImageView headerImage,
            TextView hourText, TextView minuteText, TextView periodText, TextView fridayText, TextView mondayText,
            TextView saturdayText, TextView sundayText, TextView thursdayText, TextView tuesdayText,
            TextView wednesdayText, View overlay, View secondOverlay) {
        this.rootView = rootView;
        this.backButton = backButton;
        // Chained assignment stores clockButton in permissionButton and then in clockButton, so
        // both fields hold one button.
        this.clockButton = this.permissionButton = clockButton;
        this.reminderSwitch = reminderSwitch;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.periodField = periodField;
        this.headerImage = headerImage;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.periodText = periodText;
        // Each day puts one TextView in two fields; editing only one side of a chain would make
        // the two names refer to different views.
        this.fridayText = this.reminderFriday = fridayText;
        this.mondayText = this.reminderMonday = mondayText;
        this.saturdayText = this.reminderSaturday = saturdayText;
        this.sundayText = this.reminderSunday = sundayText;
        this.thursdayText = this.reminderThursday = thursdayText;
        this.tuesdayText = this.reminderTuesday = tuesdayText;
        this.wednesdayText = this.reminderWednesday = wednesdayText;
        this.overlay = overlay;
        this.secondOverlay = secondOverlay;
        // Unlike the other views, this one is not a constructor argument. findViewById searches
        // rootView and its descendants and yields null if no view has the id, so permissionMessage
        // may be null.
        this.permissionMessage = rootView.findViewById(R.id.permission_message);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        // A new inflater object is created on each call rather than shared.
        return new ReminderBindingInflater().invoke(inflater);
    }
}
