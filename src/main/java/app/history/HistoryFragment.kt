/*
 * Draws activity history as one bar chart that is rebuilt for each pairing of metric and period:
 * hourly slots, slots for each date of a month, and slots for each date of a week, covering steps,
 * distance, calories and active time. The fragment holds the shared state (historyItems, stepGoal,
 * distanceUnit and the one-shot animateOnDraw flag), and twelve companion binders read that state
 * and rewrite every setting of the single chart in FragmentProgressBinding. Most binders follow
 * one order: derive an axis top from maxValue, install a marker, configure both axes, build slot
 * lists from AppUtils and fill them from historyItems, assign the data, install a selection
 * listener, set or clear the highlight on today's slot, optionally animate, then invalidate. Tab
 * and navigation clicks go through PeriodClickAction, and refreshCharts hands the current
 * selection to InsightsLaunchAction.
 */
package app.history

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.chartmarker.BarChartMarkerView
import app.chartmarker.LabelledBarMarkerView
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.norbefen.stepper.R
import com.norbefen.stepper.data.model.HistoryModel
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import com.norbefen.stepper.databinding.FragmentProgressBinding
import app.model.Granularity
import app.model.Metric
import listener.StepsMonthlySelectionListener
import kotlinx.coroutines.Job
import app.utils.AppUtils
import utils.GoalBarDataSet
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Hosts the history charts. The companion binders redraw the same chart for each metric and
 * period, so every binder resets markers, highlights and data itself.
 */
class HistoryFragment : BaseFragment() {

    /**
     * Returns the binding held by BaseFragment, typed as nullable. It is null whenever the base
     * class holds none, so callers must check it before touching the chart.
     */
    val chartBinding: FragmentProgressBinding? get() = binding
    var loadJob: Job? = null

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    val viewModel: HomeViewModel by activityViewModels()


    /**
     * The starting selection. setupViews passes these two fields to the first refreshCharts call,
     * so steps by week is drawn first unless they are changed before the views are set up.
     */
    var selectedMetric = Metric.STEPS
    var selectedPeriod = Granularity.WEEK


    /**
     * The data every binder draws. Hourly charts match items by hour, and monthly and weekly
     * charts match them by date. It must be filled before a bind call runs.
     */
    val historyItems = ArrayList<HistoryModel>()
    var isLoading = false
    var popupWindow: PopupWindow? = null
    /**
     * A one-shot flag. Each binder clears it before animating, so only the first draw after it is
     * set animates.
     */
    var animateOnDraw = false
    /**
     * The threshold for bar colours in the steps charts and for raising their axis top. A day
     * counts as meeting it when equal or above.
     */
    var stepGoal = 5000
    /**
     * The weekly binders take firstDay as a parameter and never read this field. Their member
     * wrappers also take it as a parameter, so each caller decides whether to pass this value.
     */
    var firstDay = 1
    /**
     * Compared against the exact string "Km". Every other value is treated as miles.
     */
    var distanceUnit = "Km"

    /**
     * Goes through AppUtils.runIfFragmentAttached instead of calling setHasOptionsMenu directly.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        AppUtils.runIfFragmentAttached(this) {
            // Passing false keeps this fragment from adding items to the host's options menu.
            setHasOptionsMenu(false)
        }
    }

    /**
     * Wraps the selection in an InsightsLaunchAction and hands it to
     * AppUtils.runIfFragmentAttached.
     */
    fun refreshCharts(chartBinding: FragmentProgressBinding, metric: Metric, period: Granularity, offset: Int) {
        // The offset is forwarded unchanged. setupViews passes 0 for the first draw, and the
        // binding given here is the one the action receives.
        AppUtils.runIfFragmentAttached(this, InsightsLaunchAction(this, metric, period, chartBinding, offset))
    }

    override fun setupViews(binding: FragmentProgressBinding) {
        // Each view gets a PeriodClickAction whose index is its position in this list: 0 for
        // dayTab, 1 for weekTab, 2 for monthTab, 3 for navBackChart and 4 for navForwardChart.
        // Reordering the list changes which index each view sends.
        listOf(binding.dayTab, binding.weekTab, binding.monthTab, binding.navBackChart, binding.navForwardChart).forEachIndexed { i, v -> AppUtils.setOnClickAction(v, PeriodClickAction(this, binding, i)) }
        // A PopupFactory is built with code 0 and invoked at once with the host activity.
        // requireActivity throws IllegalStateException if the fragment is not attached at this
        // point.
        PopupFactory(this, 0)(requireActivity())
        // The first draw uses the current selectedMetric and selectedPeriod with offset 0, after
        // the click actions above are in place.
        refreshCharts(binding, selectedMetric, selectedPeriod, 0)
    }

    /**
     * Each handler builds a fresh ProgressMetricClickAction and invokes it immediately. The
     * handlers differ only in the Int passed as the third argument. requireActivity throws
     * IllegalStateException when no activity is attached.
     */
    fun stepClick() = ProgressMetricClickAction(requireActivity(), this, 0)()
    fun calorieClick() = ProgressMetricClickAction(requireActivity(), this, 1)()
    fun durationClick() = ProgressMetricClickAction(requireActivity(), this, 2)()
    fun sessionClick() = ProgressMetricClickAction(requireActivity(), this, 2)()
    fun distanceClick() = ProgressMetricClickAction(requireActivity(), this, 3)()

    /**
     * The member wrappers pass this fragment to the matching companion binder, so a caller can use
     * either form. The hourly and monthly wrappers keep the parameter order binding, activity,
     * maxValue, label.
     */
    fun bindHourlyStepsChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindHourlyStepsChart(this, binding, activity, maxValue, label)
    fun bindHourlyDistanceChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindHourlyDistanceChart(this, binding, activity, maxValue, label)
    fun bindHourlyCaloriesChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindHourlyCaloriesChart(this, binding, activity, maxValue, label)
    fun bindHourlyActiveTimeChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindHourlyActiveTimeChart(this, binding, activity, maxValue, label)
    fun bindMonthlyCaloriesChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindMonthlyCaloriesChart(this, binding, activity, maxValue, label)
    fun bindMonthlyDistanceChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindMonthlyDistanceChart(this, binding, activity, maxValue, label)
    fun bindMonthlyStepsChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindMonthlyStepsChart(this, binding, activity, maxValue, label)
    fun bindMonthlyActiveTimeChart(binding: FragmentProgressBinding, activity: Activity, maxValue: Float, label: String) = Companion.bindMonthlyActiveTimeChart(this, binding, activity, maxValue, label)
    /**
     * The weekly wrappers take maxValue and firstDay first and binding last, and they have no
     * label parameter, because the weekly binders decide today's highlight without one.
     */
    fun bindWeeklyCaloriesChart(maxValue: Float, firstDay: Int, activity: Activity, binding: FragmentProgressBinding) = Companion.bindWeeklyCaloriesChart(maxValue, firstDay, this, activity, binding)
    fun bindWeeklyDistanceChart(maxValue: Float, firstDay: Int, activity: Activity, binding: FragmentProgressBinding) = Companion.bindWeeklyDistanceChart(maxValue, firstDay, this, activity, binding)
    fun bindWeeklyStepsChart(maxValue: Float, firstDay: Int, activity: Activity, binding: FragmentProgressBinding) = Companion.bindWeeklyStepsChart(maxValue, firstDay, this, activity, binding)
    fun bindWeeklyActiveTimeChart(maxValue: Float, firstDay: Int, activity: Activity, binding: FragmentProgressBinding) = Companion.bindWeeklyActiveTimeChart(maxValue, firstDay, this, activity, binding)

