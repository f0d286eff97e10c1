/*
 * A BarChart that draws its bars through a RoundedBarRenderer, using a corner radius read from the
 * layout attribute at construction or set later through setRadius.
 */
package com.norbefen.stepper.core.appUtills;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import com.norbefen.stepper.R;

import utils.RoundedBarRenderer;

public class RoundedBarChart extends BarChart {

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of R.styleable.RoundedBarChart is the radius in pixels. It defaults to 0 when the
        // attribute is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0);
        try {
            setRadius(typedArray.getDimensionPixelSize(0, 0));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Each call builds a new renderer bound to this chart's animator and viewport handler, with a
     * fresh RectF and the given radius, and replaces whichever renderer was set before.
     */
    public void setRadius(int radius) {
        RoundedBarRenderer roundedBarRenderer = new RoundedBarRenderer(this, getAnimator(), getViewPortHandler());
        roundedBarRenderer.barRect = new RectF();
        roundedBarRenderer.radius = radius;
        this.setRenderer(roundedBarRenderer);
    }
}
