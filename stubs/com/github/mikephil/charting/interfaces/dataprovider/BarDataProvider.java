/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): BarDataProvider,
 * what a bar renderer reads from its chart.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {
    BarData getBarData();

    /** Screen x of the chart's x value [x]. */
    float getPixelX(float x);

    /** Screen y of the chart's y value [y] on the left axis. */
    float getPixelY(float y);
}
