/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): ChartAnimator: the
 * grow-in phases (0..1) of an animateXY call, redrawing the chart on each frame.
 */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {
    private final View view;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(View view) {
        this.view = view;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateXY(int durationX, int durationY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        // Both animators redraw the view here, whereas the library attaches its update listener
        // only to the longer one, giving one redraw per frame.
        animatorX.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            view.postInvalidate();
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        animatorY.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            view.postInvalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }
}
