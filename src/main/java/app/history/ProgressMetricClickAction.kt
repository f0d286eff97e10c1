/*
 * Handles taps on a popup's metric choices: index 0 selects steps, 1 calories, 2 time and any
 * other value distance. Each branch records the click through AppUtils. When the new metric
 * differs from fragment.selectedMetric, it asks fragment.refreshCharts to redraw the current
 * period at offset 0 with that metric, then stores the metric. It then sets the chart title text
 * and dismisses fragment.popupWindow.
 */
package app.history

import android.app.Activity
import app.utils.AppUtils
import app.model.Metric
import com.norbefen.stepper.R

class ProgressMetricClickAction(
    private val activity: Activity,
    private val fragment: HistoryFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                AppUtils.logFirebaseEvent(activity, "ProgressFragment", "step_click")
                // When chartBinding is null, nothing is refreshed and selectedMetric stays
                // unchanged. The title update and the popup dismissal below still run, each behind
                // its own null check.
                fragment.chartBinding?.let { b ->
                    if (fragment.selectedMetric != Metric.STEPS) {
                        fragment.animateOnDraw = true
                        fragment.refreshCharts(
                            b, Metric.STEPS,
                            fragment.selectedPeriod, 0
                        )
                        // The metric is written only after refreshCharts returns, and the new
                        // metric is passed in explicitly, so the call does not depend on the
                        // field. A repeated tap on the current metric skips both steps.
                        fragment.selectedMetric = Metric.STEPS
                    }
                }
                // The title is set even when the metric was already selected, so every tap
                // rewrites it.
                fragment.chartBinding?.title?.setText(
                    fragment.getString(
                        R.string.steps_cap
                    )
                )
                // Dismissal comes last and closes the popup whether or not a refresh happened. A
                // null popupWindow is skipped.
                fragment.popupWindow?.dismiss()
            }

            1 -> {
                AppUtils.logFirebaseEvent(activity, "ProgressFragment", "calories_click")
                fragment.chartBinding?.let { b ->
                    fragment.animateOnDraw = true
                    if (fragment.selectedMetric != Metric.CALORIES) {
                        fragment.refreshCharts(
                            b, Metric.CALORIES,
                            fragment.selectedPeriod, 0
                        )
                        fragment.selectedMetric = Metric.CALORIES
                    }
                }
                fragment.chartBinding?.title?.setText(
                    fragment.getString(
                        R.string.calories
                    )
                )
                fragment.popupWindow?.dismiss()
            }

            2 -> {
                AppUtils.logFirebaseEvent(activity, "ProgressFragment", "time_click")
                fragment.chartBinding?.let { b ->
                    fragment.animateOnDraw = true
                    if (fragment.selectedMetric != Metric.TIME) {
                        fragment.refreshCharts(b, Metric.TIME, fragment.selectedPeriod, 0)
                        fragment.selectedMetric = Metric.TIME
                    }
                }
                fragment.chartBinding?.title?.setText(
                    fragment.getString(
                        R.string.duration
                    )
                )
                fragment.popupWindow?.dismiss()
            }

            else -> {
                AppUtils.logFirebaseEvent(activity, "ProgressFragment", "distance_click")
                fragment.chartBinding?.let { b ->
                    if (fragment.selectedMetric != Metric.DISTANCE) {
                        fragment.animateOnDraw = true
                        fragment.refreshCharts(
                            b, Metric.DISTANCE,
                            fragment.selectedPeriod, 0
                        )
                        fragment.selectedMetric = Metric.DISTANCE
                    }
                }
                fragment.chartBinding?.title?.setText(
                    fragment.getString(
                        R.string.distance
                    )
                )
                fragment.popupWindow?.dismiss()
            }

        }
    }

}
