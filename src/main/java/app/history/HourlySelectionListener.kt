/*
 * Handles bar selection on a chart whose marker label is chosen by an integer mode. Every branch
 * keeps the same rule: a zero-height entry drops the highlight, and otherwise a BarChartMarkerView
 * is created only while the chart has none. The marker gets the label string and the offset
 * truncated to an Int, and the chart keeps it for all later selections.
 */
package app.history

import android.app.Activity
import app.chartmarker.BarChartMarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.RoundedBarChart

/**
 * Attaches a marker to the chart on first selection of a non-zero bar;
 * the unit label shown depends on [mode].
 */
class HourlySelectionListener(
    private val chart: RoundedBarChart,
    private val activity: Activity,
    private val fragment: HistoryFragment,
    private val offset: Float,
    private val mode: Int
) : OnChartValueSelectedListener {
    /**
     * A null entry makes the !! below throw, so this listener assumes the chart always passes the
     * selected entry.
     */
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        // mode is fixed at construction, so a given listener always takes the same branch. The
        // four branches differ only in the string resource handed to the marker.
        when (mode) {
            0 -> {
                // Selecting an empty bar clears the highlight instead of showing a marker; passing
                // false keeps the chart from calling this listener again.
                if (entry!!.y == 0f) {
                    chart.highlightValue(null, false)
                } else if (chart.marker == null) {
                    // The marker is built only once, so the unit label stays the one picked by the
                    // mode at the first non-zero selection.
                    val marker = BarChartMarkerView(activity, fragment.getString(R.string.steps), offset.toInt())
                    // This links the marker to the same chart it is attached to on the next line,
                    // so marker and chart refer to each other.
                    marker.setChartView(chart)
                    chart.marker = marker
                }
            }
            // Same zero check and one-time marker build as mode 0, with the meter label.
            1 -> {
                if (entry!!.y == 0f) {
                    chart.highlightValue(null, false)
                } else if (chart.marker == null) {
                    // offset.toInt truncates toward zero, so 12.7 passes 12 and -0.5 passes 0.
                    val marker = BarChartMarkerView(activity, fragment.getString(R.string.meter), offset.toInt())
                    marker.setChartView(chart)
                    chart.marker = marker
                }
            }
            // Same rule again, with the kcal label.
            2 -> {
                if (entry!!.y == 0f) {
                    chart.highlightValue(null, false)
                } else if (chart.marker == null) {
                    val marker = BarChartMarkerView(activity, fragment.getString(R.string.kcal), offset.toInt())
                    marker.setChartView(chart)
                    chart.marker = marker
                }
            }
            else -> {
                // Any mode other than 0, 1 or 2 gets the minute label.
                if (entry!!.y == 0f) {
                    chart.highlightValue(null, false)
                } else if (chart.marker == null) {
                    // A negative mode or one such as 5 builds this marker too.
                    val marker = BarChartMarkerView(activity, fragment.getString(R.string.minute), offset.toInt())
                    marker.setChartView(chart)
                    chart.marker = marker
                }
            }
        }
    }
    /**
     * Deselecting leaves the attached marker in place.
     */
    override fun onNothingSelected() {}
}
