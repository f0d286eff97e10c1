/*
 * Sums the rows' steps per date, then walks seven consecutive dates from weekStart so every day
 * gets an entry, 0 when no row matches. It then posts the drawing along with completedCounter.
 */
package app.history

import android.widget.ImageView
import app.utils.AppUtils
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.core.appUtills.DonutProgress
import com.norbefen.stepper.databinding.HomeBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Home's week (StepsSummaryCollector's home branch): the steps of each of the 7 days from the first day of the week,
 * in ring order, then the rings, icons and goal count are drawn on the main thread.
 */
internal fun WeekLabelsLoader(
    rows: List<StepperModel>,
    fragment: HomeFragment,
    completedCounter: Ref.IntRef,
    binding: HomeBinding,
    dayProgressRings: List<DonutProgress>,
    dayIcons: List<ImageView>,
) {
    // Rows that share a date are added together, so rows of 3000 and 1200 on one day give 4200.
    val stepsByDate = rows.groupBy { it.date }.mapValues { (_, records) -> records.sumOf { it.steps } }
    val days = ArrayList<Pair<*, *>>()
    val day = weekStart(fragment.firstDay)
    repeat(7) {
        val date = AppUtils.formatDate("yyyy-MM-dd", day.time)
        days.add(Pair(date, stepsByDate[date] ?: 0))
        day.add(Calendar.DAY_OF_MONTH, 1)
    }
    AppUtils.postDelayed(Runnable { weeklyProgressCoroutine(days, completedCounter, fragment, binding, dayProgressRings, dayIcons) }, 0L)
}

/** The current week's first day (firstDay as Calendar.SUNDAY..SATURDAY). */
internal fun weekStart(firstDay: Int): Calendar = Calendar.getInstance().apply {
    // firstDayOfWeek is set before DAY_OF_WEEK so the day is found within the week that starts on
    // firstDay; on a Saturday with a Sunday start, this moves back six days.
    firstDayOfWeek = firstDay
    set(Calendar.DAY_OF_WEEK, firstDay)
}
