/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): Entry, one
 * point of a chart (x, y). Own code with only the members the app calls.
 */
package com.github.mikephil.charting.data;

/**
 * Has no setX or attached data object, unlike MPAndroidChart's Entry.
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
