/*
 * Refreshes the history screen for one metric and period. load picks a loader and variant index
 * from the metric ordinal and granularity. That loader highlights the matching tab, writes the
 * period label, builds a query key and collects the view model's flow for it. Day and month
 * results go to StepsSummaryCollector, and week results go to HistoryUpdater. Each collector gets
 * a fresh Ref.FloatRef as mutable state shared across emissions. The fragment's selectedPeriod is
 * set before collection starts, so it already names the shown period when the first result
 * arrives.
 */
package app.history

import android.app.Activity
import app.R
import androidx.core.content.ContextCompat
import com.norbefen.stepper.databinding.FragmentProgressBinding
import app.model.Granularity
import app.model.Metric
import app.utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Loads daily, weekly, or monthly data based on [metric], [granularity], and [dayOffset].
 * Uses [fragment] and [binding] to access offsets and UI components.
 */
internal class PeriodLoadJob(
    private val metric: Metric,
    private val granularity: Granularity,
    private val fragment: HistoryFragment,
    private val binding: FragmentProgressBinding,
    private val activity: Activity,
    private val dayOffset: Int
) {

    /**
     * Suspends for as long as the chosen loader's collect keeps running, so the caller's coroutine
     * stays busy until that flow finishes.
     */
    suspend fun load() {
        // Every metric/granularity pair hands its own variant index to the collector
        when (metric.ordinal) {
            // The variant index depends on both metric ordinal and granularity, e.g. ordinal 1
            // with WEEK passes 2; ordinals above 3 throw NoWhenBranchMatchedException.
            0 -> when (granularity) {
                Granularity.DAY -> loadDay(0)
                Granularity.WEEK -> loadWeek(1)
                Granularity.MONTH -> loadMonth(3)
            }
            1 -> when (granularity) {
                Granularity.DAY -> loadDay(4)
                Granularity.WEEK -> loadWeek(2)
                Granularity.MONTH -> loadMonth(5)
            }
            2 -> when (granularity) {
                Granularity.DAY -> loadDay(6)
                Granularity.WEEK -> loadWeek(3)
                Granularity.MONTH -> loadMonth(7)
            }
            3 -> when (granularity) {
                Granularity.DAY -> loadDay(1)
                Granularity.WEEK -> loadWeek(0)
                Granularity.MONTH -> loadMonth(2)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Selects the day tab and resets week and month to the plain background and secondary text
     * color before querying one calendar day.
     */
    private suspend fun loadDay(type: Int) {
        // The float starts at 0f, and only this one collector sees it, so a new load never
        // inherits a value from an earlier one.
        val collectorState = Ref.FloatRef()
        fragment.selectedPeriod = Granularity.DAY
        AppUtils.setTextColorFromRes(binding.dayTab, R.color.text_primary)
        binding.dayTab.setBackgroundResource(R.drawable.tab_selected_bg)
        binding.weekTab.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_onPrimary))
        AppUtils.setTextColorFromRes(binding.weekTab, R.color.colorTextSecondary)
        binding.monthTab.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_onPrimary))
        AppUtils.setTextColorFromRes(binding.monthTab, R.color.colorTextSecondary)
        // One shifted calendar feeds both the visible label and the yyyy-MM-dd key, so the text
        // always names the day being queried.
        val cal = AppUtils.shiftDay(dayOffset)
        binding.dateLabel.text = AppUtils.formatDate("EEEE,dd MMMM", cal)
        val dayKey = AppUtils.formatDate("yyyy-MM-dd", cal)
        val flow = fragment.viewModel.stepsByDate(dayKey)
        // The collector receives the day key and variant index together with every list the query
        // emits.
        flow.collect(StepsSummaryCollector(fragment, binding, activity, collectorState, dayKey, type))
    }

    /**
     * Selects the week tab and resets the day and month tabs, then queries an inclusive-looking
     * start/end range from shiftWeek.
     */
    private suspend fun loadWeek(type: Int) {
        val collectorState = Ref.FloatRef()
        fragment.selectedPeriod = Granularity.WEEK
        AppUtils.setTextColorFromRes(binding.dayTab, R.color.colorTextSecondary)
        binding.dayTab.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_onPrimary))
        binding.weekTab.setBackgroundResource(R.drawable.tab_selected_bg)
        AppUtils.setTextColorFromRes(binding.weekTab, R.color.text_primary)
        binding.monthTab.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_onPrimary))
        AppUtils.setTextColorFromRes(binding.monthTab, R.color.colorTextSecondary)
        // Both bounds come back as yyyy-MM-dd strings and depend on the fragment's first day of the week as
        // well as dayOffset.
        val (start, end) = AppUtils.shiftWeek(fragment.firstDay, dayOffset)
        // Only the start's day of month is shown, followed by the end's day and short month, e.g.
        // start 2024-03-03 and end 2024-03-09 give "03 - 09 Mar".
        binding.dateLabel.text = AppUtils.reformatDate(start, "yyyy-MM-dd", "dd") +
                " - " + AppUtils.reformatDate(end, "yyyy-MM-dd", "dd MMM")
        val flow = fragment.viewModel.stepsBetween(start, end)
        // Unlike the day and month paths, this collector gets no key or label, only the shared
        // float and variant index.
        flow.collect(HistoryUpdater(fragment, binding, activity, collectorState, type))
    }

    /**
     * Selects the month tab and resets the other two. The style calls run in a different order
     * than in the other loaders, but the final look matches.
     */
    private suspend fun loadMonth(type: Int) {
        val collectorState = Ref.FloatRef()
        fragment.selectedPeriod = Granularity.MONTH
        AppUtils.setTextColorFromRes(binding.dayTab, R.color.colorTextSecondary)
        binding.dayTab.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_onPrimary))
        binding.weekTab.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_onPrimary))
        AppUtils.setTextColorFromRes(binding.weekTab, R.color.colorTextSecondary)
        AppUtils.setTextColorFromRes(binding.monthTab, R.color.text_primary)
        binding.monthTab.setBackgroundResource(R.drawable.tab_selected_bg)
        val cal = AppUtils.shiftMonth(dayOffset)
        binding.dateLabel.text = AppUtils.formatDate("MMMM yyyy", cal)
        // The query key is month-year (e.g. "03-2024"), while the collector is given the short
        // month name ("Mar") in place of a date key.
        val monthStart = AppUtils.formatDate("MM-yyyy", cal)
        val label = AppUtils.formatDate("MMM", cal)
        val flow = fragment.viewModel.stepsByMonth(monthStart)
        flow.collect(StepsSummaryCollector(fragment, binding, activity, collectorState, label, type))
    }
}
