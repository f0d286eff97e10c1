/*
 * Sends the app's broadcasts to its receivers and checks what they leave behind. After boot, a
 * started StepperService and a CheckEvent alarm should exist. A ReminderAlarm should post a
 * notification whose tap opens Home on yesterday's figures. Rows are seeded through the app's own
 * Hilt component, so the receiver and Home read exactly what the test wrote.
 */
package com.norbefen.stepper.core.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.utils.AppUtils
import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.R
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.waitFor
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import steps.StepRecordUseCase
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The receivers sent their broadcasts as the system sends them. */
@RunWith(RobolectricTestRunner::class)
class ReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the generated Hilt component cast to AppComponent. Its database and repositories are
     * the instances the app uses.
     */
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    @Test
    fun bootStartsTheServiceAndSetsTheCheckAlarm() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Broadcasts are delivered on the main looper, so nothing has happened until it is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(StepperService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val check = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == CheckEvent::class.java.name }
        // The alarm must fall 890 to 900 seconds from now: fifteen minutes ahead, less up to ten
        // seconds spent between scheduling and this reading.
        assertTrue(check.triggerAtTime - System.currentTimeMillis() in 890000..900000)
    }

    @Test
    fun reminderTellsYesterdaysStepsAndItsTapShowsYesterdaysFigures() {
        // Yesterday is now minus 86,400,000 ms, one day, in the same yyyy-MM-dd form the record
        // stores.
        val yesterday = AppUtils.formatMillis(System.currentTimeMillis() - 86400000, "yyyy-MM-dd")
        runBlocking(Dispatchers.IO) {
            // Clearing first leaves the 8000-goal profile and the single 3200-step record as the
            // only data to read.
            component.database.clearAllTables()
            component.personalRepository.dao.insertionAdapter.insert(PersonalEntity(1L, "Female", 60, "Kg", 165.0, "Cm", 8000, 2, "Km"))
            StepRecordUseCase(component.stepperRepository, StepperMapper(25), 0).insertModel(StepperModel(1L, 3200, 120.5, 2.3, 45, yesterday, "", 0, 0, 9, "", 1L))
        }

        app.sendBroadcast(Intent(app, ReminderAlarm::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor(0) { notifications.getNotification(123321) != null }
        // The notification's custom content view is inflated into a throwaway FrameLayout so its
        // TextViews can be read.
        val reminder = notifications.getNotification(123321).contentView.apply(app, FrameLayout(app))
        assertEquals("Yesterday, you walked 3200 steps.", reminder.requireViewById<TextView>(R.id.tvMessage).text.toString())

        reminder.requireViewById<android.view.View>(R.id.clMainLayout).performClick()
        // Home is built from the intent that the click on the notification's root view started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val dialog = home.supportFragmentManager.findFragmentByTag("yesterday") as DialogFragment
        val view = dialog.requireView()
        fun text(id: Int): String = view.requireViewById<TextView>(id).text.toString()
        waitFor(0) { text(R.id.goal_text) == "8,000" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor(0) { text(R.id.value_1) == "3,200" }
        // 40% is 3200 of the 8000 goal; the other values are the record's 120.5, 2.3 and 45 as
        // entered.
        assertEquals(listOf("120.5", "2.3", "45 min", "40%"), listOf(R.id.value_2, R.id.value_3, R.id.value_4, R.id.value_5).map(::text))
        assertEquals(listOf("Steps", "Calories", "Distance"), listOf(R.id.p_233, R.id.p_235, R.id.p_236).map(::text))
        // The progress is the raw 3200 steps, not the percentage shown as text.
        assertEquals(3200, view.requireViewById<android.widget.ProgressBar>(R.id.progress_bar).progress)
    }
}
