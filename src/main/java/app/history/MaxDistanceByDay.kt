/*
 * Sums the records per date into HistoryModel rows appended to base.historyItems, then stores the
 * longest rounded daily distance in maxValue.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import kotlin.jvm.internal.Ref

internal fun MaxDistanceByDay(
    historyList: List<StepperModel>,
    base: HistoryFragment,
    maxValue: Ref.FloatRef,
) {
    // Each distinct date becomes one group, and dates keep the order they first appear in
    // historyList.
    val grouped = historyList.groupBy { it.date }
    grouped.forEach { (date, records) ->
        var totalSteps = 0
        var totalCalories = 0.0
        var totalDistance = 0.0
        var totalMinutes: Int = 0
        records.forEach {
            totalSteps += it.steps
            totalCalories += it.calories
            totalDistance += it.distance
            totalMinutes += it.minutes
        }
        base.historyItems.add(
            HistoryModel(
                date,
                totalSteps,
                AppUtils.roundTo(totalCalories, 1),
                AppUtils.roundTo(totalDistance, 2),
                totalMinutes
            )
        )
    }
    // The maximum spans the whole historyItems list, including rows from before this call, and
    // uses the distances already rounded to two decimals; an empty list throws.
    maxValue.element = base.historyItems.maxOf { it.distance }.toFloat()
}
