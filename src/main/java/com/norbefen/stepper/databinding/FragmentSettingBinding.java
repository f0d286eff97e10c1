/*
 * Holds typed references to the settings layout's views so the settings screen can read and change
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or calls bind on a view tree it already has. bind runs the private
 * constructor, which looks up every child once by its id and stores it in a final field. Row views
 * are kept as plain View, while the text and image views are cast to their widget types.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout fragment_setting (the Settings tab: rows, their labels and the lifetime totals). */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * The view given to bind, returned unchanged by getRoot.
     */
    private final View rootView;
    public final View ivBack;
    public final View btnFeedback;
    public final View btnPrivacyPolicy;
    public final View btnRateUs;
    public final View btnShare;
    public final View btnMoreApps;
    public final View btnContactUs;
    public final View btnUnit;
    public final View btnStepGoal;
    public final View btnWeight;
    public final View btnHeight;
    public final View btnDarkMode;
    public final View btnAchievements;
    public final View btnReminder;
    public final View btnProfile;
    public final View btnFirstDay;
    public final View btnLanguage;
    public final TextView reminderTime;
    public final TextView languageText;
    public final TextView themeText;
    public final TextView firstDayText;
    public final TextView stepGoalText;
    public final TextView distanceText;
    public final TextView distanceUnitText;
    public final TextView stepsText;
    public final TextView caloriesText;
    public final ImageView progressImage;

    /**
     * Private, so instances come only from bind; every field is set here once and never changes
     * afterwards.
     */
    private FragmentSettingBinding(View rootView) {
        this.rootView = rootView;
        this.ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        this.btnFeedback = ViewBindings.findChildViewById(rootView, R.id.btnFeedback);
        this.btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.btnPrivacyPolicy);
        this.btnRateUs = ViewBindings.findChildViewById(rootView, R.id.btnRateUs);
        this.btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
        this.btnMoreApps = ViewBindings.findChildViewById(rootView, R.id.btnMoreApps);
        this.btnContactUs = ViewBindings.findChildViewById(rootView, R.id.btnContactUs);
        this.btnUnit = ViewBindings.findChildViewById(rootView, R.id.btnUnit);
        this.btnStepGoal = ViewBindings.findChildViewById(rootView, R.id.btnStepGoal);
        this.btnWeight = ViewBindings.findChildViewById(rootView, R.id.btnWeight);
        this.btnHeight = ViewBindings.findChildViewById(rootView, R.id.btnHeight);
        this.btnDarkMode = ViewBindings.findChildViewById(rootView, R.id.btnDarkMode);
        this.btnAchievements = ViewBindings.findChildViewById(rootView, R.id.btnAchievements);
        this.btnReminder = ViewBindings.findChildViewById(rootView, R.id.btnReminder);
        this.btnProfile = ViewBindings.findChildViewById(rootView, R.id.btnProfile);
        this.btnFirstDay = ViewBindings.findChildViewById(rootView, R.id.btnFirstDay);
        this.btnLanguage = ViewBindings.findChildViewById(rootView, R.id.btnLanguage);
        // findChildViewById gives null for an id not in the tree, so a missing view leaves its
        // field null. A view of another type under that id makes the cast throw
        // ClassCastException.
        this.reminderTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.reminderTime);
        this.languageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.languageText);
        this.themeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.themeText);
        this.firstDayText = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstDayText);
        this.stepGoalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.stepGoalText);
        this.distanceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.distanceText);
        this.distanceUnitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.distanceUnitText);
        this.stepsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.stepsText);
        this.caloriesText = (TextView) ViewBindings.findChildViewById(rootView, R.id.caloriesText);
        this.progressImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.progressImage);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater with attachToParent false, so the root gets layout params
     * built for that parent, but the inflater still returns the root and not the parent. It is
     * then added by hand, so a true flag with a null parent fails at addView.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * With no parent, the root's own layout attributes have nothing to build params from, so
     * whoever adds the view later must supply them.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Does no inflation and works on any view tree that holds these ids.
     */
    public static FragmentSettingBinding bind(View rootView) {
        return new FragmentSettingBinding(rootView);
    }
}
