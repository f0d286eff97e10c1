/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): XAxis, the axis
 * under (or over) the bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Lacks the BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE positions of MPAndroidChart's enum.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
