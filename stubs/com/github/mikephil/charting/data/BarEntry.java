/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): BarEntry, one bar.
 */
package com.github.mikephil.charting.data;

/**
 * Has no stacked-bar values, unlike MPAndroidChart's BarEntry.
 */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
