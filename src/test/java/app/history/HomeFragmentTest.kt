/*
 * Drives Home's steps tab and its overflow menu for a fixed returning user. Before each test the
 * database is cleared and given a profile with goal 8000 in miles, one row from yesterday and two
 * from today. startHome grants the requested permissions before building HomeActivity, so the
 * fragment's checks see them. Results that depend on background work are polled with waitUntil,
 * while settle only advances the main looper by a fixed amount. Service starts and stops, alarms,
 * started activities and permission requests are read from Robolectric shadows, and each read of
 * their queues drains them.
 */
package app.history

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.db.AppDb
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.db.entities.StepperEntity
import com.norbefen.stepper.databinding.PopupDialogBinding
import com.norbefen.stepper.ui.activity.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repository.PersonalRepository
import ui.dialog.InfoDialogFragment
import ui.dialog.PopupDialog
import java.util.concurrent.TimeUnit

/** Home's steps tab for a returning user: a profile in miles and two days of hourly rows. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both dates use the same yyyy-MM-dd text that the rows' date field holds and the DAO queries
     * take.
     */
    private val today = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
    /**
     * Now minus 86,400,000 ms, which is one day.
     */
    private val yesterday = AppUtils.formatMillis(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd")

    /** The app's database, used off the main thread as Room requires. */
    private fun <T> db(block: AppDb.() -> T) = runBlocking(Dispatchers.IO) { DbProvider.appDb(app).block() }

    @Before
    fun returningUser() = db {
        // Today's rows hold 1500 + 2500 = 4000 steps and 1.2 + 1.8 = 3.0 km. Yesterday's single
        // row of 3000 steps must stay out of today's figures.
        clearAllTables()
        getPersonalDao().insertionAdapter.insert(PersonalEntity(1L, "Female", 60, "kg", 170.0, "centimeter", 8000, 2, "Mile"))
        val rows = getDailyStepDao().insertionAdapter
        rows.insert(StepperEntity(1L, 3000, 120.0, 2.0, 30, yesterday, "", 0, 0, 18, "", 1L))
        rows.insert(StepperEntity(2L, 1500, 60.0, 1.2, 15, today, "", 0, 0, 8, "", 2L))
        rows.insert(StepperEntity(3L, 2500, 100.0, 1.8, 25, today, "", 0, 0, 9, "", 3L))
    }

    private fun startHome(vararg granted: String): HomeFragment {
        // Permissions are granted before the activity is built, so the fragment's first permission
        // check already sees them.
        shadowOf(app).grantPermissions(*granted)
        val fragment = Robolectric.buildActivity(HomeActivity::class.java).setup().get().stepsLazy.value
        settle()
        return fragment
    }

    /**
     * Five passes, each moving the main looper 1 s on and sleeping 20 ms of real time.
     */
    private fun settle() = repeat(5) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); Thread.sleep(20) }

    /**
     * Up to 100 passes, each advancing the looper 1 s before checking and sleeping 50 ms after.
     * That is about 5 s of real time before AssertionError.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    /** Opens the overflow popup and taps the item [id]. */
    private fun menu(fragment: HomeFragment, id: Int) {
        fragment.binding!!.popupIcon.performClick()
        settle()
        // The item is looked up in the popup window's content, not in the fragment's layout,
        // because the menu has its own window.
        fragment.popupWindow!!.contentView.findViewById<View>(id)!!.performClick()
        settle()
    }

    @Test
    fun todaysStepsGoalAndDistanceShowWithTheirUnit() {
        val home = startHome(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION).binding!!
        // Both values arrive asynchronously, so the test waits for them. 4000 is the sum of
        // today's rows only.
        waitUntil { home.actualSteps.text.toString() == "4000" && home.distanceUnitText.text.toString() == "mi" }
        // 3.0 km in miles is 3.0 / 1.609 ≈ 1.86.
        assertEquals("1.86", home.distanceValueText.text.toString())
        assertEquals("Goal:8000", home.goalText.text.toString())
        // Only the stored unit changes, with no tap, yet the screen must update. The fragment
        // therefore follows the profile as it changes.
        db { PersonalRepository(getPersonalDao()).saveUnit("Km", 1L) }
        waitUntil { home.distanceUnitText.text.toString() == "km" }
        // Back in km, the value is today's 1.2 + 1.8 km.
        assertEquals("3.0", home.distanceValueText.text.toString())
    }

    @Test
    fun stopAndStartStopAndStartTheServiceAndItsCheckAlarm() {
        val fragment = startHome(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION)
        val services = shadowOf(app)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val running = shadowOf(app.getSystemService(ActivityManager::class.java))
        // Building Home started StepperService and scheduled its check alarm.
        assertEquals(StepperService::class.java.name, services.nextStartedService.component!!.className)
        assertNotNull(alarms.peekNextScheduledAlarm())
        // The shadow activity manager now reports StepperService as running, so the next tap on
        // the center icon counts as a stop.
        running.setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, StepperService::class.java) }))

        fragment.binding!!.centerIcon.performClick()
        settle()
        assertEquals(StepperService::class.java.name, services.nextStoppedService.component!!.className)
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals("Paused", fragment.binding!!.statusText.text.toString())

        // With no running services reported, the same icon starts the service again and sets the
        // alarm again.
        running.setServices(emptyList())
        fragment.binding!!.centerIcon.performClick()
        settle()
        assertEquals(StepperService::class.java.name, services.nextStartedService.component!!.className)
        assertNotNull(alarms.peekNextScheduledAlarm())
        assertEquals("Running", fragment.binding!!.statusText.text.toString())
    }

    @Test
    fun resetTodayRemovesTodaysRowsOnly() {
        val fragment = startHome(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION)
        menu(fragment, R.id.backIcon)
        ((fragment.childFragmentManager.findFragmentByTag("PopupDialoge") as PopupDialog).binding as PopupDialogBinding).ok.performClick()
        // Deletion runs in the background, so the test polls until today's count is 0. Only then
        // does it check that yesterday's 3000 steps survived.
        waitUntil { db { getDailyStepDao().getStepCount(today) } == 0 }
        assertEquals(3000, db { getDailyStepDao().getStepCount(yesterday) })
    }

    @Test
    fun shareInTheMenuStartsAShareIntent() {
        val fragment = startHome(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACTIVITY_RECOGNITION)
        menu(fragment, R.id.shareIcon)
        // generateSequence ends at the first null, so this drains every started activity, whatever
        // else was started along with the share.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == Intent.ACTION_SEND && it.type == "text/plain" })
    }

    /** The permissions of the latest request the app made (the system's request screen), and that request. */
    private fun permissionRequest(): Pair<List<String>, Intent> = generateSequence { shadowOf(app).nextStartedActivity }
        .last { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        .let { it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList() to it }

    @Test
    fun rationaleButtonAsksAgainAndCloses() {
        // Only notifications are granted, so the fragment asks for activity recognition alone.
        val fragment = startHome(Manifest.permission.POST_NOTIFICATIONS)
        // Reading drains the queue, so a later permissionRequest call sees only requests made
        // after this one.
        val (asked, request) = permissionRequest()
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), asked)
        // Denied, with no rationale to show: the app's own rationale dialog opens.
        shadowOf(fragment.requireActivity()).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.toTypedArray())
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        settle()
        // After the denied result, the rationale dialog sits under the tag "Permission".
        val rationale = fragment.childFragmentManager.findFragmentByTag("Permission") as InfoDialogFragment
        // A click on the view with this id must both close the dialog and send the request again,
        // as the two checks below require.
        rationale.requireView().findViewById<View>(2131296401)!!.performClick()
        settle()
        assertNull(fragment.childFragmentManager.findFragmentByTag("Permission"))
        // asked is the list from the first request, and the new request must name the same
        // permissions.
        assertEquals(asked, permissionRequest().first)
    }
}
