/*
 * Handles bar taps on the progress screen's monthly chart. Its owner must set all four lateinit
 * fields before the chart can call it.
 */
package listener

import android.app.Activity
import app.chartmarker.LabelledBarMarkerView
import app.history.HistoryFragment
import app.utils.AppUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.FragmentProgressBinding
import kotlin.jvm.internal.Ref

/** Monthly steps chart: a zero bar clears the highlight; another bar gets the steps marker if none is set. */
class StepsMonthlySelectionListener : OnChartValueSelectedListener {
    lateinit var binding: FragmentProgressBinding
    lateinit var activity: Activity
    lateinit var fragment: HistoryFragment
    /**
     * This is a shared box, so the owner's updates to the maximum reach the listener; it is read
     * only when the marker is first built.
     */
    lateinit var maxValue: Ref.FloatRef

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Throws if the chart passes a null entry. A 0-step bar is unhighlighted with callListener
        // false, so this method is not called again.
        if (e!!.y == 0f) {
            binding.chart.highlightValue(null, false)
        } else if (binding.chart.marker == null) {
            val marker = LabelledBarMarkerView(activity, fragment.getString(R.string.steps), AppUtils.buildDayOfMonthLabels(1), maxValue.element.toInt())
            marker.setChartView(binding.chart)
            binding.chart.marker = marker
        }
    }

    override fun onNothingSelected() {}
}
