/*
 * Appends one history entry per stepper row, keeping its hour, to the fragment's shared list. It
 * then writes the longest time in that list into the caller's float reference.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Copies [models] into the fragment's history and stores the longest time in [maxTime]. */
class MaxTimeLambda(
    private val fragment: HistoryFragment,
    private val models: List<StepperModel>,
    private val maxTime: Ref.FloatRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rows are not grouped, so several rows for one date give several entries, in the given
        // order.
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
        // maxOf throws if the list is empty.
        maxTime.element = fragment.historyItems.maxOf { model ->
            model.time
        }.toFloat()
    }

}
