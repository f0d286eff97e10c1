/*
 * Gives typed access to the History tab's chart, tab texts, summary texts and metric layouts. The
 * constructor stores twelve views passed in, copies them into alias fields, and finds seven more
 * by id on the root. Every alias points at one of those objects, so setting state through any name
 * changes the same view. Both inflate overloads end in ProgressBindingInflater.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.history.ProgressBindingInflater;
import com.norbefen.stepper.R;
import com.norbefen.stepper.core.appUtills.RoundedBarChart;

/**
 * Binding of layout fragment_progress (the History tab). The callers name some views twice: chart = barChart =
 * stepsChart, dayTab/weekTab/monthTab = dailyTxt/weeklyTxt/monthlyTxt, title = tvSelectedMetric = leftTitle,
 * ivDropdown = rightTitle, dateLabel = progressSelector, totalText = valueText = midTvTen, averageText = subText =
 * midTvTwenty; chartView is the average caption (progressTxt).
 */
public final class FragmentProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView midTvTen, midTvTwenty, leftTitle, dailyTxt, weeklyTxt, monthlyTxt, navBackChart, progressSelector;
    public final ImageView monthlyWrapper, weekWrapper, rightTitle;
    public final RoundedBarChart stepsChart, chart, barChart;
    public final TextView dayTab, weekTab, monthTab, dateLabel, totalText, valueText, averageText, subText, title, tvSelectedMetric;
    public final TextView navForwardChart, chartView;
    /**
     * ivDropdown holds the rightTitle ImageView as a plain View. The five layout fields are also
     * typed View, so only View methods can be called on them without a cast.
     */
    public final View ivDropdown, layoutSteps, layoutDistance, layoutCalories, layoutSessions, layoutDuration;

    /**
     * Only these twelve views come from the caller. Their order must match what
     * ProgressBindingInflater passes, and TextView arguments of the same type can be swapped
     * without a compile error.
     */
    public FragmentProgressBinding(ConstraintLayout rootView, TextView midTvTen, TextView midTvTwenty, TextView leftTitle,
            ImageView monthlyWrapper, ImageView weekWrapper, TextView dailyTxt, TextView weeklyTxt, TextView monthlyTxt,
            TextView navBackChart, TextView progressSelector, ImageView rightTitle, RoundedBarChart stepsChart) {
        this.rootView = rootView;
        this.midTvTen = midTvTen;
        this.midTvTwenty = midTvTwenty;
        this.leftTitle = leftTitle;
        this.monthlyWrapper = monthlyWrapper;
        this.weekWrapper = weekWrapper;
        this.dailyTxt = dailyTxt;
        this.weeklyTxt = weeklyTxt;
        this.monthlyTxt = monthlyTxt;
        this.navBackChart = navBackChart;
        this.progressSelector = progressSelector;
        this.rightTitle = rightTitle;
        this.stepsChart = stepsChart;
        // chart and barChart get the stepsChart reference by chained assignment, so all three
        // names are one RoundedBarChart.
        chart = barChart = stepsChart;
        dayTab = dailyTxt;
        weekTab = weeklyTxt;
        monthTab = monthlyTxt;
        dateLabel = progressSelector;
        totalText = valueText = midTvTen;
        averageText = subText = midTvTwenty;
        title = tvSelectedMetric = leftTitle;
        ivDropdown = rightTitle;
        // These lookups use findViewById on the root at construction time. A missing id gives
        // null. The generic return is cast to TextView or View on assignment, and throws
        // ClassCastException if the view under that id has another type.
        navForwardChart = rootView.findViewById(R.id.navForwardChart);
        chartView = rootView.findViewById(R.id.progressTxt);
        layoutSteps = rootView.findViewById(R.id.layoutSteps);
        layoutDistance = rootView.findViewById(R.id.layoutDistance);
        layoutCalories = rootView.findViewById(R.id.layoutCalories);
        layoutSessions = rootView.findViewById(R.id.layoutSessions);
        layoutDuration = rootView.findViewById(R.id.layoutDuration);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The arguments go unchanged to the ProgressBindingInflater instance, and its result is
     * returned as is.
     */
    public static FragmentProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ProgressBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }

    public static FragmentProgressBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the returned root has no layout params from a container;
        // the three-argument overload then delegates as usual.
        return inflate(inflater, null, false);
    }
}
