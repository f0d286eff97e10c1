/*
 * Builds one HistoryModel per date by summing the steps, calories, distance and minutes of that
 * date's records. It appends these to the owner's historyItems, then writes the largest daily step
 * count, as a float, into the shared FloatRef for the caller to read.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref

/** Groups the records by date into history items and stores the largest daily step count. */
internal class DailyStepsMaxAggregator(
    private val models: List<StepperModel>,
    private val owner: HistoryFragment,
    private val maxHolder: Ref.FloatRef,
) {
    suspend operator fun invoke() {
        val grouped = models.groupBy { model ->
            model.date
        }.map { group ->
            val steps = group.value.sumOf {
                it.steps
            }
            val calories = group.value.sumOf {
                it.calories
            }
            val distance = group.value.sumOf { it.distance }
            val time = group.value.sumOf { it.minutes }
            HistoryModel(
                group.key,
                steps,
                AppUtils.roundTo(calories, 1),
                AppUtils.roundTo(distance, 2),
                time
            )
        }

        owner.historyItems.addAll(grouped)
        // The maximum covers the whole list, including items added before this call, and maxOf
        // throws if historyItems is empty.
        maxHolder.element = owner.historyItems.maxOf { it.steps }.toFloat()
    }
}
