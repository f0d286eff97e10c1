/*
 * Works ReminderActivity as a user would and checks what lands in the app's preferences store and
 * in AlarmManager. A change is committed only through backAndSave(): Back raises the "Reminder"
 * dialog and its OK saves. The first test saves a time, a day and the switch, then starts
 * StepperService to check that no reminder alarm is scheduled. The second grants the notification
 * permission while the screen is open and saves with no time picked.
 */
package com.norbefen.stepper.ui.activity.home

import android.Manifest
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.core.receiver.ReminderAlarm
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The reminder screen as the user works it; saving goes through Back and "save changes?". */
@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the preferences from the app's Hilt component, the store the activity writes.
     */
    private val prefs = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).prefsStore

    @Test
    fun savesSwitchTimeAndDaysAndSetsTheAlarmAndOffStaysOffAfterAServiceStart() {
        // Granted before opening, so the screen starts with its permission text hidden.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = open().get()
        assertFalse(screen.binding.permissionMessage.isShown)

        screen.binding.headerImage.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(23, 59) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A tapped chip marks a day with no reminder: tomorrow, so today's alarm still goes
        val tomorrow = AppUtils.formatMillis(System.currentTimeMillis() + 86400000, "EEEE")
        chip(screen, tomorrow).performClick()
        assertEquals(listOf("Save changes?", "Save", "Cancel"), backAndSave(screen))

        // 23:59 is stored in 12-hour form as "11:59 PM", and isReminder reads false after this
        // first save.
        assertEquals("11:59 PM", prefs.getString("fullDate"))
        assertFalse(prefs.getBoolean("isReminder"))
        // Of the seven day keys, only tomorrow's is true.
        assertEquals(listOf(tomorrow), days.filter { prefs.getBoolean(it) })
        // Today's date with 11:59 PM is parsed in English 12-hour form to epoch millis. The only
        // reminder alarm must fire at exactly that instant, today.
        val today2359 = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH).parse("${AppUtils.currentDateTimeInfo().calendarDate} 11:59 PM")!!.time
        assertEquals(listOf(today2359), reminderAlarms())

        val again = open().get()
        // Tapping the switch on a fresh screen and saving turns isReminder true. The service start
        // that follows must leave no ReminderAlarm alarm.
        again.binding.reminderSwitch.performClick()
        backAndSave(again)
        assertTrue(prefs.getBoolean("isReminder"))
        Robolectric.buildService(StepperService::class.java).create().startCommand(0, 1)
        assertEquals(emptyList<Long>(), reminderAlarms())
    }

    @Test
    fun permissionGrantedFromTheScreenHidesItsTextAndSavingWithNoTimePickedKeeps0830() {
        val controller = open()
        val screen = controller.get()
        assertTrue(screen.binding.permissionMessage.isShown)

        screen.binding.permissionButton.performClick()
        // One second of main-looper work from the button runs before the grant is given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The hidden text is checked only after a pause and resume, once the grant exists.
        controller.pause().resume()
        assertFalse(screen.binding.permissionMessage.isShown)

        screen.binding.reminderSwitch.performClick()
        backAndSave(screen)
        assertTrue(screen.isFinishing)
        // With no time picked, the stored time is "08:30 AM", and the switch tap here leaves
        // isReminder false.
        assertEquals("08:30 AM", prefs.getString("fullDate"))
        assertFalse(prefs.getBoolean("isReminder"))
    }

    private val days = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    private fun chip(screen: ReminderActivity, day: String): TextView =
        screen.binding.run { listOf(mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText, sundayText) }[days.indexOf(day)]

    private fun open(): ActivityController<ReminderActivity> = Robolectric.buildActivity(ReminderActivity::class.java).setup()

    /** Back, then OK in "save changes?"; gives the dialog's words. */
    private fun backAndSave(screen: ReminderActivity): List<String> {
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's words are read before OK is tapped.
        val view = (screen.supportFragmentManager.findFragmentByTag("Reminder") as DialogFragment).requireView()
        val words = listOf(R.id.tvTitle, R.id.btnOk, R.id.btnCancel).map { view.requireViewById<TextView>(it).text.toString() }
        view.requireViewById<TextView>(R.id.btnOk).performClick()
        return words
    }

    /**
     * These are the trigger times of scheduled alarms whose pending intent targets ReminderAlarm.
     * All other alarms are filtered out.
     */
    private fun reminderAlarms(): List<Long> = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == ReminderAlarm::class.java.name }
        .map { it.triggerAtTime }
}
