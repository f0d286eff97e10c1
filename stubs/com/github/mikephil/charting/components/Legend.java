/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): Legend (the app
 * only turns it off; it is not drawn).
 */
package com.github.mikephil.charting.components;

/**
 * Keeps no entries, forms or position, unlike MPAndroidChart's Legend.
 */
public class Legend extends ComponentBase {
}
