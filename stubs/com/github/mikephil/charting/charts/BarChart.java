/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served on Maven Central): BarChart, a view
 * that lays out a left value axis and a bottom x axis, draws their lines, grid and labels, the limit lines,
 * the bars through its renderer, the highlighted bar and the marker over it; a tap highlights the bar under
 * it and tells the selection listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
    /**
     * Held for configuration only: onDraw never draws the description, while the library's chart
     * draws it when enabled, which is its default.
     */
    private final Description description = new Description();
    /**
     * The legend is likewise never drawn, while the library's chart draws it by default.
     */
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is never drawn, though the library's chart draws it while enabled, which is
     * its default.
     */
    private final YAxis axisRight = new YAxis();
    private final ChartAnimator animator = new ChartAnimator(this);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarChartRenderer renderer;
    private BarData data;
    private MarkerView marker;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    private int maxVisibleValueCount = 100;
    private boolean scaleEnabled = true;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
        paint.setTextSize(10f * getResources().getDisplayMetrics().density);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
    }

    public BarChartRenderer getRenderer() {
        return renderer;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * Stored but never read, so taps only highlight here, while the library's chart zooms by pinch
     * and double tap when scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public BarData getData() {
        return data;
    }

    @Override public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void animateXY(int durationX, int durationY) {
        animator.animateXY(durationX, durationY);
    }

    /** Highlights the bar at [x] of data set [dataSetIndex]; with [callListener] the listener is told. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        BarEntry entry = entryAt(x, dataSetIndex);
        highlightValue(entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex), callListener);
    }

    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    public void highlightValue(Highlight h, boolean callListener) {
        BarEntry entry = h == null ? null : entryAt(h.getX(), h.getDataSetIndex());
        highlight = entry == null ? null : h;
        if (callListener && listener != null) {
            if (highlight == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    private BarEntry entryAt(float x, int dataSetIndex) {
        IBarDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override public float getPixelX(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    @Override public float getPixelY(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    private void computeRanges() {
        float dataMinX = 0f;
        float dataMaxX = 0f;
        float dataMaxY = 0f;
        boolean first = true;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    dataMinX = first ? e.getX() : Math.min(dataMinX, e.getX());
                    dataMaxX = first ? e.getX() : Math.max(dataMaxX, e.getX());
                    dataMaxY = Math.max(dataMaxY, e.getY());
                    first = false;
                }
            }
        }
        float half = data == null ? 0f : data.getBarWidth() / 2f;
        // Always pads by half a bar width on each side, whereas the library's BarChart pads this
        // way only after setFitBars(true).
        xMin = xAxis.hasAxisMinimum() ? xAxis.getAxisMinimum() : dataMinX - half - xAxis.getSpaceMin();
        xMax = xAxis.hasAxisMaximum() ? xAxis.getAxisMaximum() : dataMaxX + half + xAxis.getSpaceMax();
        yMin = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : 0f;
        yMax = axisLeft.hasAxisMaximum() ? axisLeft.getAxisMaximum() : dataMaxY * 1.1f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRanges();
        int yLabels = Math.max(2, axisLeft.getLabelCount());
        float textHeight = paint.getTextSize();
        float left = getPaddingLeft() + 8f;
        if (axisLeft.isEnabled()) {
            paint.setTypeface(axisLeft.getTypeface());
            for (int i = 0; i < yLabels; i++) {
                left = Math.max(left, getPaddingLeft() + 16f + paint.measureText(axisLeft.label(yMin + (yMax - yMin) * i / (yLabels - 1))));
            }
        }
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? textHeight + 16f : 8f);
        viewPortHandler.setContent(left, getPaddingTop() + textHeight, getWidth() - getPaddingRight() - 8f, bottom);
        RectF c = viewPortHandler.getContentRect();

        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(1f);
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < yLabels; i++) {
                // Labels sit at even splits of the range; for 0 to 1100 with 5 labels they fall at
                // 0, 275, 550, 825 and 1100. The library rounds the step to a tidy value unless
                // labels are forced.
                float value = yMin + (yMax - yMin) * i / (yLabels - 1);
                float y = getPixelY(value);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(axisLeft.getGridColor());
                    canvas.drawLine(c.left, y, c.right, y, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.label(value), c.left - 8f, y + textHeight / 3f, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
            for (LimitLine line : axisLeft.getLimitLines()) {
                float y = getPixelY(line.getLimit());
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(line.getLineWidth());
                paint.setPathEffect(line.getDashPathEffect());
                canvas.drawLine(c.left, y, c.right, y, paint);
                paint.setPathEffect(null);
                paint.setStrokeWidth(1f);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            // A label every range / labelCount, rounded to one significant digit, never closer than the granularity.
            float interval = (xMax - xMin) / Math.max(1, xAxis.getLabelCount());
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(interval)));
            float step = Math.max(xAxis.getGranularity(), Math.round(interval / magnitude) * magnitude);
            float first = (float) Math.ceil(xMin / step) * step;
            int slots = (int) ((xMax - first) / step) + 1;
            for (int i = 0; i < slots; i++) {
                float x = first + i * step;
                String label = xAxis.label(x);
                if (!label.isEmpty()) {
                    canvas.drawText(label, getPixelX(x), c.bottom + textHeight + 4f, paint);
                }
            }
        }
        // Without data the axes are still drawn and only the bars are skipped, whereas the
        // library's chart draws its no-data text and nothing else.
        if (data != null) {
            int entries = 0;
            for (IBarDataSet set : data.getDataSets()) {
                entries += set.getEntryCount();
            }
            int save = canvas.save();
            canvas.clipRect(c.left, 0f, c.right, c.bottom);
            renderer.drawData(canvas, highlight, entries < maxVisibleValueCount);
            canvas.restoreToCount(save);
        }
        if (highlight != null && marker != null) {
            BarEntry entry = entryAt(highlight.getX(), highlight.getDataSetIndex());
            if (entry != null) {
                RectF bar = new RectF();
                renderer.barBounds(entry, bar);
                highlight.setDraw(bar.centerX(), bar.top);
                marker.refreshContent(entry, highlight);
                marker.draw(canvas, bar.centerX(), bar.top);
            }
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return data != null;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || data == null) {
            return super.onTouchEvent(event);
        }
        RectF bar = new RectF();
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                renderer.barBounds(entry, bar);
                if (event.getX() >= bar.left && event.getX() <= bar.right) {
                    boolean same = highlight != null && highlight.getX() == entry.getX();
                    highlightValue(same ? null : new Highlight(entry.getX(), entry.getY(), s), true);
                    performClick();
                    return true;
                }
            }
        }
        highlightValue(null, true);
        return true;
    }

    @Override public boolean performClick() {
        return super.performClick();
    }
}
