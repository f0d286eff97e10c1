/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): BarChartRenderer:
 * draws each bar (grown by the animator's phases), the highlighted bar in its highlight colour, and the
 * value labels over the bars when the data set draws values.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    protected final BarDataProvider chart;
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        barPaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The screen rectangle of [entry]'s bar; false when there is nothing to draw. */
    public boolean barBounds(BarEntry entry, RectF out) {
        BarData data = chart.getBarData();
        if (data == null) {
            return false;
        }
        float half = data.getBarWidth() / 2f;
        float bottom = chart.getPixelY(0f);
        float top = chart.getPixelY(entry.getY() * animator.getPhaseY());
        out.set(chart.getPixelX(entry.getX() - half), Math.min(top, bottom), chart.getPixelX(entry.getX() + half), bottom);
        return true;
    }

    public void drawData(Canvas canvas, Highlight highlight, boolean valuesShown) {
        BarData data = chart.getBarData();
        if (data == null) {
            return;
        }
        RectF rect = new RectF();
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            int count = (int) Math.ceil(set.getEntryCount() * animator.getPhaseX());
            for (int i = 0; i < count; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                if (!barBounds(entry, rect)) {
                    continue;
                }
                boolean highlighted = highlight != null && highlight.getDataSetIndex() == s && highlight.getX() == entry.getX();
                // Fills a highlighted bar with the highlight colour in place of its own, whereas
                // MPAndroidChart draws bars normally and overlays the highlight, with its
                // highlight alpha, in a separate pass.
                barPaint.setColor(highlighted ? set.getHighLightColor() : set.getColor(i));
                drawBar(canvas, rect, barPaint);
                if (valuesShown && set.isDrawValuesEnabled() && set instanceof BarDataSet) {
                    drawValue(canvas, (BarDataSet) set, entry, rect);
                }
            }
        }
    }

    protected void drawBar(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    protected void drawValue(Canvas canvas, BarDataSet set, BarEntry entry, RectF rect) {
        String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(entry.getY()) : String.valueOf(entry.getY());
        if (text.isEmpty()) {
            return;
        }
        valuePaint.setColor(set.getValueTextColor());
        valuePaint.setTypeface(set.getValueTypeface());
        // Doubles the stored size, whereas MPAndroidChart draws with the size its setter already
        // converted from dp to pixels.
        valuePaint.setTextSize(set.getValueTextSize() * 2f);
        canvas.drawText(text, rect.centerX(), rect.top - 6f, valuePaint);
    }
}
