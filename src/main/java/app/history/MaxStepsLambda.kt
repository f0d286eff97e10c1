/*
 * Appends one history entry per stepper row, keeping each row's hour, to the fragment's shared
 * list. It then writes the highest step count in that list into the caller's float reference, so
 * the caller can read it after the block runs.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Copies [models] into the fragment's history and stores the highest step count in [maxSteps]. */
class MaxStepsLambda(
    private val fragment: HistoryFragment,
    private val models: List<StepperModel>,
    private val maxSteps: Ref.FloatRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        models.forEach { row ->
            fragment.historyItems.add(
                HistoryModel(
                    row.date,
                    row.steps,
                    AppUtils.roundTo(row.calories,1),
                    AppUtils.roundTo(row.distance,2),
                    row.minutes,
                    row.hour
                )
            )
        }
        // The maximum covers earlier items too, and maxOf throws if the list is empty.
        maxSteps.element = fragment.historyItems.maxOf { model ->
            model.steps
        }.toFloat()
    }

}
