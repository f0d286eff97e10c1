/*
 * Runs HomeActivity against a database seeded with one profile row. It checks the "reminderAlarm"
 * extra at creation and on a running activity, Back from another tab, tab restore after
 * recreation, and the exit sheet. settle() follows each step so queued main-thread work, and
 * background work that posts back to it, finishes before anything is asserted.
 */
package com.norbefen.stepper.ui.activity.home

import android.content.Intent
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.data.db.entities.PersonalEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ui.dialog.ExitDialog
import ui.dialog.YesterdayDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun returningUser() = runBlocking(Dispatchers.IO) {
        DbProvider.appDb(app).run {
            clearAllTables()
            getPersonalDao().insertionAdapter.insert(PersonalEntity(1L, "Male", 70, "kg", 175.0, "centimeter", 6000, 2, "Km"))
        }
    }

    private fun start(intent: Intent?): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settle()
        return home
    }

    /**
     * This runs five rounds of advancing the main looper one second, each followed by a 20 ms real
     * sleep, so other threads can post results for the next round to run.
     */
    private fun settle() = repeat(5) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); Thread.sleep(20) }

    @Test
    fun reminderIntentShowsTheYesterdayDialog() {
        // The "reminderAlarm" extra set to true makes Home show the dialog tagged "yesterday".
        val home = start(Intent(app, HomeActivity::class.java).putExtra("reminderAlarm", true))
        assertTrue((home.supportFragmentManager.findFragmentByTag("yesterday") as YesterdayDialog).dialog!!.isShowing)
    }

    @Test
    fun reminderIntentToTheRunningHomeShowsTheYesterdayDialog() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, null).setup()
        settle()
        // The same extra reaches an already running Home through newIntent instead of at creation.
        controller.newIntent(Intent(app, HomeActivity::class.java).putExtra("reminderAlarm", true))
        settle()
        assertTrue((controller.get().supportFragmentManager.findFragmentByTag("yesterday") as YesterdayDialog).dialog!!.isShowing)
    }

    @Test
    fun backOnAnotherTabReturnsToTheStepsTab() {
        val home = start(null)
        home.binding.bottomNavigation.selectedItemId = R.id.graph
        settle()
        // On the graph tab the steps fragment is hidden. Back must reselect steps and show it
        // again rather than leave.
        assertFalse(home.stepsLazy.value.isVisible)
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.steps, home.binding.bottomNavigation.selectedItemId)
        assertTrue(home.stepsLazy.value.isVisible)
    }

    @Test
    fun aRecreatedHomeKeepsThePickedTab() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, null).setup()
        settle()
        controller.get().binding.bottomNavigation.selectedItemId = R.id.graph
        settle()
        // recreate() rebuilds the activity from saved state, and currentFragmentId must come back
        // as graph.
        controller.recreate()
        settle()
        assertEquals(R.id.graph, controller.get().currentFragmentId)
    }

    @Test
    fun backWithTheExitAdHeldShowsItAndTheSheetsButtonClosesTheApp() {
        val home = start(null)
        // The connectivity broadcast gets an exit ad held, as the assertion after it confirms.
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        settle()
        assertNotNull(home.getHomeViewModel().adsRepository.exitNativeAd)
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        val sheet = home.supportFragmentManager.findFragmentByTag("ExitNativeBottomSheet") as ExitDialog
        // The sheet cannot be dismissed by Back or an outside touch. It shows the "Ad" headline
        // and its frame, and its close button finishes Home.
        assertFalse(sheet.isCancelable)
        assertEquals("Ad", sheet.binding!!.nativeAdBinding.headline.text.toString())
        assertTrue(sheet.binding!!.nativeAdBinding.adFrame.isShown)
        sheet.binding!!.closeButton.performClick()
        settle()
        assertTrue(home.isFinishing)
    }
}
