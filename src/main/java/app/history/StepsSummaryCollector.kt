/*
 * Turns each flow emission of step records into the totals, averages, labels and charts of a
 * history or home screen, picking one fixed rendering path from the switchIndex given at
 * construction. emit routes indices 0–7 to updateSummary and handles every other index inline,
 * where it writes weekday header labels and then either runs WeekLabelsLoader on the IO dispatcher
 * or writes a goals counter. For indices 0–7, updateSummary clears the fragment's shared
 * historyItems list and waits for an IO step. Back on the calling context it sums steps, time,
 * calories or distance from historyItems and calls one of the fragment's chart binders. Every
 * constructor value is cast for the path taken, so a value of the wrong type throws
 * ClassCastException at that cast.
 */
package app.history

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.norbefen.stepper.core.appUtills.DonutProgress
import base.BaseDialogFragment
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.databinding.FragmentProgressBinding
import com.norbefen.stepper.databinding.HomeBinding
import app.utils.AppUtils
import com.norbefen.stepper.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects one emission per refresh and renders it according to switchIndex. The loosely typed
 * constructor values are cast per branch. Indices 0–7 expect a FragmentProgressBinding, an Activity,
 * a Ref.FloatRef scale and a String unit label. Any other index expects a HomeFragment, an
 * Array<TextView>, a HomeBinding, a List<String> and a List<Float>.
 */
