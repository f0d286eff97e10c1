/*
 * Opens Home's ranking tab over a freshly seeded database and checks the step and distance
 * ladders, the level list, the card a level row starts, and DayActivity's eighth-day highlight.
 * The @Before empties every table, then writes the personal row, the rank row and two days inside
 * runBlocking on Dispatchers.IO, so the rows exist before any screen opens. openTab builds a new
 * HomeActivity and switches its bottom navigation, openLevels goes on to the level list, and
 * levelRows lays out its RecyclerView. settle gives background work and the main looper time
 * between a tap and its checks.
 */
package com.norbefen.stepper.ui.fragment.achievement

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.db.entities.RankEntity
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.ui.activity.achievement.DayActivity
import com.norbefen.stepper.ui.activity.achievement.LevelAchivementActivity
import com.norbefen.stepper.ui.activity.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repository.PersonalRepository
import repository.RankRepository
import repository.StepperRepository
import steps.StepRecordUseCase
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The Achievements tab of Home, over a miles profile, two stored days (best 7000 steps, 8.045 km in all) and two level dates. */
@RunWith(RobolectricTestRunner::class)
class RankingFragmentTest {
    private val db = DbProvider.appDb(RuntimeEnvironment.getApplication())
    /**
     * Epoch millis stored as the two reached level dates; the level list must show each one as
     * day() formats it.
     */
    private val firstDate = 1_700_000_000_000L
    private val tenKDate = 1_710_000_000_000L
    private lateinit var activity: HomeActivity

    @Before
    fun store() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        PersonalRepository(db.getPersonalDao()).dao.insertionAdapter.insert(PersonalEntity(1L, "Male", 70, "Kg", 170.0, "Cm", 6000, 2, "Mile"))
        RankRepository(db.getRankDao()).dao.insertionAdapter.insert(RankEntity(1L, firstDate, tenKDate))
        val saver = StepRecordUseCase(StepperRepository(db.getDailyStepDao()), StepperMapper(25), 0)
        // 7000 is the best day, the one the step ladder reads; its 4.8 km and the next day's 3.245
        // km sum to 8.045 km.
        saver.insertModel(StepperModel(0L, 7000, 280.0, 4.8, 65, "2024-05-14", "05-2024", 2024, 20, 9, "Tuesday", 0L))
        saver.insertModel(StepperModel(0L, 5000, 200.0, 3.245, 46, "2024-05-15", "05-2024", 2024, 20, 9, "Wednesday", 0L))
    }

    @Test
    fun levelsButtonOpensTheLevelListOnTheHomeTab() {
        val host = openTab()
        (host.childFragmentManager.fragments.single() as RankingFragment).binding!!.btnAchievement.performClick()
        settle()
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun levelListShowsReachedLevelsWithTheirDatesAndTheNextNotReached() {
        val rows = levelRows(openLevels())
        assertEquals(listOf("First", "10K", "50K"), rows.take(3).map { it.text(R.id.levelName) })
        assertEquals(listOf(day(firstDate), day(tenKDate), ""), rows.take(3).map { it.text(R.id.levelDate) })
        // Rows with a stored date show at full alpha, while 50K, the first level without one, is
        // dimmed to 0.4 and has an empty date.
        assertEquals(listOf(1f, 1f, 0.4f), rows.take(3).map { it.alpha })
    }

    @Test
    fun tappedLevelOpensItsCard() {
        levelRows(openLevels())[1].performClick()
        settle()
        val card = shadowOf(activity).nextStartedActivity
        assertEquals(LevelAchivementActivity::class.java.name, card.component!!.className)
        // Row 1 (10K) starts the card with integerValue 1; the -1 default makes a missing extra
        // fail the check.
        assertEquals(1, card.getIntExtra("integerValue", -1))
    }

    @Test
    fun stepAndDistanceLaddersShowTheStoredDaysInMiles() {
        val hub = openTab().childFragmentManager.fragments.single() as RankingFragment
        val binding = hub.binding!!
        // Best day 7000: levels 3000 and 6000 done, 10000 in progress
        assertEquals(R.drawable.ic_step_done, shadowOf(binding.stepsLevelIcon2.drawable).createdFromResId)
        assertEquals(View.VISIBLE, binding.moreStep3.visibility)
        // 8.045 km is 5 mi: the mile ladder, level 3 mi done, 1 mi to the 6 mi level
        assertEquals("3", binding.distancelevel1.text.toString())
        assertEquals(View.VISIBLE, binding.moreDistance2.visibility)
        // The remaining 1 mi (6 − 5) is checked only by its first digit and its unit ending, since
        // the text may carry decimals.
        assertEquals(true, binding.moreDistance2.text.toString().endsWith(hub.getString(R.string.defaultDistance_mile)))
        assertEquals(true, binding.moreDistance2.text.toString().startsWith("1"))
    }

    @Test
    fun eighthDayButtonHighlightsTheEighthDay() {
        val days = Robolectric.buildActivity(DayActivity::class.java).setup().get()
        days.binding.eighthDay.performClick()
        settle()
        val labels = days.binding.run { listOf(txt, txt2, txt3, txt4, txt5, txt6, txt7, txt8) }
        // A label counts only when its colour is exactly Color.WHITE, so the expected list is
        // seven false values followed by true.
        assertEquals(List(7) { false } + true, labels.map { it.currentTextColor == Color.WHITE })
    }

    private fun openTab(): NavHostFragment {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.binding().bottomNavigation.selectedItemId = R.id.ranking
        settle()
        return activity.rankingFragment as NavHostFragment
    }

    private fun openLevels(): LevelFragment {
        val host = openTab()
        (host.childFragmentManager.fragments.single() as RankingFragment).binding!!.btnAchievement.performClick()
        settle()
        // single() throws unless navigation has finished and only the LevelFragment is left in the
        // host.
        return host.childFragmentManager.fragments.single() as LevelFragment
    }

    private fun levelRows(levels: LevelFragment): List<View> {
        val list: RecyclerView = levels.binding!!.rvLevels
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 1080×4000 px before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only rows that fit in the 4000 px height are children, so any later rows are missing
        // from the returned list.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * SimpleDateFormat formats in the JVM's default time zone, and Locale.ENGLISH keeps the month
     * abbreviations fixed.
     */
    private fun day(millis: Long) = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(millis)

    /**
     * Each of the 25 rounds sleeps 100 ms so background threads can finish, then runs 100 ms of
     * main-looper time so that what they posted also runs. One call takes about 2.5 s of wall
     * time.
     */
    private fun settle() = repeat(25) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
}
