/*
 * Reacts to selections on a bar chart. A zero-height bar loses its highlight, and the first
 * non-zero selection builds a labelled marker and attaches it to the chart.
 */
package app.history

import android.app.Activity
import app.R
import app.chartmarker.LabelledBarMarkerView
import com.norbefen.stepper.databinding.FragmentProgressBinding
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norbefen.stepper.core.appUtills.RoundedBarChart

/**
 * The entries list and maxValue are stored as given and passed to the marker only when it is first
 * built, so later changes to maxValue are never seen.
 */
class CaloriesSelectionListener(
    private val binding: FragmentProgressBinding,
    private val chart: RoundedBarChart,
    private val activity: Activity,
    private val fragment: HistoryFragment,
    private val entries: ArrayList<String>,
    private val maxValue: Float
) : OnChartValueSelectedListener {
    /**
     * Selecting a zero-height bar clears the highlight, so empty days show no marker. The entry is
     * asserted non-null, so a null entry throws.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e!!.y == 0f) {
            binding.barChart.highlightValue(null, false)
        } else {
            // The marker is built on the first non-zero selection and then reused for every later
            // selection.
            if (chart.marker == null) {
                // This reads a string through the fragment, so the fragment must be attached when
                // the first non-zero bar is selected.
                val months = fragment.getString(R.string.label_mon)
                // toInt truncates toward zero, so a maxValue of 99.9 reaches the marker as 99.
                val marker: MarkerView = LabelledBarMarkerView(activity, months, entries, maxValue.toInt())
                marker.setChartView(binding.barChart)
                chart.setMarker(marker)
            }
        }
    }

    /**
     * Deselecting does nothing here, so any marker already attached stays on the chart.
     */
    override fun onNothingSelected() {
    }
}