class StepsSummaryCollector(
    val fragment: BaseDialogFragment,
    val binding: Any,
    val activity: Any,
    val scaleRef: Any,
    val unitLabel: Any,
    val switchIndex: Int
): FlowCollector<Any?> {

    /**
     * A value that is not a List throws at the cast. The element type of the List cast is erased,
     * so a wrong element type only surfaces later, when an element is read as StepperModel.
     */
    override suspend fun emit(value: Any?) {
        // Indices 0, 1, 4 and 6 receive per-hour StepperModel rows. Indices 2, 3, 5 and 7
        // receive per-day StepperModel rows.
        when (switchIndex){
            // All eight numbered branches forward the same cast list. The differences between
            // indices live in updateSummary, which reads switchIndex again.
            0 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            1 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            2 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            3 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            4 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            5 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            6 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            7 -> {
                updateSummary(
                    list = value as List<StepperModel>
                )
            }
            else -> {
                // The rows are typed as nullable here, and the loader call below recasts the same
                // reference to a non-null element type without copying or filtering it.
                val list = value as List<StepperModel?>
                // Ref.IntRef starts with element 0 and is handed to WeekLabelsLoader as a shared
                // mutable counter. In the empty-list branch nothing writes to it before it is
                // read.
                val progress = Ref.IntRef()
                // Weekday labels ordered from the configured first day of the week
                val dayLabels = when ((fragment as HomeFragment).firstDay) {
                    // Views are filled by position, so for firstDay 3 view 0 shows "T" and view 6
                    // shows "M".
                    1 -> listOf("S", "M", "T", "W", "T", "F", "S")
                    2 -> listOf("M", "T", "W", "T", "F", "S", "S") // Monday
                    3 -> listOf("T", "W", "T", "F", "S", "S", "M") // Tuesday
                    4 -> listOf("W", "T", "F", "S", "S", "M", "T") // Wednesday
                    5 -> listOf("T", "F", "S", "S", "M", "T", "W") // Thursday
                    6 -> listOf("F", "S", "S", "M", "T", "W", "T") // Friday
                    7 -> listOf("S", "S", "M", "T", "W", "T", "F") // Saturday
                    else ->  emptyList()
                }
                // Labels are written only when firstDay is 1–7. Any other value leaves the
                // existing header text in place. binding must hold at least 7 views.
                if(dayLabels.isNotEmpty() && dayLabels.size == 7){
                    // The unchecked Array<TextView> cast is repeated for every label, and the view
                    // at index 0 always receives the configured first day.
                    dayLabels.forEachIndexed { index, label ->
                        (binding as Array<TextView>)[index].text = label
                    }
                }
                if (list.isNotEmpty()) {
                    // withContext suspends emit until the IO block returns. The upstream flow
                    // therefore cannot deliver the next value before the loader call has finished.
                    withContext(Dispatchers.IO) {
                        // On this path the loose values take different meanings than for 0–7.
                        // activity is cast to the HomeBinding, scaleRef to a list of DonutProgress
                        // views and unitLabel to a list of ImageView.
                        WeekLabelsLoader(
                            list as List<StepperModel>,
                            fragment as HomeFragment,
                            progress,
                            activity as HomeBinding,
                            scaleRef as List<DonutProgress>,
                            unitLabel as List<ImageView>
                        )
                    }
                }else{
                    // progress.element is still 0 here, so the text reads "0/7" followed by a
                    // space and the goals string resource.
                    val finalProgress = "${progress.element}/7 ${(fragment as HomeFragment).getString(R.string.goals)}"
                    (activity as HomeBinding).weekGoalsText.text = finalProgress
                }
            }
        }
    }

    /**
     * Each branch follows the same pattern. It clears historyItems, runs a loader on IO, then
     * reads historyItems to fill the totals and bind the chart. Clearing first keeps an earlier
     * emission from adding to these sums. Indices 0, 1, 4 and 6 hide the average caption and the average
     * line. Indices 2, 3, 5 and the rest show both.
     */
    suspend fun updateSummary(list: List<Any>) {
        // The figures shown are steps for 0 and 3, active time for 1 and 2, calories for 4 and 5,
        // and distance for 6 and for every other index. Each branch calls its own fixed chart
        // binder with the same four arguments.
        when (switchIndex) {
            0 -> {
                // On an empty list no IO step runs, but the chart binder is still called, after
                // historyItems has been cleared.
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        totalText.text = "0"
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                    }
                    fragment.bindHourlyCaloriesChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    // The clear above runs on the calling context before the hop to IO, so the IO
                    // step starts from an empty historyItems. The loader is invoked with the
                    // withContext CoroutineScope as its argument.
                    withContext(Dispatchers.IO) {
                        MaxStepsLambda(fragment, list as List<StepperModel>, (scaleRef as Ref.FloatRef))(this)
                    }
                    // The sums read whatever historyItems holds once the IO block has returned. An
                    // empty list gives 0 and falls through to the "0" text.
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                        if (total > 0) {
                            // formatNumber only runs for a positive total, so a zero total never
                            // reaches it.
                            totalText.text = AppUtils.formatNumber(total)
                        }else{
                            totalText.text = "0"
                        }
                    }
                    fragment.bindHourlyCaloriesChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            1 -> {
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        totalText.text = "0"
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                    }
                    fragment.bindHourlyActiveTimeChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        MaxTimeLambda(fragment, list as List<StepperModel>, (scaleRef as Ref.FloatRef))(this)
                    }
                    // The total in steps decides whether the time is shown. The displayed value is
                    // the summed time. When the step total is 0, totalText shows "0".
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    // Both sums are taken over the same rows. For example, steps 0 and 500 with
                    // times 0 and 300 give total 500, so the text shows formatDuration(300).
                    val totalTime: Int = fragment.historyItems.sumOf { it.time }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                        if (total > 0) {
                            totalText.text = AppUtils.formatDuration(totalTime)
                        }else{
                            totalText.text = "0"
                        }
                    }
                    fragment.bindHourlyActiveTimeChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            2 -> {
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        totalText.text = "0"
                        averageText.text = "0"
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                    }
                    fragment.bindMonthlyActiveTimeChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        DailyHistoryLambda(fragment, list as List<StepperModel>, (scaleRef as Ref.FloatRef))(this)
                    }
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    // count is the number of rows in historyItems after the IO step, not the size
                    // of list. A positive total needs at least one row, so the division below
                    // never sees a count of 0.
                    val count: Int = fragment.historyItems.size
                    val totalTime: Int = fragment.historyItems.sumOf { it.time }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                        if (total > 0) {
                            totalText.text = AppUtils.formatDuration(totalTime)
                            // Integer division truncates, so a totalTime of 3700 over 3 rows
                            // passes 1233 to formatDuration.
                            averageText.text = AppUtils.formatDuration((totalTime / count))
                        }else{
                            totalText.text = "0"
                            averageText.text = "0"
                        }
                    }
                    fragment.bindMonthlyActiveTimeChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            3 -> {
                // Prints whether the list is non-empty to standard output on every emission for
                // this index.
                println("listNot -> ${list.isNotEmpty()}")
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        totalText.text = "0"
                        averageText.text = "0"
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                    }
                    fragment.bindMonthlyStepsChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        // Unlike the loaders in branches 0–2, this aggregator is invoked with no
                        // scope argument.
                        StepsHistoryAggregator(list as List<StepperModel>, fragment, (scaleRef as Ref.FloatRef))()
                    }
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    val count: Int = fragment.historyItems.size
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                        if (total > 0) {
                            totalText.text = AppUtils.formatNumber(total)
                            // Integer division here too: a total of 10 steps over 3 rows displays
                            // formatNumber(3).
                            averageText.text = AppUtils.formatNumber((total / count))
                        }else{
                            totalText.text = "0"
                            averageText.text = "0"
                        }
                    }
                    fragment.bindMonthlyStepsChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            4 -> {
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        // The calorie branches use "0.0" for empty text, so the empty and
                        // non-empty texts both carry one decimal place.
                        totalText.text = "0.0"
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                    }
                    fragment.bindHourlyStepsChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        MaxCaloriesFromRecords(list as List<StepperModel>, (scaleRef as Ref.FloatRef), fragment)
                    }
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    // sumOf with a Double selector returns a Double, so fractional calories are
                    // kept until roundTo.
                    val totalCal: Double = fragment.historyItems.sumOf { it.calories }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                        // The step total gates the calorie text. When it is 0, totalText shows
                        // "0.0".
                        if (total > 0) {
                            // Only the calorie sum is shown here. The step total is used solely to
                            // choose between this text and "0.0".
                            totalText.text = AppUtils.roundTo(totalCal, 1).toString()
                        }else{
                            totalText.text = "0.0"
                        }
                    }
                    fragment.bindHourlyStepsChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            5 -> {
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        totalText.text = "0.0"
                        averageText.text = "0.0"
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                    }
                    fragment.bindMonthlyCaloriesChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        MaxCaloriesByDayGrouped(list as List<StepperModel>, fragment, (scaleRef as Ref.FloatRef))
                    }
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    // As in branch 2, count is the number of rows after the IO step, not the size
                    // of the emitted list.
                    val count: Int = fragment.historyItems.size
                    val totalCal: Double = fragment.historyItems.sumOf { it.calories }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                        if (total > 0) {
                            totalText.text = AppUtils.roundTo(totalCal, 1).toString()
                            // The average divides the unrounded calorie sum and then rounds it,
                            // e.g. 12.4 over 4 rows is 3.1 before rounding to one place.
                            averageText.text = AppUtils.roundTo((totalCal / count), 1).toString()
                        }else{
                            totalText.text = "0.0"
                            averageText.text = "0.0"
                        }
                    }
                    fragment.bindMonthlyCaloriesChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            6 -> {
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                        // The unit test compares distanceUnit with the exact string "Km". Any
                        // other value, including a different case, takes the miles path.
                        if (fragment.distanceUnit == "Km") {
                            // String.format renders the Double 0.0 through %s as "0.0", followed
                            // by a space and the unit string.
                            totalText.text = String.format("%s " + fragment.getString(R.string.km), 0.0)
                        } else {
                            totalText.text = String.format("%s " + fragment.getString(R.string.miles), 0.0)
                        }
                    }
                    fragment.bindHourlyDistanceChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        MaxDistanceFromRecords(list as List<StepperModel>, (scaleRef as Ref.FloatRef), fragment)
                    }
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    // The distance sum is formatted directly under the km label. For miles it is
                    // converted by the division below.
                    val totalDist: Double = fragment.historyItems.sumOf { it.distance }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.hideView(chartView)
                        AppUtils.hideView(averageText)
                        if (total > 0) {
                            if (fragment.distanceUnit == "Km") {
                                totalText.text = String.format("%s " + fragment.getString(R.string.km), AppUtils.roundTo(totalDist, 2).toString())
                                averageText.text = String.format("%s " + fragment.getString(R.string.km), AppUtils.roundTo(totalDist, 2).toString())
                            } else {
                                // The total is rounded to two places before and after dividing by
                                // 1.609. For example, 5.0 becomes about 3.1075 before the second
                                // rounding.
                                val mile = AppUtils.roundTo( totalDist, 2) / 1.609
                                totalText.text = String.format("%s " + fragment.getString(R.string.miles), AppUtils.roundTo(mile, 2).toString())
                                averageText.text = String.format("%s " + fragment.getString(R.string.miles), AppUtils.roundTo(mile, 2).toString())
                            }
                        }else{
                            // In the zero case the unit string is chosen inline with the same "Km"
                            // test used above.
                            totalText.text = String.format("%s " + fragment.getString(if (fragment.distanceUnit == "Km") R.string.km else R.string.miles), 0.0)
                        }
                    }
                    fragment.bindHourlyDistanceChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
            else -> {
                // This branch covers every index other than 0–6, including negative ones. It
                // mirrors branch 5 with distance in place of calories.
                if(list.isEmpty()) {
                    (fragment as HistoryFragment).historyItems.clear()
                    (binding as FragmentProgressBinding).apply {
                        totalText.text = "0.0"
                        averageText.text = "0.0"
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                    }
                    fragment.bindMonthlyDistanceChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }else{
                    (fragment as HistoryFragment).historyItems.clear()
                    withContext(Dispatchers.IO) {
                        MaxDistanceByDayGrouped(list as List<StepperModel>, fragment, (scaleRef as Ref.FloatRef))
                    }
                    val total: Int = fragment.historyItems.sumOf { it.steps }
                    val count: Int = fragment.historyItems.size
                    // The average below uses this raw sum. For example, 10.0 km over 4 rows gives
                    // 2.5 before rounding.
                    val totalDist: Double = fragment.historyItems.sumOf { it.distance }
                    (binding as FragmentProgressBinding).apply {
                        AppUtils.showView(chartView)
                        AppUtils.showView(averageText)
                        if (total > 0) {
                            if (fragment.distanceUnit == "Km") {
                                totalText.text = String.format("%s " + fragment.getString(R.string.km), AppUtils.roundTo(totalDist, 2).toString())
                                averageText.text = String.format("%s " + fragment.getString(R.string.km), AppUtils.roundTo((totalDist / count), 2).toString())
                            } else {
                                // The miles total is converted from the total already rounded to
                                // two places, then rounded again.
                                val mile = AppUtils.roundTo( totalDist, 2) / 1.609
                                totalText.text = String.format("%s " + fragment.getString(R.string.miles), AppUtils.roundTo(mile, 2).toString())
                                // The miles average divides the converted and rounded miles figure
                                // by count, not the raw km sum.
                                averageText.text = String.format("%s " + fragment.getString(R.string.miles), AppUtils.roundTo((mile / count), 2).toString())
                            }
                        }else{
                            // Unlike branch 6, the zero case here writes "0.0" without a unit
                            // label.
                            totalText.text = "0.0"
                            averageText.text = "0.0"
                        }
                    }
                    // The chart is bound after the text fields, from the historyItems left by this
                    // pass.
                    fragment.bindMonthlyDistanceChart(binding, activity as Activity, (scaleRef as Ref.FloatRef).element, unitLabel as String)
                }
            }
        }
    }
}
