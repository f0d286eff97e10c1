/*
 * Checks the History screen's bar chart against rows put straight into the app's database. Each
 * test calls open first. It clears every table, stores a profile with the given distance unit and
 * saves the rows through the app's own recording use case. Only after that does it build Home and
 * switch to the graph tab, so the fragment loads this data on its first read. Tabs and rows are
 * then tapped as a user would tap them, settle lets background loading and the main looper catch
 * up, and bars reads the chart's first data set back as (x, y) pairs.
 */
package app.history

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import app.chartmarker.BarChartMarkerView
import app.chartmarker.LabelledBarMarkerView
import app.utils.AppUtils
import app.utils.monthCalendar
import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.ui.activity.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.PersonalRepository
import repository.StepperRepository
import steps.StepRecordUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The History tab opened from Home, over hourly rows stored through the app's DAO and a profile (goal 6000, week from Monday). */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    /**
     * The app's database. open clears and fills it before any activity exists.
     */
    private val db = DbProvider.appDb(RuntimeEnvironment.getApplication())
    /**
     * The current time in an English calendar. Rows for today are built from it.
     */
    private val today = Calendar.getInstance(Locale.ENGLISH)

    @Test
    fun dayChartHoldsThatDaysHourlySteps() {
        // Two hours of today add up to 1200 + 800 = 2000 steps, which the total text must show in
        // the app's number format.
        val history = open("Km", row(today, 8, 1200, 0.9), row(today, 9, 800, 0.6))
        history.chartBinding!!.dayTab.performClick()
        settle()
        // Hour h is the bar at x = h + 3 (two leading pads, bars from x = 1)
        assertEquals(listOf(11f to 1200f, 12f to 800f), bars(history).filter { it.second > 0 })
        assertEquals(AppUtils.formatNumber(2000), history.chartBinding!!.totalText.text.toString())
    }

    @Test
    fun weekStartsOnTheProfilesFirstDayWithItsTotalAndAverage() {
        // This week's Monday. Day i of the week gets 1000 × (i + 1) steps at hour 10, from 1000 on
        // Monday up to 7000 on Sunday.
        val monday = monday()
        val rows = (0..6).map { row(monday.clone() as Calendar, 10, 1000 * (it + 1), 1.0, it) }
        val history = open("Km", *rows.toTypedArray())
        val binding = history.chartBinding!!
        // No tab is tapped, so the chart is still on the view it opens with, the week. Its first
        // bar carries Monday's letter.
        assertEquals("M", binding.chart.xAxis.label(1f))
        // The date label must begin with the week's first day of the month, as two digits, before
        // the first space.
        assertEquals(SimpleDateFormat("dd", Locale.ENGLISH).format(monday.time), binding.dateLabel.text.toString().substringBefore(" "))
        // Bars 1 to 7 are Monday to Sunday, and take(7) drops whatever follows them.
        assertEquals((1..7).map { it.toFloat() to 1000f * it }, bars(history).take(7))
        // The total is 1000 + 2000 + … + 7000 = 28000, and 28000 / 7 days gives 4000 as the
        // average.
        assertEquals(AppUtils.formatNumber(28000), binding.valueText.text.toString())
        assertEquals(AppUtils.formatNumber(4000), binding.subText.text.toString())
    }

    @Test
    fun monthPageHoldsTheLeapDayAndNamesItsCalendarYear() {
        // set keeps the current time of day and changes only the year, month and date.
        val leapDay = Calendar.getInstance(Locale.ENGLISH).apply { set(2024, Calendar.FEBRUARY, 29) }
        val history = open("Km", row(leapDay, 10, 3000, 2.0))
        val binding = history.chartBinding!!
        binding.monthTab.performClick()
        settle()
        // monthCalendar is the calendar the month view pages from. Putting it on 29 March 2024
        // makes the back arrow land on February 2024, the page that must hold the leap day.
        monthCalendar.set(2024, Calendar.MARCH, 29)
        binding.navBackChart.performClick()
        settle()
        // Two leading pads, so 29 February is the bar at x = 31
        assertEquals(listOf(31f to 3000f), bars(history).filter { it.second > 0 })
        // 30 December 2026 already lies in the first week of 2027
        monthCalendar.set(2026, Calendar.NOVEMBER, 30)
        // The label must take its month and year from the calendar year, not from week-based
        // fields.
        binding.navForwardChart.performClick()
        settle()
        assertEquals("December 2026", binding.dateLabel.text.toString())
    }

    @Test
    fun milesProfileShowsMilesOnTheDayWeekAndMonthDistanceCharts() {
        // 1.609 km and 3.218 km are 1 and 2 miles. With a "Mile" profile the day bars must read
        // 1.0 and 2.0, and the week and month bars 3.0.
        val history = open("Mile", row(today, 8, 2000, 1.609), row(today, 9, 4000, 3.218))
        val binding = history.chartBinding!!
        // Switches the chart from steps to distance. The chart is still on its opening week view,
        // where both of today's rows fall in one bar.
        binding.layoutDistance.performClick()
        settle()
        assertEquals(listOf(3.0f), bars(history).map { it.second }.filter { it > 0 })
        // Week and month charts use LabelledBarMarkerView and the day chart uses
        // BarChartMarkerView. Each marker must carry the unit "mi".
        assertEquals("mi", (binding.chart.marker as LabelledBarMarkerView).unit)
        binding.dayTab.performClick()
        settle()
        assertEquals(listOf(11f to 1.0f, 12f to 2.0f), bars(history).filter { it.second > 0 })
        assertEquals("mi", (binding.chart.marker as BarChartMarkerView).unit)
        binding.monthTab.performClick()
        settle()
        assertEquals(listOf(3.0f), bars(history).map { it.second }.filter { it > 0 })
        assertEquals("mi", (binding.chart.marker as LabelledBarMarkerView).unit)
    }

    @Test
    fun tappedBarShowsItsValueWithItsOwnUnit() {
        // Monday, with 2500 steps, 1.8 km and 95.5 kcal. The explicit kcal replaces row's default
        // of 2500 × 0.04 = 100, so the calories tap shows a value only this argument could
        // produce.
        val history = open("Km", row(monday(), 10, 2500, 1.8, 0, 95.5))
        val binding = history.chartBinding!!
        // x = 1 is Monday's bar in the week view, which is where the chart opens.
        assertEquals("2500 steps", tapFirstBar(history))
        binding.layoutCalories.performClick()
        settle()
        assertEquals("95.5 kcal", tapFirstBar(history))
    }

    @Test
    fun goalLineIsTheProfilesGoal() {
        val history = open("Km", row(today, 8, 7000, 5.0))
        // 7000 steps pass the goal, yet the only limit line sits at the profile's 6000, not at the
        // day's total.
        assertEquals(listOf(6000f), history.chartBinding!!.chart.axisLeft.limitLines.map { it.limit })
        assertEquals(6000, history.stepGoal)
    }

    /**
     * Database work runs on Dispatchers.IO inside runBlocking, so it has finished before the
     * activity is built. The profile (id 1, goal 6000, firstDay Calendar.MONDAY) takes only its
     * distance unit from the caller.
     */
    private fun open(unit: String, vararg rows: StepperModel): HistoryFragment {
        runBlocking(Dispatchers.IO) {
            db.clearAllTables()
            PersonalRepository(db.getPersonalDao()).dao.insertionAdapter.insert(PersonalEntity(1L, "Male", 70, "Kg", 170.0, "Cm", 6000, Calendar.MONDAY, unit))
            // Rows go through StepRecordUseCase.insertModel, the app's own saving path, not
            // straight into the DAO.
            val saver = StepRecordUseCase(StepperRepository(db.getDailyStepDao()), StepperMapper(25), 0)
            rows.forEach { saver.insertModel(it) }
        }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the graph item in the bottom navigation is what creates and shows
        // historyFragment.
        activity.binding().bottomNavigation.selectedItemId = R.id.graph
        settle()
        return activity.historyFragment
    }

    /**
     * Builds one hourly row for day, moved on by plusDays. The date string, month-year string,
     * year, week of year and weekday name all come from that moved calendar, so they always agree.
     * kcal defaults to steps × 0.04 (1200 gives 48.0), and the fifth field is steps / 107 in
     * integer division (1200 gives 11).
     */
    private fun row(day: Calendar, hour: Int, steps: Int, km: Double, plusDays: Int = 0, kcal: Double = steps * 0.04): StepperModel {
        val cal = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, plusDays) }
        fun f(p: String) = SimpleDateFormat(p, Locale.ENGLISH).format(cal.time)
        return StepperModel(0L, steps, kcal, km, steps / 107, f("yyyy-MM-dd"), f("MM-yyyy"), cal[Calendar.YEAR], cal[Calendar.WEEK_OF_YEAR], hour, f("EEEE"), 0L)
    }

    /**
     * firstDayOfWeek is set before DAY_OF_WEEK, so the Monday chosen starts the current
     * Monday-first week. On a Sunday it is the Monday six days back, not the next day.
     */
    private fun monday() = Calendar.getInstance(Locale.ENGLISH).apply { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }

    /**
     * Returns every entry of the first data set, zero-height bars and padding included, so callers
     * filter on y > 0 when only real values matter.
     */
    private fun bars(history: HistoryFragment) = history.chartBinding!!.chart.data!!.getDataSetByIndex(0).let { set ->
        (0 until set.entryCount).map { set.getEntryForIndex(it).x to set.getEntryForIndex(it).y }
    }

    /** Draws the chart, taps the bar at x = 1 as a finger would, draws again and reads the marker's value. */
    private fun tapFirstBar(history: HistoryFragment): String {
        val chart = history.chartBinding!!.chart
        // The bitmap takes the chart's own size, so the chart must already be laid out;
        // createBitmap rejects a zero width or height.
        val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        val x = chart.getPixelX(1f)
        // A down and an up at the same point, 10 ms apart, make a tap on the bar's column at mid
        // height.
        chart.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, chart.height / 2f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, MotionEvent.ACTION_UP, x, chart.height / 2f, 0))
        // The chart draws the marker of a highlighted bar while drawing, so this second draw fills
        // valueView for the bar just tapped.
        chart.draw(canvas)
        return (chart.marker as LabelledBarMarkerView).valueView.text.toString()
    }

    /**
     * Each of 25 passes sleeps 100 ms of real time for background database work and moves the main
     * looper 100 ms on, about 2.5 s in all.
     */
    private fun settle() = repeat(25) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
}
