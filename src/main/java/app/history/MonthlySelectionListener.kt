/*
 * Installs a LabelledBarMarkerView on the progress chart the first time a bar with a nonzero value
 * is selected, and clears the highlight when an empty bar is picked instead. selectionType only
 * picks the marker's title resource: 0 is kcal, 1 is km and any other value the time unit.
 * markerValue is truncated to an Int for the marker. Because a marker is built only while the
 * chart has none, the title and labels set on the first nonzero selection stay for every later
 * one.
 */
package app.history

import android.app.Activity
import app.R
import app.chartmarker.LabelledBarMarkerView
import com.norbefen.stepper.databinding.FragmentProgressBinding
import app.utils.AppUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Handles selection events for the bar chart and triggers markers accordingly.
 */
internal class MonthlySelectionListener(
    private val markerValue: Float,
    private val selectionType: Int,
    private val fragment: HistoryFragment,
    private val activity: Activity,
    private val binding: FragmentProgressBinding
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        when (selectionType) {
            // A null entry throws here; only the marker title differs between selection types.
            0 -> showMarker(e!!, R.string.kcal)
            1 -> showMarker(e!!, R.string.km)
            else -> showMarker(e!!, R.string.time_unit)
        }
    }

    private fun showMarker(entry: Entry, stringRes: Int) {
        // Zero-value bars lose their highlight, so no marker appears over an empty bar.
        if (entry.y == 0f) {
            binding.chart.highlightValue(null, false)
        } else if (binding.chart.marker == null) {
            val title = fragment.getString(stringRes)
            val labels = AppUtils.buildDayOfMonthLabels(1)
            // toInt drops the fraction, so a markerValue of 7.9f reaches the marker as 7.
            val marker = LabelledBarMarkerView(activity, title, labels, markerValue.toInt())
            // The marker needs the chart reference to place itself within the chart's bounds.
            marker.setChartView(binding.chart)
            binding.chart.marker = marker
        }
    }

    private fun onSelectionIdle() {
        // No action after selection cleared
    }

    private fun onSelectionReset() {
        // No-op
    }

    private fun onSelectionCleared() {
        // No-op
    }

    /**
     * Types 0 and 1 reach an empty handler; other types do nothing.
     */
    override fun onNothingSelected() {
        when (selectionType) {
            0, 1 -> onSelectionIdle()
        }
    }
}
