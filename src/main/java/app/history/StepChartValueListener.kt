/*
 * Reacts to bar selection on a RoundedBarChart by attaching a LabelledBarMarkerView the first time
 * a non-empty bar is picked. Two public constructors take the same parameter types in a different
 * order, and that order picks the mode: fragment before activity gives mode 0, activity before
 * fragment gives mode 1. Mode 0 labels the marker by distance unit and mode 1 labels it with a
 * time unit. Both modes pass the same entries and a truncated maximum.
 */
package app.history

import android.app.Activity
import app.R
import app.chartmarker.LabelledBarMarkerView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norbefen.stepper.core.appUtills.RoundedBarChart

class StepChartValueListener private constructor(
    private val type: Int,
    private val chart: RoundedBarChart,
    private val fragment: HistoryFragment,
    private val activity: Activity,
    private val entries: ArrayList<String>,
    private val maxValue: Float
) : OnChartValueSelectedListener {

    constructor(
        chart: RoundedBarChart,
        fragment: HistoryFragment,
        activity: Activity,
        entries: ArrayList<String>,
        maxValue: Float
    ) : this(0, chart, fragment, activity, entries, maxValue)

    constructor(
        chart: RoundedBarChart,
        activity: Activity,
        fragment: HistoryFragment,
        entries: ArrayList<String>,
        maxValue: Float
    ) : this(1, chart, fragment, activity, entries, maxValue)

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        when (type) {
            0 -> {
                // Selecting a zero bar clears the highlight without notifying listeners, so empty
                // bars never show a marker; a null entry throws here.
                if (e!!.y == 0f) {
                    chart.highlightValue(null, false)
                } else {
                    if (chart.marker == null) { // 只創建一次marker
                        val distanceUnit = fragment.distanceUnit

                        // Only the exact string "Km" selects the total-distance label; any other
                        // unit, including null, falls back to the steps label.
                        val marker = if (distanceUnit == "Km") {
                            val weeks = fragment.getString(R.string.label_totalKM)
                            // maxValue is truncated, so 1234.9f becomes 1234.
                            LabelledBarMarkerView(activity, weeks, entries, maxValue.toInt())
                        } else {
                            val weeks = fragment.getString(R.string.label_steps)
                            LabelledBarMarkerView(activity, weeks, entries, maxValue.toInt())
                        }

                        marker.setChartView(chart)
                        chart.setMarker(marker)
                    }
                }
            }
            else -> {
                if (e!!.y == 0f) {
                    chart.highlightValue(null, false)
                } else {
                    if (chart.marker == null) { // 只創建一次marker
                        val label = fragment.getString(R.string.time_unit)
                        val marker: MarkerView = LabelledBarMarkerView(activity, label, entries, maxValue.toInt())
                        marker.setChartView(chart)
                        chart.setMarker(marker)
                    }
                }
            }
        }
    }

    /**
     * Deselection leaves any attached marker in place.
     */
    override fun onNothingSelected() {
    }
}
