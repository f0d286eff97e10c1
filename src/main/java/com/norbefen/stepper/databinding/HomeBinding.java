/*
 * Holds the home layout's views as typed fields, all passed in already found rather than looked up
 * here. The constructor stores each argument, and for ten of them it fills a second field as well,
 * so 53 fields rest on 43 views. Anything done through one of the paired names shows on the view
 * reached by the other. getRoot returns the ConstraintLayout passed first.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.norbefen.stepper.core.appUtills.DonutProgress;
import androidx.viewbinding.ViewBinding;

/** Binding of layout home (Steps tab); built by app.history.FragmentHomeBindingInflater. Second names point at the same views. */
public final class HomeBinding implements ViewBinding {
    /**
     * The layout's top view; getRoot returns it as a ConstraintLayout, narrowing the View the
     * interface declares.
     */
    private final ConstraintLayout rootView;
    public final TextView actualSteps;
    public final TextView distanceValueText;
    public final TextView stepCountText;
    public final TextView timeText;
    /**
     * goalProgress, progressRing and dayProgress are one DonutProgress, so a value set through any
     * of them is what the other two show.
     */
    public final DonutProgress goalProgress;
    public final DonutProgress progressRing;
    public final DonutProgress dayProgress;
    public final ImageView centerIcon;
    public final ImageView goalIcon;
    public final ImageView popupIcon;
    public final ImageView fridayImage;
    public final ImageView mondayImage;
    public final ImageView saturdayImage;
    public final ImageView sundayImage;
    public final ImageView thursdayImage;
    public final ImageView tuesdayImage;
    public final ImageView wednesdayImage;
    public final TextView dayLabel1;
    public final TextView dayLabel2;
    public final TextView dayLabel3;
    public final TextView dayLabel4;
    public final TextView dayLabel5;
    public final TextView dayLabel6;
    public final TextView dayLabel7;
    public final TextView goalStatus;
    public final TextView goalText;
    public final TextView labelBelow;
    public final TextView distanceUnitText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView weeklyCountText;
    public final TextView weekGoalsText;
    public final View anchorView;
    public final ConstraintLayout stepsCard;
    /**
     * The seven weekday rings, each also reachable under a stat name assigned in the constructor.
     */
    public final DonutProgress fridayProgress;
    public final DonutProgress hourlyStepsProgress;
    public final DonutProgress mondayProgress;
    public final DonutProgress stepsProgress;
    public final DonutProgress saturdayProgress;
    public final DonutProgress monthlyProgress;
    public final View helpView;
    public final ShimmerFrameLayout shimmer;
    public final ImageView statusIcon;
    public final DonutProgress sundayProgress;
    public final DonutProgress weeklyProgress;
    public final DonutProgress thursdayProgress;
    public final DonutProgress activeTimeProgress;
    public final DonutProgress tuesdayProgress;
    public final DonutProgress distanceProgress;
    public final View overlay;
    public final DonutProgress wednesdayProgress;
    public final DonutProgress caloriesProgress;

    /**
     * Public and unchecked, so arguments must come in exactly this order. Neighbouring parameters
     * share types, so a swapped pair compiles but binds the wrong view, and null arguments are
     * stored as given.
     */
    public HomeBinding(ConstraintLayout rootView, TextView actualSteps, TextView distanceValueText, TextView stepCountText, TextView timeText, DonutProgress goalProgress, ImageView centerIcon, ImageView goalIcon, ImageView popupIcon, ImageView fridayImage, ImageView mondayImage, ImageView saturdayImage, ImageView sundayImage, ImageView thursdayImage, ImageView tuesdayImage, ImageView wednesdayImage, TextView dayLabel1, TextView dayLabel2, TextView dayLabel3, TextView dayLabel4, TextView dayLabel5, TextView dayLabel6, TextView dayLabel7, TextView goalStatus, TextView goalText, TextView labelBelow, TextView distanceUnitText, TextView statusText, TextView dateText, TextView weeklyCountText, View anchorView, ConstraintLayout stepsCard, DonutProgress fridayProgress, DonutProgress mondayProgress, DonutProgress saturdayProgress, View helpView, ShimmerFrameLayout shimmer, ImageView statusIcon, DonutProgress sundayProgress, DonutProgress thursdayProgress, DonutProgress tuesdayProgress, View overlay, DonutProgress wednesdayProgress) {
        this.rootView = rootView;
        this.actualSteps = actualSteps;
        this.distanceValueText = distanceValueText;
        this.stepCountText = stepCountText;
        this.timeText = timeText;
        this.goalProgress = goalProgress;
        // Both this field and the next are filled from the goalProgress argument, not from
        // parameters of their own.
        this.progressRing = goalProgress;
        this.dayProgress = goalProgress;
        this.centerIcon = centerIcon;
        this.goalIcon = goalIcon;
        this.popupIcon = popupIcon;
        this.fridayImage = fridayImage;
        this.mondayImage = mondayImage;
        this.saturdayImage = saturdayImage;
        this.sundayImage = sundayImage;
        this.thursdayImage = thursdayImage;
        this.tuesdayImage = tuesdayImage;
        this.wednesdayImage = wednesdayImage;
        this.dayLabel1 = dayLabel1;
        this.dayLabel2 = dayLabel2;
        this.dayLabel3 = dayLabel3;
        this.dayLabel4 = dayLabel4;
        this.dayLabel5 = dayLabel5;
        this.dayLabel6 = dayLabel6;
        this.dayLabel7 = dayLabel7;
        this.goalStatus = goalStatus;
        this.goalText = goalText;
        this.labelBelow = labelBelow;
        this.distanceUnitText = distanceUnitText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.weeklyCountText = weeklyCountText;
        // weekGoalsText takes the weeklyCountText argument, so both names reach one text view.
        this.weekGoalsText = weeklyCountText;
        this.anchorView = anchorView;
        this.stepsCard = stepsCard;
        this.fridayProgress = fridayProgress;
        // Every weekday ring argument fills two fields: friday with hourlyStepsProgress, monday
        // with stepsProgress, saturday with monthlyProgress, sunday with weeklyProgress, thursday
        // with activeTimeProgress, tuesday with distanceProgress and wednesday with
        // caloriesProgress. A change made through stepsProgress is therefore a change to
        // mondayProgress's view.
        this.hourlyStepsProgress = fridayProgress;
        this.mondayProgress = mondayProgress;
        this.stepsProgress = mondayProgress;
        this.saturdayProgress = saturdayProgress;
        this.monthlyProgress = saturdayProgress;
        this.helpView = helpView;
        this.shimmer = shimmer;
        this.statusIcon = statusIcon;
        this.sundayProgress = sundayProgress;
        this.weeklyProgress = sundayProgress;
        this.thursdayProgress = thursdayProgress;
        this.activeTimeProgress = thursdayProgress;
        this.tuesdayProgress = tuesdayProgress;
        this.distanceProgress = tuesdayProgress;
        this.overlay = overlay;
        this.wednesdayProgress = wednesdayProgress;
        this.caloriesProgress = wednesdayProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
