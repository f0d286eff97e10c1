/*
 * Turns stepper rows into one history entry per date, as a suspend block run on a coroutine scope.
 * Rows are grouped by date, their fields summed and each total appended to the fragment's shared
 * history list. Then the longest time in that whole list goes into the caller's float reference.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Sums [models] per date into the fragment's history and stores the longest time in [maxTime]. */
class DailyHistoryLambda(
    private val fragment: HistoryFragment,
    private val models: List<StepperModel>,
    private val maxTime: Ref.FloatRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // groupBy keeps dates in first-seen order, so two rows for one date with 100 and 250 steps
        // become one entry of 350 steps.
        val groupedByDate: Map<String, List<StepperModel>> = models.groupBy { it.date }
        for ((date, group) in groupedByDate) {
            val totalSteps = group.sumOf { it.steps }
            val totalCalories = group.sumOf { it.calories }
            val totalDistance = group.sumOf { it.distance }
            val totalTime = group.sumOf { it.minutes }
            fragment.historyItems.add(
                HistoryModel(
                    date = date,
                    steps = totalSteps,
                    calories = AppUtils.roundTo(totalCalories, 1),
                    distance = AppUtils.roundTo(totalDistance, 2),
                    time = totalTime
                )
            )
        }

        // This scans every item in the list, including ones added before this call, and maxOf
        // throws if the list is empty.
        maxTime.element = fragment.historyItems.maxOf { model ->
            model.time
        }.toFloat()
    }
}
