/*
 * Collects a flow of step-record lists and, on each emission, rebuilds the owner fragment's
 * per-day historyItems and stores the current page's daily maximum in the shared FloatRef. It then
 * fills the binding's total and per-day average texts and asks the fragment to bind the matching
 * weekly chart, passing that maximum as the scale. emit only casts its untyped constructor
 * arguments and hands them to updateHistory, which branches on kind a second time. Grouping runs
 * inside withContext(Dispatchers.IO), and the view updates follow after it returns. As a result,
 * historyItems and maxHolder are complete before the texts or the chart read them.
 */
package app.history

import android.app.Activity
import app.utils.AppUtils
import app.utils.showView as show
import com.norbefen.stepper.R
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.databinding.FragmentProgressBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * The kind sets the role. Kinds 0 to 3 read each value as step records for one history page: 0
 * active time, 1 steps, 2 calories, and 3 distance. If the arguments do not match the kind, the
 * casts fail on the first emit.
 */
internal class HistoryUpdater(
    private val owner: Any,
    private val binding: Any,
    private val activity: Any,
    private val maxHolder: Any,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * All four branches perform identical casts, so they differ only in the kind that
     * updateHistory reads again. A kind outside 0 to 3 matches no branch and the emission is
     * dropped without error, which means the else branch in updateHistory is reached only for kind
     * 3.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> updateHistory(
                value as List<StepperModel>,
                owner as HistoryFragment,
                binding as FragmentProgressBinding,
                activity as android.app.Activity,
                maxHolder as Ref.FloatRef
            )

            1 -> updateHistory(
                value as List<StepperModel>,
                owner as HistoryFragment,
                binding as FragmentProgressBinding,
                activity as android.app.Activity,
                maxHolder as Ref.FloatRef
            )

            2 -> updateHistory(
                value as List<StepperModel>,
                owner as HistoryFragment,
                binding as FragmentProgressBinding,
                activity as android.app.Activity,
                maxHolder as Ref.FloatRef
            )

            3 -> updateHistory(
                value as List<StepperModel>,
                owner as HistoryFragment,
                binding as FragmentProgressBinding,
                activity as android.app.Activity,
                maxHolder as Ref.FloatRef
            )

        }
    }

    /**
     * Each branch follows the same order: clear the list, regroup on IO, set the maximum, total
     * the page's metric, show the views, then bind the chart. With an empty list the grouping is
     * skipped and maxHolder.element keeps whatever an earlier emission stored, so the chart is
     * bound with that earlier scale.
     */
    private suspend fun updateHistory(
        models: List<StepperModel>,
        owner: HistoryFragment,
        binding: FragmentProgressBinding,
        activity: android.app.Activity,
        maxHolder: Ref.FloatRef
    ) {
        when (kind) {
            0 -> {
        if (models.isNotEmpty()) {
            // The grouped items are appended rather than assigned, and the maximum and totals read
            // the whole list. Without this clear, a second emission would count every day twice.
            owner.historyItems.clear()

            withContext(Dispatchers.IO) {

                // groupBy keeps dates in order of first appearance, and group.value[0].date equals
                // the key because every record in a group shares it. For example, two records on
                // one date with 30 and 15 minutes become a single item with time 45.
                owner.historyItems.addAll(models.groupBy { model ->
                    model.date
                }.map { group ->
                    var sum = group.value.sumOf {
                        it.steps
                    }
                    var calorieSum = group.value.sumOf {
                        it.calories
                    }
                    var distanceSum = group.value.sumOf { it.distance }
                    var timeSum = group.value.sumOf { it.minutes }
                    HistoryModel(
                        group.value[0].date,
                        sum,
                        AppUtils.roundTo(calorieSum, 1),
                        AppUtils.roundTo(distanceSum, 2),
                        timeSum
                    )
                })

            }

            // maxOf is reached only when models is non-empty, so at least one grouped item exists.
            maxHolder.element = owner.historyItems.maxOf { it.time }.toFloat()
            var totalSteps = 0
            owner.historyItems.forEach { item ->
                totalSteps += item.steps
            }
            var totalTime = 0
            owner.historyItems.forEach { item ->
                totalTime += item.time
            }

            var days = owner.historyItems.size
            var avg = 0

            binding.chartView.show()
            binding.subText.show()
            // The test uses total steps, not total time, so records that carry minutes but no
            // steps show 0 in both texts.
            if (totalSteps > 0) {
                binding.valueText.text =
                    AppUtils.formatDuration(totalTime)

                // Integer division drops the remainder: 125 minutes over 2 days gives an average
                // of 62.
                avg = (totalTime / days)
                binding.subText.text =
                    AppUtils.formatDuration(avg)
            } else {
                binding.valueText.text = "0"
                binding.subText.text = "0"
            }

            owner.bindWeeklyActiveTimeChart(
                maxHolder.element, owner.firstDay, activity, binding
            )
        } else {
            // With no records, the list is emptied and both texts reset, but the chart is still
            // shown and bound so it redraws without items.
            owner.historyItems.clear()
            binding.valueText.text = "0"
            binding.subText.text = "0"
            binding.chartView.show()
            binding.subText.show()
            owner.bindWeeklyActiveTimeChart(maxHolder.element, owner.firstDay, activity, binding)
        }
            }

            1 -> {
                if (models.isNotEmpty()) {
                    owner.historyItems.clear()

                    // The aggregator only appends to historyItems and then sets maxHolder to the
                    // largest daily step count taken over that list, which is why the list is
                    // cleared just above.
                    withContext(Dispatchers.IO) {
                        DailyStepsMaxAggregator(models, owner, maxHolder)()
                    }

                    var totalSteps = 0
                    owner.historyItems.forEach { item ->
                        totalSteps += item.steps
                    }


                    var days = owner.historyItems.size
                    var avg = 0


                    binding.chartView.show()
                    binding.subText.show()
                    if (totalSteps > 0) {
                        binding.valueText.text =
                            app.utils.AppUtils.formatNumber(totalSteps)

                        // This is a whole-number average: 10001 steps over 3 days gives 3333.
                        avg = (totalSteps / days)
                        binding.subText.text = app.utils.AppUtils.formatNumber(avg)
                    } else {
                        binding.valueText.text = "0"
                        binding.subText.text = "0"
                    }

                    owner.bindWeeklyStepsChart(
                        maxHolder.element,
                        owner.firstDay,
                        activity,
                        binding
                    )
                } else {
                    // The empty case resets the texts to "0", matching the step page's integer
                    // format.
                    owner.historyItems.clear()
                    binding.valueText.text = "0"
                    binding.subText.text = "0"
                    binding.chartView.show()
                    binding.subText.show()
                    owner.bindWeeklyStepsChart(
                        maxHolder.element,
                        owner.firstDay,
                        activity,
                        binding
                    )
                }
            }

            2 -> {
                if (models.isNotEmpty()) {
                    owner.historyItems.clear()

                    withContext(Dispatchers.IO) {

                        owner.historyItems.addAll(models.groupBy { model ->
                            model.date
                        }.map { group ->
                            var sum = group.value.sumOf {
                                it.steps
                            }
                            var calorieSum = group.value.sumOf {
                                it.calories
                            }
                            var distanceSum = group.value.sumOf { it.distance }
                            var timeSum = group.value.sumOf { it.minutes }
                            HistoryModel(
                                group.value[0].date,
                                sum,
                                AppUtils.roundTo(calorieSum, 1),
                                AppUtils.roundTo(distanceSum, 2),
                                timeSum
                            )
                        })

                    }

                    // Each day's calories already went through AppUtils.roundTo with 1, so this
                    // maximum and the total below use those per-day values.
                    maxHolder.element = owner.historyItems.maxOf { it.calories }.toFloat()
                    var totalSteps = 0
                    owner.historyItems.forEach { item ->
                        totalSteps += item.steps
                    }
                    var calorieTotal = 0.0
                    owner.historyItems.forEach { item ->
                        calorieTotal += item.calories
                    }
                    var days = owner.historyItems.size
                    var avg = 0.0


                    binding.chartView.show()
                    binding.subText.show()
                    // As on the other pages, the guard is total steps, so calories alone never
                    // fill the texts.
                    if (totalSteps > 0) {
                        binding.valueText.text =
                            AppUtils.roundTo(calorieTotal, 1).toString()

                        // Floating-point division keeps the fraction: 25.5 over 2 days gives 12.75
                        // before it is passed to AppUtils.roundTo with 1 for display.
                        avg = calorieTotal / days
                        binding.subText.text =
                            AppUtils.roundTo(avg, 1).toString()
                    } else {
                        binding.valueText.text = "0.0"
                        binding.subText.text = "0.0"
                    }
                    owner.bindWeeklyCaloriesChart(
                        maxHolder.element,
                        owner.firstDay,
                        activity,
                        binding
                    )
                } else {
                    // The empty case uses "0.0", matching the decimal format of the calorie texts.
                    owner.historyItems.clear()
                    binding.valueText.text = "0.0"
                    binding.subText.text = "0.0"
                    binding.chartView.show()
                    binding.subText.show()
                    owner.bindWeeklyCaloriesChart(
                        maxHolder.element,
                        owner.firstDay,
                        activity,
                        binding
                    )
                }

            }

            else -> {
                // Distance page. Because emit forwards only kinds 0 to 3, this branch runs only
                // for kind 3.
                if (models.isNotEmpty()) {
                    owner.historyItems.clear()

                    withContext(Dispatchers.IO) {

                        owner.historyItems.addAll(models.groupBy { model ->
                            model.date
                        }.map { group ->
                            var sum = group.value.sumOf {
                                it.steps
                            }
                            var calorieSum = group.value.sumOf {
                                it.calories
                            }
                            var distanceSum = group.value.sumOf { it.distance }
                            var timeSum = group.value.sumOf { it.minutes }
                            HistoryModel(
                                group.value[0].date,
                                sum,
                                AppUtils.roundTo(calorieSum, 1),
                                AppUtils.roundTo(distanceSum, 2),
                                timeSum
                            )
                        })
                    }

                    // Each day's distance already went through AppUtils.roundTo with 2 before this
                    // maximum is taken, and the chart scale stays in the stored unit whatever
                    // distanceUnit is.
                    maxHolder.element = owner.historyItems.maxOf { it.distance }.toFloat()
                    var totalSteps = 0
                    owner.historyItems.forEach { item ->
                        totalSteps += item.steps
                    }
                    var distanceTotal = 0.0
                    owner.historyItems.forEach { item ->
                        distanceTotal += item.distance
                    }


                    var days = owner.historyItems.size
                    var avgKm = 0.0
                    var avgMile = 0.0


                    binding.chartView.show()
                    binding.subText.show()
                    if (totalSteps > 0) {
                        // Only the exact string "Km" selects the kilometre texts; any other value,
                        // including a different casing, takes the mile branch.
                        if (owner.distanceUnit == "Km") {
                            binding.valueText.text = String.format(
                                "%s " + owner.getString(R.string.distnace_km),
                                AppUtils.roundTo(distanceTotal, 2).toString()
                            )
                            avgKm = distanceTotal / days
                            binding.subText.text = String.format(
                                "%s " + owner.getString(R.string.distnace_km),
                                AppUtils.roundTo(avgKm, 2).toString()
                            )
                        } else {
                            // The total goes through AppUtils.roundTo with 2 first and is then
                            // divided by 1.609. For example, 3.22 becomes about 2.0012 before it
                            // is passed through AppUtils.roundTo again for display.
                            var mileTotal =
                                AppUtils.roundTo(distanceTotal, 2) / 1.609
                            binding.valueText.text = String.format(
                                "%s " + owner.getString(R.string.distnace_mile),
                                AppUtils.roundTo(mileTotal, 2).toString()
                            )
                            // The average divides the converted total, not the kilometre one, so
                            // both mile texts derive from the same mileTotal.
                            avgMile = mileTotal / days
                            binding.subText.text = String.format(
                                "%s " + owner.getString(R.string.distnace_mile),
                                AppUtils.roundTo(avgMile, 2).toString()
                            )

                        }
                    } else {
                        // Zero steps on the page leaves both distance texts at "0.0" with no unit
                        // label.
                        binding.valueText.text = "0.0"
                        binding.subText.text = "0.0"
                    }
                    owner.bindWeeklyDistanceChart(
                        maxHolder.element,
                        owner.firstDay,
                        activity,
                        binding
                    )
                } else {
                    // With no records the texts reset without a unit label, and the chart is bound
                    // with the scale kept from the last non-empty emission.
                    owner.historyItems.clear()
                    binding.valueText.text = "0.0"
                    binding.subText.text = "0.0"
                    binding.chartView.show()
                    binding.subText.show()
                    owner.bindWeeklyDistanceChart(
                        maxHolder.element,
                        owner.firstDay,
                        activity,
                        binding
                    )
                }

            }
        }
    }
}
