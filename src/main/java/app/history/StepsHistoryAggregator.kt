/*
 * Turns the step records into one HistoryModel per date by summing their steps, calories, distance
 * and minutes. It adds those items to the owner's historyItems and stores the highest daily step
 * count, converted to float, in the FloatRef shared with the caller.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref

/** Groups the records by date into history items and stores the largest daily step count. */
internal class StepsHistoryAggregator(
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

        // The items are appended, not substituted, so the caller must clear historyItems
        // beforehand to avoid duplicate dates.
        owner.historyItems.addAll(grouped)
        // maxOf scans every item in the list and throws when the list is empty.
        maxHolder.element = owner.historyItems.maxOf { it.steps }.toFloat()
    }
}
