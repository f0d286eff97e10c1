/*
 * Builds the week's yyyy-MM-dd bounds from one Calendar, then suspends while collecting the view
 * model's step rows between those bounds. Each emission reaches StepsSummaryCollector with code 8.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.databinding.HomeBinding
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Home's week: collects the step rows from the first day of the week to the seventh into StepsSummaryCollector's
 * home branch (weekday headers, the 7 day rings and icons, the goal count).
 */
class StepperStateCollector(
    private val fragment: HomeFragment,
    private val completion: Any?,
    private val binding: HomeBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val day = weekStart(fragment.firstDay)
        val from = AppUtils.formatDate("yyyy-MM-dd", day.time)
        // The same Calendar moves on 6 days, so the range is inclusive: a week starting on Monday
        // ends on Sunday.
        day.add(Calendar.DAY_OF_MONTH, 6)
        val to = AppUtils.formatDate("yyyy-MM-dd", day.time)
        val headers = arrayOf(binding.dayLabel1, binding.dayLabel2, binding.dayLabel3, binding.dayLabel4, binding.dayLabel5, binding.dayLabel6, binding.dayLabel7)
        // Rings and icons are passed in Monday-to-Sunday order whatever firstDay is, while the day
        // lists built from weekStart begin on firstDay.
        val rings = listOf(binding.mondayProgress, binding.tuesdayProgress, binding.wednesdayProgress, binding.thursdayProgress, binding.fridayProgress, binding.saturdayProgress, binding.sundayProgress)
        val icons = listOf(binding.mondayImage, binding.tuesdayImage, binding.wednesdayImage, binding.thursdayImage, binding.fridayImage, binding.saturdayImage, binding.sundayImage)
        fragment.viewModel.stepsBetween(from, to).collect(StepsSummaryCollector(fragment, headers, binding, rings, icons, 8))
    }
}
