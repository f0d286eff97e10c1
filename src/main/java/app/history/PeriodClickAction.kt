/*
 * Handles taps on the progress screen's period controls, chosen by the index fixed at
 * construction: 0, 1 and 2 pick day, week and month, 3 steps back and any other index steps
 * forward. Each branch records the click through AppUtils, sets the fragment's animateOnDraw flag
 * and passes the binding, the fragment's current metric, a granularity and an offset to
 * fragment.refreshCharts, which does the reloading. The click is recorded only while
 * fragment.activity is non-null, but the chart handling runs either way.
 */
package app.history

import app.utils.AppUtils
import app.model.Granularity
import com.norbefen.stepper.databinding.FragmentProgressBinding

/**
 * index is checked on every call, and any value other than 0 to 3, including a negative one, falls
 * into the forward branch.
 */
class PeriodClickAction(
    private val fragment: HistoryFragment,
    private val binding: FragmentProgressBinding,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                fragment.activity?.let { AppUtils.logFirebaseEvent(it, "ProgressFragment", "daily_click")
                }
                // Tapping the period already shown only records the click. Otherwise the chart
                // restarts at offset 0 with daily granularity and the current metric.
                if (fragment.selectedPeriod != Granularity.DAY) {
                    fragment.animateOnDraw = true
                    fragment.refreshCharts(
                        binding, fragment.selectedMetric,
                        Granularity.DAY, 0
                    )
                }
            }

            1 -> {
                fragment.activity?.let { AppUtils.logFirebaseEvent(it, "ProgressFragment", "weekly_click")
                }
                // Same rule as the daily branch: a repeated weekly tap only records the click.
                if (fragment.selectedPeriod != Granularity.WEEK) {
                    fragment.animateOnDraw = true
                    fragment.refreshCharts(
                        binding, fragment.selectedMetric,
                        Granularity.WEEK, 0
                    )
                }
            }

            2 -> {
                fragment.activity?.let {  AppUtils.logFirebaseEvent(it, "ProgressFragment", "monthly_click")
                }
                if (fragment.selectedPeriod != Granularity.MONTH) {
                    fragment.animateOnDraw = true
                    fragment.refreshCharts(
                        binding, fragment.selectedMetric,
                        Granularity.MONTH, 0
                    )
                }
            }

            3 -> {
                fragment.activity?.let { AppUtils.logFirebaseEvent(it, "ProgressFragment", "left_click")
                }
                // Passing null clears the current highlight before the range moves, so no bar
                // stays marked from the previous range.
                binding.chart.highlightValue(null, false)
                fragment.animateOnDraw = true
                // Step back by one unit of the selected period (a week spans seven days)
                when (fragment.selectedPeriod) {
                    Granularity.DAY -> fragment.refreshCharts(
                        binding,
                        fragment.selectedMetric,
                        fragment.selectedPeriod,
                        -1
                    )

                    // Example: with WEEK selected, one left tap calls refreshCharts with -7, while
                    // with MONTH selected it calls it with -1. The unit of the offset therefore
                    // depends on the granularity.
                    Granularity.WEEK -> fragment.refreshCharts(
                        binding,
                        fragment.selectedMetric,
                        fragment.selectedPeriod,
                        -7
                    )

                    Granularity.MONTH -> fragment.refreshCharts(
                        binding,
                        fragment.selectedMetric,
                        fragment.selectedPeriod, -1
                    )
                }
            }

            else -> {
                fragment.activity?.let {  AppUtils.logFirebaseEvent(it, "ProgressFragment", "right_click")
                }
                binding.chart.highlightValue(null, false)
                fragment.animateOnDraw = true
                // Step forward by one unit of the selected period (a week spans seven days)
                when (fragment.selectedPeriod) {
                    Granularity.DAY -> fragment.refreshCharts(
                        binding,
                        fragment.selectedMetric,
                        fragment.selectedPeriod,
                        1
                    )

                    // Mirrors the back branch with positive offsets: WEEK moves by 7, and DAY and
                    // MONTH each move by 1.
                    Granularity.WEEK -> fragment.refreshCharts(
                        binding,
                        fragment.selectedMetric,
                        fragment.selectedPeriod,
                        7
                    )

                    Granularity.MONTH -> fragment.refreshCharts(
                        binding,
                        fragment.selectedMetric,
                        fragment.selectedPeriod,
                        1
                    )
                }
            }

        }
    }

}
