/*
 * Stand-in for DonutProgress (com.github.lzyzsd:circleprogress, served from JitPack only, not Maven Central; the app
 * kept its own copy under this name and it is missing): a ring whose arc shows progress out of max. Own code with
 * only the members the app calls.
 */
package com.norbefen.stepper.core.appUtills;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private float progress;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to max here, whereas circleprogress's DonutProgress wraps a value above max by
        // modulo.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    /**
     * Draws only the two arcs, while circleprogress's DonutProgress also draws the progress text
     * inside the ring by default.
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2f, stroke / 2f, getWidth() - stroke / 2f, getHeight() - stroke / 2f);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(oval, -90f, 360f * progress / max, false, paint);
    }
}