    /**
     * Static binders that reconfigure one shared FragmentProgressBinding. They read historyItems,
     * stepGoal, distanceUnit and animateOnDraw from the passed fragment. Because they change
     * views, they must run on the main thread.
     */
    companion object {
        @JvmStatic
        fun bindHourlyStepsChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // Headroom added above maxValue so the tallest bar stays below the axis top. For
            // example, maxValue 120 gets 40, giving an axis maximum of 160.
            val yAxisRange = when {
                // The comparisons are strict, so a boundary value falls into the next band. For
                // example, maxValue 50 gets 30, giving 80, and maxValue 200 gets 60, giving 260.
                // Zero and negative values take the first band.
                maxValue < 50 -> 20
                maxValue < 100 -> 30
                maxValue < 200 -> 40
                else -> 60
            }


            // One value serves as the axis maximum, the marker bound (truncated to Int) and the
            // listener argument.
            val value = maxValue + yAxisRange

            // Chart-level settings are rewritten on every call, because the same chart view serves
            // every metric and period and would otherwise keep the previous binder's choices.
            binding.chart.apply {
                // The description and legend are hidden and the right axis is off, so only the
                // left axis carries value labels.
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                // The library draws value text only while fewer entries are visible than this
                // count. Here the data set also turns value text off, so the limit has no visible
                // effect on this chart.
                setMaxVisibleValueCount(60)
                // Scaling is off on both axes, so the user always sees the fixed axis ranges set
                // below.
                setScaleEnabled(false)
                setRadius(15)
                // The old marker is dropped before the new one is built, so nothing from an
                // earlier binder stays attached while this one is configured.
                marker = null


                // The marker receives the axis top truncated to Int. For example, 160.0 becomes
                // 160, and a top of 7.9 would become 7.
                val markerView = BarChartMarkerView(
                    activity,
                    fragment.getString(R.string.unit_steps),
                    value.toInt()
                )
                // Giving the marker its chart lets it position itself within the chart's bounds
                // when it is drawn.
                markerView.chartView = binding.chart
                marker = markerView
            }

            binding.chart.xAxis.apply {
                // IndexAxisValueFormatter picks a label by x value. Bars start at x = 1, so
                // hourLabels[0] falls on the empty slot at axisMinimum 0, and label i sits under
                // the i-th bar.
                valueFormatter = IndexAxisValueFormatter(AppUtils.hourLabels)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                // Granularity 1 keeps axis labels on whole x values. These match the integer
                // positions of the bars and the indices the formatter reads.
                granularity = 1f
                // MPAndroidChart clamps a requested label count to at most 25, so this asks for as
                // many labels as the library allows rather than exactly 31.
                labelCount = 31
                // A half unit of padding on each side keeps the first and last bars, 0.5 wide,
                // from touching the chart edges.
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                // Clears limit lines from this axis, so nothing set on the reused chart by an
                // earlier call stays visible.
                removeAllLimitLines()
                // A transparent grid colour hides the horizontal grid lines while the axis line
                // and labels stay visible.
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                // false leaves the count unforced, so the library may round the interval and show
                // a number of labels near 3 rather than exactly 3.
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                // A zero floor makes every bar start from the baseline, even when all values are
                // small.
                axisMinimum = 0f
                labelCount = 3
                // The fixed top stops the library from fitting the axis to the data. It assumes
                // maxValue is at least the largest bar value, or taller bars reach beyond the axis
                // top.
                axisMaximum = value
                // The Int given to LabelValueFormatter differs per binder. In this file, codes 0
                // to 12 each appear in exactly one place, on an axis or on a data set.
                valueFormatter = LabelValueFormatter(0)
            }


            // The list holds (hour, value) pairs with a placeholder for each hour. Its first
            // elements are compared with HistoryModel.hour and with the "H" value below, so all
            // three must use the same hour form. The values written into this chart are
            // HistoryModel.calories.
            val entriesForTheDay = AppUtils.buildHourlyList(Calendar.getInstance(Locale.ENGLISH), 2)


            // associateBy keeps the last HistoryModel for each hour, so a duplicate hour overrides
            // the earlier ones.
            val caloriesByHour = fragment.historyItems.associateBy { it.hour }


            // Hours with no history keep the placeholder pair from buildHourlyList. replaceAll
            // rewrites the list in place, so it must be mutable.
            entriesForTheDay.replaceAll { item ->
                caloriesByHour[item.first]?.let { Pair(it.hour, it.calories) } ?: item
            }

            // The "H" pattern gives 0 to 23 with no leading zero, which parses directly as Int.
            val hourOfNow = AppUtils.formatMillis(System.currentTimeMillis(), "H").toInt()
            // indexOfFirst returns -1 when no slot has the current hour. That skips the cast below
            // and clears the highlight.
            val indexOfCurrentHour = entriesForTheDay.indexOfFirst { it.first == hourOfNow }
            // The current-hour value must be a Double, either a placeholder from
            // buildHourlyList(..., 2) or a calories value. Any other type makes this cast throw
            // ClassCastException.
            val currentHourSteps = if (indexOfCurrentHour != -1) {
                entriesForTheDay[indexOfCurrentHour].second as Double
            } else {
                0.0
            }
            // Bars sit at x = index + 1, so the first bar is at 1 and x = 0 stays empty. Going
            // through toString() lets Int and Double values both convert, e.g. 12 becomes 12f and
            // 3.5 becomes 3.5f. A value whose text is not a number throws NumberFormatException.
            val entries = entriesForTheDay.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            val dataSet = GoalBarDataSet(entries, fragment.stepGoal).apply {
                // Value text over the bars is off, so a bar's number reaches the user only through
                // the marker when the bar is selected or highlighted.
                setDrawValues(false)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                // A highlighted bar is drawn in sky_blue, whether the user chose it or
                // highlightValue set it below.
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            // The data holds one set, so data-set index 0 in highlightValue below refers to it.
            val data = BarData(listOf<IBarDataSet>(dataSet)).apply {
                // Half of the 1-unit spacing between x values, which leaves a gap as wide as each
                // bar.
                barWidth = 0.5f
            }
            // Data must be assigned before highlightValue, because the highlight is resolved
            // against the chart's current data.
            binding.chart.data = data

            // A chart holds one selection listener, so this replaces whatever an earlier binder
            // installed. The listener receives the same axis top as the axis and the marker, and
            // code 0.
            binding.chart.setOnChartValueSelectedListener(
                HourlySelectionListener(binding.chart, activity, fragment, value, 0)
            )

            // Today's date in "yyyy-MM-dd" form, for comparison with label. A label for any other
            // day leaves the chart unhighlighted.
            val currentDay = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            // The current-hour bar is highlighted only when label, in "yyyy-MM-dd" form, is today
            // and that hour has a value above zero. Passing false as the last argument keeps this
            // highlight from firing the selection listener.
            if (indexOfCurrentHour != -1 && currentHourSteps > 0 && label == currentDay) {
                // The x value follows the index + 1 placement of the bars. For example, if the
                // current hour's slot is at index 9, the bar at x = 10 is highlighted.
                binding.chart.highlightValue(indexOfCurrentHour + 1f, 0, false)
            } else {
                // Clears any highlight left on the reused chart by an earlier call.
                binding.chart.highlightValue(null)
            }


            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                // animateXY animates both axes, each over 700 ms.
                binding.chart.animateXY(700, 700)
            }
            // invalidate comes last, so a single redraw picks up every axis, data, marker,
            // listener and highlight change made above.
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindHourlyDistanceChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // Distance headroom. For example, maxValue 4.2 gets 3, giving an axis top of 7.2, and
            // the marker receives 7.
            val yAxisRange = when {
                // The bands are strict: exactly 1.0 gets 2, giving 3.0, and anything from 15 up
                // gets 14.
                maxValue < 1.0 -> 1
                maxValue < 3.0 -> 2
                maxValue < 6.0 -> 3
                maxValue < 9.0 -> 5
                maxValue < 15 -> 7
                else -> 14
            }

            val value = maxValue + yAxisRange

            // The chart settings are the same as in the hourly steps chart. The marker's unit is
            // the only chart-level difference.
            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)
                marker = null
                // Only the exact string "Km" picks the km unit. Any other spelling shows miles.
                val markerView = if (fragment.distanceUnit == "Km") {
                    // The km and mile markers receive the same truncated top. Only the unit string
                    // differs.
                    BarChartMarkerView(activity, fragment.getString(R.string.unit_km), value.toInt())
                } else {
                    BarChartMarkerView(activity, fragment.getString(R.string.unit_mi), value.toInt())
                }
                markerView.chartView = binding.chart
                this.marker = markerView
            }

            // The hourly x axis matches the steps chart: bars start at x = 1, and hourLabels[n]
            // names x = n.
            binding.chart.xAxis.apply {
                valueFormatter = IndexAxisValueFormatter(AppUtils.hourLabels)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                removeAllLimitLines()
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                // Formatter code 1 here. The hourly binders use codes 0 to 3 on their left axes.
                valueFormatter = LabelValueFormatter(1)
            }

            // Calendar.getInstance with a locale uses the device's default time zone. Only the
            // locale is fixed to English.
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            val entriesForTheDay = AppUtils.buildHourlyList(calendar, 2)


            val distanceByHour = fragment.historyItems.associateBy { it.hour }


            // Converted values are kilometres divided by 1.609 and rounded to two places, so 4.2
            // becomes 2.61. Hours without history keep the placeholder unconverted. maxValue is
            // not converted here, so the caller must supply it in the displayed unit.
            entriesForTheDay.replaceAll { item ->
                distanceByHour[item.first]?.let { Pair(it.hour, if (fragment.distanceUnit == "Km") it.distance else AppUtils.roundTo(it.distance / 1.609, 2)) } ?: item
            }

            val hour = AppUtils.formatMillis(System.currentTimeMillis(), "H").toInt()
            // -1 when the current hour has no slot. The highlight is then cleared below.
            val index = entriesForTheDay.indexOfFirst { it.first == hour }
            // Same rule: the current-hour slot must hold a Double, or the cast throws.
            val hourSteps = if (index != -1) {
                entriesForTheDay[index].second as Double
            } else {
                0.0
            }
            // Each value passes through toString and toFloat, so a Double such as 2.61 becomes
            // 2.61f.
            val data = entriesForTheDay.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            val set = GoalBarDataSet(data, fragment.stepGoal).apply {
                setDrawValues(false)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId)
            // A bar width of 0.5 on the 1-unit spacing, the same as in every other binder in this
            // file.
            data1.barWidth = 0.5f

            binding.chart.data = data1

            // The listener receives code 1 and the same unconverted axis top that the marker and
            // axis use.
            binding.chart.setOnChartValueSelectedListener(
                HourlySelectionListener(binding.chart, activity, fragment, value, 1)
            )

            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            // The highlight needs today's label, a slot for the current hour and a value above
            // zero. For example, 0.004 km shown in miles rounds to 0.0, so that hour is not
            // highlighted.
            if (index != -1 && hourSteps > 0 && label == currentDate) {
                binding.chart.highlightValue(index + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }


            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindHourlyCaloriesChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // For example, maxValue 350 gets 200, giving an axis top of 550.
            val yAxisRange = when {
                // Exactly 400 gets 400, giving 800, and 2000 or more gets 2500.
                maxValue < 400 -> 200
                maxValue < 1000 -> 400
                maxValue < 2000 -> 1000
                else -> 2500
            }

            val value = maxValue + yAxisRange

            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)
                marker = null
                // The marker shows the kcal unit with the axis top truncated to Int, e.g. 550.0
                // becomes 550.
                val markerView = BarChartMarkerView(
                    activity,
                    fragment.getString(R.string.unit_kcal),
                    value.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
            }

            binding.chart.xAxis.apply {
                // These are the same hour labels the other hourly binders use, so label n names x
                // = n.
                valueFormatter = IndexAxisValueFormatter(AppUtils.hourLabels)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                granularity = 1f
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                removeAllLimitLines()
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                valueFormatter = LabelValueFormatter(2)
            }

            val calendar = Calendar.getInstance(Locale.ENGLISH)
            // This binder passes mode 1 where the other hourly binders pass 2. Its slots and
            // HistoryModel.steps must then be Int for the cast below.
            val entriesForTheDay = AppUtils.buildHourlyList(calendar, 1)


            val stepsByHour = fragment.historyItems.associateBy { it.hour }


            // Bars take HistoryModel.steps for each matched hour. With associateBy, a duplicate
            // hour keeps the last item.
            entriesForTheDay.replaceAll { item ->
                stepsByHour[item.first]?.let { Pair(it.hour, it.steps) } ?: item
            }

            val hour = AppUtils.formatMillis(System.currentTimeMillis(), "H").toInt()
            val index = entriesForTheDay.indexOfFirst { it.first == hour }
            val hourSteps = if (index != -1) {
                // This list is built with 1 and the slot is read as Int. A Double here makes the
                // cast throw.
                entriesForTheDay[index].second as Int
            } else {
                0
            }
            // Int values become floats through their text, e.g. 1200 becomes 1200f.
            val data = entriesForTheDay.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            val set = GoalBarDataSet(data, fragment.stepGoal)
                .apply {
                    setDrawValues(false)
                    setDrawValues(false)
                    valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                    valueTypeface = Typeface.DEFAULT_BOLD
                    values
                    valueTextSize = 10f
                    color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                    highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
                }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // The listener receives code 2 and this chart's axis top.
            binding.chart.setOnChartValueSelectedListener(
                HourlySelectionListener(binding.chart, activity, fragment, value, 2)
            )

            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            // The Int read above must be above zero for the current hour to be highlighted, and
            // label must equal today's date.
            if (index != -1 && hourSteps > 0 && label == currentDate) {
                binding.chart.highlightValue(index + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }


            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindHourlyActiveTimeChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // For example, maxValue 15 gets 10, giving an axis top of 25.
            val yAxisRange = when {
                // The bands are strict: exactly 10 gets 10, giving 20, and 20 or more gets 20.
                maxValue < 10 -> 5
                maxValue < 20 -> 10
                else -> 20
            }

            val value = maxValue + yAxisRange

            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)
                marker = null
                // The marker shows the active-time unit with the axis top truncated to Int, e.g.
                // 25.0 becomes 25.
                val markerView = BarChartMarkerView(
                    activity,
                    fragment.getString(R.string.unit_active_time),
                    value.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
            }

            binding.chart.xAxis.apply {
                valueFormatter = IndexAxisValueFormatter(AppUtils.hourLabels)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                removeAllLimitLines()
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                valueFormatter = LabelValueFormatter(3)
            }

            val calendar = Calendar.getInstance(Locale.ENGLISH)
            // Mode 2, as with steps and distance. Because the read below checks for Int before
            // casting, a Double slot reads as 0 instead of throwing.
            val entriesForTheDay = AppUtils.buildHourlyList(calendar, 2)


            val timeByHour = fragment.historyItems.associateBy { it.hour }


            // Bars take HistoryModel.time for each matched hour.
            entriesForTheDay.replaceAll { item ->
                timeByHour[item.first]?.let { Pair(it.hour, it.time) } ?: item
            }

            val hour = AppUtils.formatMillis(System.currentTimeMillis(), "H").toInt()
            val index = entriesForTheDay.indexOfFirst { it.first == hour }

            // Only an Int value is read. Any other type in the current-hour slot counts as 0, and
            // no bar is highlighted.
            val hourSteps = if (index != -1 && entriesForTheDay[index].second is Int) {
                entriesForTheDay[index].second as Int
            } else {
                0
            }
            // Int and Double values both convert through their text to the bar height.
            val data = entriesForTheDay.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            val set = GoalBarDataSet(data, fragment.stepGoal).apply {
                setDrawValues(false)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // Code 3 completes the hourly listener codes 0 to 3.
            binding.chart.setOnChartValueSelectedListener(
                HourlySelectionListener(
                    binding.chart,
                    activity,
                    fragment,
                    value,
                    3
                )
            )

            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            // Because of the Int check above, today's hour is highlighted only when its slot holds
            // an Int above zero and label is today.
            if (index != -1 && hourSteps > 0 && label == currentDate) {
                binding.chart.highlightValue(index + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }


            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()

        }

        @JvmStatic
        fun bindMonthlyCaloriesChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // For example, maxValue 350 gets 200, giving 550.
            val yAxisRange = when {
                // Exactly 50 gets 30, giving 80, and 800 or more gets 500.
                maxValue < 50 -> 20
                maxValue < 100 -> 30
                maxValue < 200 -> 80
                maxValue < 400 -> 200
                maxValue < 800 -> 300
                else -> 500
            }

            val value = maxValue + yAxisRange
            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)


                // This first marker uses the day-of-month labels from buildDayOfMonthLabels(1) and
                // the truncated axis top.
                val markerView = LabelledBarMarkerView(
                    activity,
                    fragment.getString(R.string.unit_steps),
                    AppUtils.buildDayOfMonthLabels(1),
                    value.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
            }

            binding.chart.xAxis.apply {
                // The tick labels come from buildTickLabels(label), where label is the month
                // passed in. Label n names x = n, so the first day's bar at x = 1 takes label 1.
                valueFormatter = IndexAxisValueFormatter(AppUtils.buildTickLabels(label))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                // 31 asks for one label per possible day, subject to the library's cap on label
                // counts.
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                removeAllLimitLines()
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                valueFormatter = LabelValueFormatter(4)
            }

            // buildDayEntries(2) gives (date, placeholder) pairs, and their keys are compared with
            // HistoryModel.date and with today's date.
            val entries = AppUtils.buildDayEntries(2)


            val caloriesByDate = fragment.historyItems.associateBy { it.date }

            // Bars take HistoryModel.calories for each matched date. Dates without history keep
            // the placeholder, and with associateBy a duplicate date keeps the last item.
            entries.replaceAll { item ->
                caloriesByDate[item.first]?.let { Pair(it.date, it.calories) } ?: item
            }
            // Day keys from buildDayEntries must use the same "yyyy-MM-dd" form as currentDate, or
            // today's bar is never found.
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            val index = entries.indexOfFirst { it.first == currentDate }
            val steps = if (index != -1) {
                // Today's value must be a Double. Another type makes this cast throw.
                entries[index].second as Double
            } else {
                0.0
            }
            // A bar's x is its slot index plus one, so the first date of the list sits at x = 1.
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            // The marker is built a second time here and replaces the one from the apply block, so
            // this instance is the one the chart uses.
            binding.chart.marker = null
            val markerView = LabelledBarMarkerView(
                activity,
                fragment.getString(R.string.unit_steps),
                AppUtils.buildDayOfMonthLabels(1),
                value.toInt()
            )
            markerView.chartView = binding.chart
            binding.chart.marker = markerView

            val dataSet = GoalBarDataSet(data, fragment.stepGoal)
                .apply {
                    setDrawValues(false)
                    valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                    valueTypeface = Typeface.DEFAULT_BOLD
                    values
                    valueTextSize = 10f
                    color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                    highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
                }
            val entryId = listOf<IBarDataSet>(dataSet)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // MonthlySelectionListener takes the axis top first and the code second: code 0 here,
            // 1 for distance and 2 for active time.
            binding.chart.setOnChartValueSelectedListener(
                MonthlySelectionListener(
                    value,
                    0,
                    fragment,
                    activity,
                    binding
                )
            )

            // For monthly charts, label is the month shown in "MMM" form. Today is highlighted
            // only when it equals the current month.
            val currentMonth = AppUtils.formatMillis(System.currentTimeMillis(), "MMM")
            // Besides the month match, today must be among this month's slots and have a value
            // above zero.
            if (index != -1 && steps > 0 && label == currentMonth) {
                binding.chart.highlightValue(index + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                // The flag clears even when fragment.binding is null. In that case nothing
                // animates, but the chart is still invalidated below.
                fragment.animateOnDraw = false
                (fragment.binding as FragmentProgressBinding?)?.chart?.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindMonthlyDistanceChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // Same bands as the hourly distance chart. For example, maxValue 0.4 gets 1, giving
            // 1.4, and the marker receives 1.
            val yAxisRange = when {
                // The bands are strict and match the hourly distance chart: exactly 15.0 gets 14,
                // giving 29.
                maxValue < 1.0 -> 1
                maxValue < 3.0 -> 2
                maxValue < 6.0 -> 3
                maxValue < 9.0 -> 5
                maxValue < 15.0 -> 7
                else -> 14
            }

            val value = maxValue + yAxisRange

            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)
                marker = null
                // Both branches use buildDayOfMonthLabels(2), while the other monthly binders pass
                // 1.
                if (fragment.distanceUnit == "Km") {
                    val markerView = LabelledBarMarkerView(
                        activity, fragment.getString(R.string.unit_km),
                        AppUtils.buildDayOfMonthLabels(2),
                        value.toInt()
                    )
                    markerView.chartView = binding.chart
                    this.marker = markerView
                } else {
                    val markerView = LabelledBarMarkerView(
                        activity, fragment.getString(R.string.unit_mi),
                        AppUtils.buildDayOfMonthLabels(2),
                        value.toInt()
                    )
                    markerView.chartView = binding.chart
                    this.marker = markerView
                }
            }

            binding.chart.xAxis.apply {
                // The same month tick labels as the other monthly binders, built from label.
                valueFormatter = IndexAxisValueFormatter(AppUtils.buildTickLabels(label))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                removeAllLimitLines()
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                valueFormatter = LabelValueFormatter(5)
            }

            // Mode 2, so the slots hold Double placeholders, as the cast below expects.
            val entries = AppUtils.buildDayEntries(2)


            val distanceByDate = fragment.historyItems.associateBy { it.date }


            // Kilometre values stay as they are. Otherwise 8.0 / 1.609 = 4.972, which is rounded
            // to 4.97. Placeholders for dates without history are not converted.
            entries.replaceAll { item ->
                distanceByDate[item.first]?.let { Pair(it.date, if (fragment.distanceUnit == "Km") it.distance else AppUtils.roundTo(it.distance / 1.609, 2)) } ?: item
            }
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            val index = entries.indexOfFirst { it.first == currentDate }
            // Today's slot is cast to Double, and a slot of any other type throws
            // ClassCastException.
            val steps = if (index != -1) {
                entries[index].second as Double
            } else {
                0.0
            }
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            val dataSet = GoalBarDataSet(data, fragment.stepGoal)
                .apply {
                    setDrawValues(false)
                    valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                    valueTypeface = Typeface.DEFAULT_BOLD
                    values
                    valueTextSize = 10f
                    color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                    highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
                }
            val entryId = listOf<IBarDataSet>(dataSet)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // The listener receives code 1 and the unconverted axis top.
            binding.chart.setOnChartValueSelectedListener(
                MonthlySelectionListener(
                    value,
                    1,
                    fragment,
                    activity,
                    binding
                )
            )

            val currentMonth = AppUtils.formatMillis(System.currentTimeMillis(), "MMM")
            // Needs the current month as label, today among the slots and a value above zero.
            if (index != -1 && steps > 0 && label == currentMonth) {
                binding.chart.highlightValue(index + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                // As in the calories binder, animation goes through fragment.binding, so a null
                // binding skips it while the flag is still cleared.
                fragment.animateOnDraw = false
                (fragment.binding as FragmentProgressBinding?)?.chart?.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindMonthlyStepsChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // The axis top scales with the data. maxValue 5000 gives 10000, 10000 gives 14000 and
            // 15000 gives 21000. A goal above 10000 then lifts it further: with goal 12000 and
            // maxValue 15000, 21000 is not above 24000, so the top becomes 24000. With maxValue
            // 20000, 26000 is above 24000, so the goal is added and the top becomes 38000.
            var yAxisRange = when {
                // 10000f makes the when a Float, so the other branches are Float too. For example,
                // maxValue 9000 gives 13000.
                maxValue < 8000 -> 10000f
                maxValue < 12000 -> maxValue + 4000
                else -> maxValue + 6000
            }
            // This braceless if has the nested if/else as its whole body. A statement added
            // between the two would detach the else logic from the stepGoal > 10000 check.
            if (fragment.stepGoal > 10000)
                // stepGoal * 2 is Int arithmetic before the Float comparison. A goal of exactly
                // 10000 skips this block, so with maxValue 5000 the top stays at 10000 and the
                // goal line sits on it.
                if (yAxisRange > fragment.stepGoal * 2) {
                    yAxisRange += fragment.stepGoal
                } else {
                    yAxisRange = (fragment.stepGoal * 2).toFloat()
                }

            // The box, not the bare float, is handed to StepsMonthlySelectionListener below, so
            // both read the same holder.
            val value = Ref.FloatRef().apply { element = yAxisRange }

            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)
                marker = null
                // The marker receives the final axis top from the box, after any goal adjustment,
                // truncated to Int.
                val markerView = LabelledBarMarkerView(
                    activity,
                    fragment.getString(R.string.unit_kcal),
                    AppUtils.buildDayOfMonthLabels(1),
                    value.element.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
            }

            binding.chart.xAxis.apply {
                // The same month tick labels as the other monthly binders.
                valueFormatter = IndexAxisValueFormatter(AppUtils.buildTickLabels(label))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                // The goal line sits at stepGoal on the left axis, and its label text is formatted
                // from the same Int.
                val goalLine = LimitLine(
                    fragment.stepGoal.toFloat(),
                    String.format(Locale.getDefault(), "%d", fragment.stepGoal)
                )

                // Dashes are 15 long with gaps of 15, starting at phase 0.
                goalLine.enableDashedLine(15f, 15f, 00f)
                goalLine.lineWidth = 1f

                // Transparent text hides the line's label while the dashed line stays visible.
                goalLine.textColor = ContextCompat.getColor(activity, android.R.color.transparent)
                goalLine.typeface = Typeface.DEFAULT_BOLD
                goalLine.lineColor = ContextCompat.getColor(activity, R.color.sky_blue)

                // Removing the limit lines before adding one keeps exactly one goal line on the
                // shared chart across repeated binds.
                removeAllLimitLines()
                addLimitLine(goalLine)

                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                // The top is read from the box after the goal adjustment, so a large goal lifts
                // the axis above its own line.
                axisMaximum = value.element
                valueFormatter = LabelValueFormatter(6)
            }

            // One slot per day from buildDayEntries(1). Matched days take HistoryModel.steps.
            val entries = AppUtils.buildDayEntries(1)


            // associateBy keeps the last item for each date, so a duplicate date shows only its
            // final steps value.
            val stepsByDate = fragment.historyItems.associateBy { it.date }


            entries.replaceAll { item ->
                stepsByDate[item.first]?.let { Pair(it.date, it.steps) } ?: item
            }
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")

            // -1 when today's date is not among the month's slots, for example when another month
            // is shown. No cast happens then.
            val indexOfToday = entries.indexOfFirst { it.first == currentDate }
            val steps = if (indexOfToday != -1) {
                // Today's slot must hold an Int, either the placeholder from buildDayEntries(1) or
                // a steps value.
                entries[indexOfToday].second as Int
            } else {
                0
            }
            // Bar x positions are index + 1, matching the tick labels and the highlight x below.
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            // The colours are built per bar from the same entries as the data, in the same order.
            val colorList = ArrayList<Int>()
            colorList.clear()

            // Colours are added in entry order, so colour i belongs to bar i. The list must stay
            // the same length as entries.
            entries.forEach { entry ->

                if (entry.second.toString().toInt() >= fragment.stepGoal) {
                    // toString().toInt() parses each value's text, so an Int such as 6000 works,
                    // while text such as "12.5" would throw NumberFormatException. With a goal of
                    // 5000, a value of 5000 is sky_blue and 4999 is chart_color_bar.
                    colorList.add(ContextCompat.getColor(activity, R.color.sky_blue))

                } else {
                    colorList.add(ContextCompat.getColor(activity, R.color.chart_color_bar))

                }
            }

            // This is a plain BarDataSet with an explicit colour list, in place of GoalBarDataSet.
            // Its empty label never shows, because the legend is off.
            val set =
                BarDataSet(data, "").apply {

                    setDrawValues(false)
                    valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                    valueTypeface = Typeface.DEFAULT_BOLD
                    values
                    valueTextSize = 10f
                    // The library picks a bar's colour by its index modulo the list size, so a
                    // shorter list would repeat colours from the start.
                    colors = colorList
                    highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
                }
            val dataList = BarData(set).apply {
                barWidth = 0.5f
            }


            binding.chart.data = dataList

            // The properties are assigned before the listener is installed. maxValue receives the
            // FloatRef box itself.
            val listener = StepsMonthlySelectionListener()
            listener.binding = binding
            listener.activity = activity
            listener.fragment = fragment
            listener.maxValue = value
            binding.chart.setOnChartValueSelectedListener(listener)

            val currentMonth = AppUtils.formatMillis(System.currentTimeMillis(), "MMM")
            // Today's bar is highlighted only when label is the current month and today's steps
            // are above zero.
            if (indexOfToday != -1 && steps > 0 && label == currentMonth) {
                binding.chart.highlightValue(indexOfToday + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                (fragment.binding as FragmentProgressBinding?)?.chart?.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindMonthlyActiveTimeChart(
            fragment: HistoryFragment,
            binding: FragmentProgressBinding,
            activity: Activity,
            maxValue: Float,
            label: String
        ) {
            // For example, maxValue 45 gets 40, giving an axis top of 85.
            val yAxisRange = when {
                // The bands are strict: exactly 30 gets 40, giving 70, and 90 or more gets 90.
                maxValue < 10 -> 10
                maxValue < 30 -> 20
                maxValue < 60 -> 40
                maxValue < 90 -> 60
                else -> 90
            }

            val value = maxValue + yAxisRange
            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(15)
                marker = null
                val markerView = LabelledBarMarkerView(
                    activity,
                    fragment.getString(R.string.unit_active_time),
                    AppUtils.buildDayOfMonthLabels(1),
                    value.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
            }

            binding.chart.xAxis.apply {
                valueFormatter = IndexAxisValueFormatter(AppUtils.buildTickLabels(label))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 31
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                removeAllLimitLines()
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(3, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                valueFormatter = LabelValueFormatter(7)
            }

            // Mode 1, which matches the Int cast used for today's slot below.
            val entries = AppUtils.buildDayEntries(1)


            val timeByDate = fragment.historyItems.associateBy { it.date }


            // Bars take HistoryModel.time for each matched date. With associateBy, duplicates keep
            // the last item.
            entries.replaceAll { item ->
                timeByDate[item.first]?.let { Pair(it.date, it.time) } ?: item
            }
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            val index = entries.indexOfFirst { it.first == currentDate }
            val steps = if (index != -1) {
                // Today's slot must hold an Int for this cast to succeed.
                entries[index].second as Int
            } else {
                0
            }
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), item.second.toString().toFloat())
            }

            val set = GoalBarDataSet(data, fragment.stepGoal).apply {
                setDrawValues(false)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // The listener receives code 2 and this chart's axis top.
            binding.chart.setOnChartValueSelectedListener(
                MonthlySelectionListener(
                    value,
                    2,
                    fragment,
                    activity,
                    binding
                )
            )

            val currentMonth = AppUtils.formatMillis(System.currentTimeMillis(), "MMM")
            // Needs the current month as label, today among the slots and a time above zero.
            if (index != -1 && steps > 0 && label == currentMonth) {
                binding.chart.highlightValue(index + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()

        }

        @JvmStatic
        fun bindWeeklyCaloriesChart(
            maxValue: Float,
            firstDay: Int,
            fragment: HistoryFragment,
            activity: Activity,
            binding: FragmentProgressBinding
        ) {
            // For example, maxValue 150 gets 120, giving an axis top of 270.
            val yAxisRange = when {
                // The bands are strict: exactly 200 gets 250, giving 450.
                maxValue < 50 -> 30
                maxValue < 100 -> 80
                maxValue < 200 -> 120
                maxValue < 400 -> 250
                maxValue < 800 -> 350
                else -> 500
            }

            val value = maxValue + yAxisRange

            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(30)
                // The same label list goes to the marker and to the selection listener, so both
                // work from one list.
                val labels = AppUtils.weekDateLabels()
                marker = null
                val markerView = LabelledBarMarkerView(
                    activity,
                    fragment.getString(R.string.unit_steps),
                    labels,
                    value.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView

                // The listener is set inside the chart block, before the data is assigned. The
                // highlight below passes false and so does not call it.
                setOnChartValueSelectedListener(
                    CaloriesSelectionListener(
                        binding,
                        binding.chart,
                        activity,
                        fragment,
                        labels,
                        value
                    )
                )
            }

            binding.chart.xAxis.apply {
                // The axis labels depend on firstDay, while the data dates come from weekDateKeys
                // without it. Both lists must agree in order for each label to sit under its bar.
                valueFormatter =
                    IndexAxisValueFormatter(AppUtils.weekAxisLabels(firstDay))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                // Seven labels are requested, one per weekday position.
                labelCount = 7
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                // The later labelCount = 3 overwrites this count, so the axis asks for 3 labels.
                setLabelCount(8, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                valueFormatter = LabelValueFormatter(8)
            }

            // The date keys for the week. Each becomes one bar at x = index + 1, in the order
            // returned.
            val dates = AppUtils.weekDateKeys()


            // firstOrNull picks the first history item for a date, while the hourly and monthly
            // binders use associateBy, where the last item for a key wins. The lookup scans
            // historyItems once per date key. Missing dates get the Int 0.
            val entries = dates.map { date ->
                fragment.historyItems.firstOrNull { it.date == date }?.let { date to it.calories } ?: date to 0

            }
            // Today's date in the same "yyyy-MM-dd" form that the week keys must use for a match.
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            val todayIndex = entries.indexOfFirst { it.first == currentDate }
            // Only a Double value counts. A date with no history gets the Int 0 placeholder, and
            // any Int value also yields 0.0, so today's bar is not highlighted.
            val todayText = if (todayIndex != -1 && entries[todayIndex].second is Double) {
                entries[todayIndex].second as Double
            } else {
                0.0
            }
            // Casting to Number lets both the Int 0 placeholder and a Double value convert
            // directly. A non-numeric value throws ClassCastException.
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), (item.second as Number).toFloat())
            }

            // setDrawValues(false) is not called here. With 7 entries, well under the limit of 60
            // set above, the library draws each value above its bar through
            // LabelValueFormatter(9).
            val set = BarDataSet(data, "").apply {
                valueFormatter = LabelValueFormatter(9)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // Unlike the hourly and monthly binders, no label is checked. Today's bar is
            // highlighted whenever today is among the week's keys with a Double above zero.
            if (todayIndex != -1 && todayText > 0) {
                binding.chart.highlightValue(todayIndex + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindWeeklyDistanceChart(
            maxValue: Float,
            firstDay: Int,
            fragment: HistoryFragment,
            activity: Activity,
            binding: FragmentProgressBinding
        ) {
            // For example, maxValue 10 gets 7, giving an axis top of 17.
            val yAxisRange = when {
                // The bands are strict and match the other distance binders: exactly 9.0 gets 7,
                // giving 16.
                maxValue < 1.0 -> 1
                maxValue < 3.0 -> 2
                maxValue < 6.0 -> 3
                maxValue < 9.0 -> 5
                maxValue < 15.0 -> 7
                else -> 14
            }

            val value = maxValue + yAxisRange

            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(30)
                // The labels are shared by the marker below and by StepChartValueListener.
                val labels = AppUtils.weekDateLabels()
                marker = null
                // Only the exact string "Km" selects the km marker, and every other value uses the
                // mile marker.
                if (fragment.distanceUnit == "Km") {
                    val markerView = LabelledBarMarkerView(
                        activity, fragment.getString(R.string.unit_km),
                        labels,
                        value.toInt()
                    )
                    markerView.chartView = binding.chart
                    this.marker = markerView
                } else {
                    val markerView = LabelledBarMarkerView(
                        activity, fragment.getString(R.string.unit_mi),
                        labels,
                        value.toInt()
                    )
                    markerView.chartView = binding.chart
                    this.marker = markerView
                }

                // The listener receives the chart, the fragment, the activity, the week labels and
                // the axis top.
                setOnChartValueSelectedListener(
                    StepChartValueListener(
                        binding.chart,
                        fragment,
                        activity,
                        labels,
                        value
                    )
                )
            }

            binding.chart.xAxis.apply {
                // The same firstDay-based weekday labels as the other weekly binders.
                valueFormatter =
                    IndexAxisValueFormatter(AppUtils.weekAxisLabels(firstDay))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 7
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                setLabelCount(8, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
                // Code 10 for the distance axis. The data set below uses 11.
                valueFormatter =
                    LabelValueFormatter(10)
            }

            // The same week keys as the other weekly binders, one bar per key.
            val dates = AppUtils.weekDateKeys()


            // As with weekly calories, firstOrNull takes the first item for each date, and missing
            // dates get the Int 0.
            val entries = dates.map { date ->
                fragment.historyItems.firstOrNull { it.date == date }?.let { date to it.distance } ?: date to 0

            }
            val data = entries.mapIndexed { index, item ->
                if (fragment.distanceUnit == "Km") {
                    // Any distanceUnit other than exactly "Km" falls through to the mile
                    // conversion.
                    BarEntry((index + 1).toFloat(), (item.second as Number).toFloat())
                } else {
                    // Converts km to miles and keeps two decimals, e.g. 5 km / 1.609 = 3.1075,
                    // which is drawn as 3.11.
                    val miles = (item.second as Number).toDouble() / 1.609
                    BarEntry((index + 1).toFloat(), AppUtils.roundTo(miles, 2).toFloat())
                }

            }

            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
            // -1 when today is not in this week's keys. todayText is then 0.0 and the highlight is
            // cleared.
            val todayIndex = entries.indexOfFirst { it.first == currentDate }
            // todayText reads the unconverted value from entries. Only its sign is used for the
            // highlight, so the unit does not matter here.
            val todayText = if (todayIndex != -1 && entries[todayIndex].second is Double) {
                entries[todayIndex].second as Double
            } else {
                0.0
            }

            // As with weekly calories, values stay on and are drawn above the bars through
            // LabelValueFormatter(11).
            val set = BarDataSet(data, "").apply {
                valueFormatter = LabelValueFormatter(11)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // Because the unconverted value decides, a tiny distance such as 0.004 km still
            // highlights today's bar even though its mile value rounds to 0.0.
            if (todayIndex != -1 && todayText > 0) {
                binding.chart.highlightValue(todayIndex + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()

        }

        @JvmStatic
        fun bindWeeklyStepsChart(
            maxValue: Float,
            firstDay: Int,
            fragment: HistoryFragment,
            activity: Activity,
            binding: FragmentProgressBinding
        ) {
            // Same scaling as the monthly steps chart. Below 8000 the top is fixed at 10000, and
            // above that it is maxValue plus 4000 or 6000. With a goal over 10000 the top is at
            // least twice the goal, or grows by the goal once it already exceeds twice the goal.
            var yAxisRange = when {
                // For example, maxValue 7000 with a goal of 8000 gives 10000, because the goal is
                // not above 10000. With a goal of 11000 and maxValue 7000, 10000 is not above
                // 22000, so the top becomes 22000.
                maxValue < 8000 -> 10000f
                maxValue < 12000 -> maxValue + 4000
                else -> maxValue + 6000
            }
            if (fragment.stepGoal > 10000) {
                if (yAxisRange > fragment.stepGoal * 2) {
                    yAxisRange += fragment.stepGoal
                } else {
                    yAxisRange = (fragment.stepGoal * 2).toFloat()
                }
            }

            // The listener receives this FloatRef box itself, so it and the axis maximum are read
            // from one holder.
            val value = Ref.FloatRef().apply { element = yAxisRange }
            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(30)
                val labels = AppUtils.weekDateLabels().apply {
                    toString()
                }
                marker = null
                // The marker receives the final axis top after any goal adjustment, truncated to
                // Int.
                val markerView = LabelledBarMarkerView(
                    activity, fragment.getString(R.string.unit_kcal),
                    labels,
                    value.element.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
                // This listener receives value.element, the float read at this point, together
                // with the chart, activity, fragment and labels.
                setOnChartValueSelectedListener(
                    StepChartValueListener(
                        binding.chart,
                        activity,
                        fragment,
                        labels,
                        value.element
                    )
                )
            }

            binding.chart.xAxis.apply {
                valueFormatter =
                    IndexAxisValueFormatter(AppUtils.weekAxisLabels(firstDay))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 7
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                // The goal line is dashed at 15 and 15, with a transparent label, like the monthly
                // steps chart, and is built in one apply block.
                val goalLine = LimitLine(
                    fragment.stepGoal.toFloat(),
                    String.format(Locale.getDefault(), "%d", fragment.stepGoal)
                ).apply {
                    enableDashedLine(15f, 15f, 00f)
                    lineWidth = 1f

                    textColor = ContextCompat.getColor(activity, android.R.color.transparent)
                    typeface = Typeface.DEFAULT_BOLD
                    lineColor = ContextCompat.getColor(activity, R.color.sky_blue)
                }

                // Clearing first leaves exactly one goal line after each bind of this chart.
                removeAllLimitLines()
                addLimitLine(goalLine)

                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                // labelCount = 3 further down replaces the 4 requested here.
                setLabelCount(4, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                // The axis top is the adjusted value from the box, so it is at least 10000.
                axisMaximum = value.element
                valueFormatter =
                    LabelValueFormatter(12)
            }

            // The week's date keys, matched against HistoryModel.date below.
            val dates = AppUtils.weekDateKeys()


            // Steps per week date, with 0 for dates without history. toInt() below relies on these
            // values being numbers.
            val entries = dates.map { date ->
                fragment.historyItems.firstOrNull { it.date == date }?.let { date to it.steps } ?: date to 0
            }
            // Today's date, which must share its form with the week keys for a match.
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")

            // -1 when today is not in the week, which leaves todayText at 0 and clears the
            // highlight.
            val todayIndex = entries.indexOfFirst { it.first == currentDate }
            val todayText = if (todayIndex != -1) {
                // Read with toInt(), so any numeric steps value works without a cast.
                entries[todayIndex].second.toInt()
            } else {
                0
            }
            // Casting to Number converts both the Int placeholder and the steps values without a
            // string round trip.
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), (item.second as Number).toFloat())
            }

            // One colour per entry, in the same order as the data, so colour i belongs to bar i.
            val colorList = ArrayList<Int>()
            colorList.clear()

            // Same colour rule as the monthly steps chart: a bar at or above stepGoal is sky_blue,
            // and anything below it uses chart_color_bar.
            entries.forEach { entry ->
                val stepCount = entry.second.toInt()
                // toInt() on a number truncates, so a Double steps value such as 4999.9 counts as
                // 4999 and stays below a 5000 goal.
                if (stepCount >= fragment.stepGoal) {
                    colorList.add(ContextCompat.getColor(activity, R.color.sky_blue))
                } else {
                    colorList.add(ContextCompat.getColor(activity, R.color.chart_color_bar))

                }
            }

            val set = BarDataSet(data, "").apply {
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                // setColors with a list gives each bar the colour at its index.
                setColors(colorList)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
                // Value text is off, and the call's position in the block does not matter, since
                // nothing in between reads it.
                setDrawValues(false)
            }
            val data1 = BarData(set).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // Only the sign of today's steps matters here. No label is checked, as in the other
            // weekly binders.
            if (todayIndex != -1 && todayText > 0) {

                binding.chart.highlightValue(todayIndex + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            binding.chart.invalidate()
        }

        @JvmStatic
        fun bindWeeklyActiveTimeChart(
            maxValue: Float,
            firstDay: Int,
            fragment: HistoryFragment,
            activity: Activity,
            binding: FragmentProgressBinding
        ) {
            // For example, maxValue 75 gets 60, giving an axis top of 135.
            val yAxisRange = when {
                // The bands are strict: 90 or more gets 90, so 120 gives 210.
                maxValue < 10 -> 10
                maxValue < 30 -> 20
                maxValue < 60 -> 40
                maxValue < 90 -> 60
                else -> 90
            }

            val value = maxValue + yAxisRange
            binding.chart.apply {
                description?.isEnabled = false
                legend.isEnabled = false
                axisRight?.isEnabled = false

                setMaxVisibleValueCount(60)
                setScaleEnabled(false)
                setRadius(30)
                val labels = AppUtils.weekDateLabels()
                marker = null
                // The marker shows the active-time unit with the week labels and the truncated
                // axis top.
                val markerView = LabelledBarMarkerView(
                    activity,
                    fragment.getString(R.string.unit_active_time),
                    labels,
                    value.toInt()
                )
                markerView.chartView = binding.chart
                this.marker = markerView
                // The listener receives the chart, activity, fragment, week labels and the axis
                // top.
                setOnChartValueSelectedListener(
                    StepChartValueListener(
                        binding.chart,
                        activity,
                        fragment,
                        labels,
                        value
                    )
                )
            }

            binding.chart.xAxis.apply {
                valueFormatter =
                    IndexAxisValueFormatter(AppUtils.weekAxisLabels(firstDay))
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                axisMinimum = 0f
                granularity = 1f
                labelCount = 7
                spaceMax = 0.5f
                spaceMin = 0.5f
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                typeface = Typeface.DEFAULT_BOLD
            }

            binding.chart.axisLeft.apply {
                gridColor = ContextCompat.getColor(activity, android.R.color.transparent)
                axisLineColor = ContextCompat.getColor(activity, R.color.black)
                typeface = Typeface.DEFAULT_BOLD
                textColor = ContextCompat.getColor(activity, R.color.txt_gray)
                // The later labelCount = 3 overwrites this count of 8, so the axis asks for 3
                // labels.
                setLabelCount(8, false)
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                labelCount = 3
                axisMaximum = value
            }

            // The same week keys as the other weekly binders.
            val dates = AppUtils.weekDateKeys()


            // Each week date gets the matching item's time, or the Int 0 when there is no history
            // for that date.
            val entries = dates.map { date ->
                fragment.historyItems.firstOrNull { it.date == date }?.let { date to it.time } ?: date to 0
            }
            val currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")

            val todayIndex = entries.indexOfFirst { it.first == currentDate }
            // toInt on the numeric value truncates, so a Double time of 0.5 reads as 0 and today
            // is not highlighted.
            val todayText = if (todayIndex != -1) {
                entries[todayIndex].second.toInt()
            } else {
                0
            }
            // The Number cast converts the Int 0 placeholder and the time values alike.
            val data = entries.mapIndexed { index, item ->
                BarEntry((index + 1).toFloat(), (item.second as Number).toFloat())
            }

            val set = BarDataSet(data, "").apply {
                setDrawValues(false)
                valueTextColor = ContextCompat.getColor(activity, R.color.txt_gray)
                valueTypeface = Typeface.DEFAULT_BOLD
                values
                valueTextSize = 10f
                color = ContextCompat.getColor(activity, R.color.chart_color_bar)
                highLightColor = ContextCompat.getColor(activity, R.color.sky_blue)
            }
            val entryId = listOf<IBarDataSet>(set)
            val data1 = BarData(entryId).apply {
                barWidth = 0.5f
            }

            binding.chart.data = data1

            // Today's bar is highlighted when the week contains today and its time truncates to
            // more than zero.
            if (todayIndex != -1 && todayText > 0) {
                binding.chart.highlightValue(todayIndex + 1f, 0, false)
            } else {
                binding.chart.highlightValue(null)
            }

            if (fragment.animateOnDraw) {
                fragment.animateOnDraw = false
                binding.chart.animateXY(700, 700)
            }
            // A single redraw applies the axis, data, marker, listener and highlight settings made
            // above.
            binding.chart.invalidate()
        }
    }

}
