/*
 * A bar chart renderer whose drawBar paints a bar rectangle with rounded corners. It copies the
 * rectangle into barRect and caps the corner radius at half the shorter side.
 */
package utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws RoundedBarChart's bars with rounded corners of [radius] pixels. */
public class RoundedBarRenderer extends BarChartRenderer {
    public RectF barRect;
    public int radius;

    public RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBar(Canvas canvas, RectF rect, Paint paint) {
        barRect.set(rect);
        // For example, radius 20 on a bar 12 px wide and 300 tall gives min(20, 6) = 6, so a thin
        // bar gets a fully round end.
        float r = Math.min(radius, Math.min(barRect.width(), barRect.height()) / 2f);
        canvas.drawRoundRect(barRect, r, r, paint);
    }
}
