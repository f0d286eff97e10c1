/*
 * Adds one HistoryModel per record, keeping its hour and rounding its values, then sets maxValue
 * to the greatest rounded distance.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref

internal fun MaxDistanceFromRecords(
    records: List<StepperModel>,
    maxValue: Ref.FloatRef,
    base: HistoryFragment,
) {
    records.forEach {
        base.historyItems.add(
            HistoryModel(
                it.date,
                it.steps,
                AppUtils.roundTo(it.calories, 1),
                AppUtils.roundTo(it.distance, 2),
                it.minutes,
                it.hour
            )
        )
    }
    // The maximum covers every row in historyItems, including earlier ones, and throws when the
    // list is empty.
    maxValue.element = base.historyItems.maxOf { it.distance }.toFloat()
}
