/*
 * Shows and edits a daily reminder: the time, seven day chips and an on/off switch, all read from
 * and written back to preferenceUseCase. bindViews paints the stored state and wires the
 * listeners. Day taps go through toggleDay, which keeps weekdaysSelected and the switch in step.
 * saveAlarm writes everything back, cancels any pending ReminderAlarm broadcast, may schedule one
 * for today, and closes the screen. Two overlays gate editing: while either is visible, toggleDay
 * ignores taps, and onResume and onRequestPermissionsResult set the overlays from the notification
 * permission, using pendingFlag to tell whether setPermissionChecked has run.
 */
package com.norbefen.stepper.ui.activity.home

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import base.BaseActivity
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.receiver.ReminderAlarm
import com.norbefen.stepper.ui.viewModel.ReminderViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.ActivityReminderBinding
import ui.dialog.SaveChangesDialogFragment
import app.home.BackPressCallback
import app.home.CallbackDispatcher
import app.home.ReminderAlarmHandler
import app.home.ReminderBindingInflater
import app.home.ReminderDayClickListener
import app.home.ReminderPermissionAction
import app.home.ReminderSwitchListener
import java.text.SimpleDateFormat
import java.util.Locale
import app.utils.AppUtils
import app.utils.hideView as gone
import app.utils.showView as visible

@AndroidEntryPoint
class ReminderActivity :
    BaseActivity<ActivityReminderBinding>(ReminderBindingInflater()) {

    /**
     * Built by the defaultViewModelProviderFactory override below, because viewModels() with no
     * factory argument uses that property.
     */
    private val viewModel: ReminderViewModel by viewModels()
    /**
     * Kept in the "hh:mm aa" form that bindViews and saveAlarm parse and that is stored under
     * "fullDate"; bindViews and setReminderOffState replace it from storage.
     */
    var selectedTime = "08:30 AM"
    val notificationRequestCode = 11
    /**
     * Indexes 0 to 6 match the dayIndex passed by setDayView and toggleDay and the alarmDay values
     * in saveAlarm; a true entry goes with the selected-day background and textPrimary text.
     */
    val weekdaysSelected = BooleanArray(7) // Monday to Sunday
    /**
     * Within this class, only toggleDay and a granted notification permission set this;
     * confirmExit offers to save only when it is true.
     */
    var hasChanged = false
    /**
     * Set by setPermissionChecked and read by onReminderPermissionRequest to choose between the
     * off state and the denied state.
     */
    var pendingFlag: Boolean = false

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 0))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun setPermissionChecked() {
        pendingFlag = true
    }

    public override fun bindViews(savedInstanceState: Bundle?) {
        println("alarm setViews ${viewModel.preferenceUseCase.getBoolean("isReminder")}")

        // The switch must be set before the setDayView calls, because setDayView paints days only
        // while the switch is checked. Without notification permission both overlays are shown and the switch is
        // unchecked.
        if (AppUtils.hasNotificationPermission(this)) {
            // A true stored isReminder shows the overlays with the switch unchecked; false hides
            // them with the switch checked. These assignments run before the switch listener is
            // attached further down, so they do not reach ReminderSwitchListener.
            if (viewModel.preferenceUseCase.getBoolean("isReminder")) {
                binding.overlay.visible()
                binding.secondOverlay.visible()
                binding.reminderSwitch.isChecked = false
            } else {
                binding.reminderSwitch.isChecked = true
                binding.overlay.gone()
                binding.secondOverlay.gone()
            }
        } else {
            binding.overlay.visible()
            binding.secondOverlay.visible()
            binding.reminderSwitch.isChecked = false
        }

        // An empty string means no time was saved, and the defaults stay. For "07:45 PM" the three
        // texts become "07", "45" and "PM".
        viewModel.preferenceUseCase.getString("fullDate").let {
            if (it.isNotEmpty()) {
                selectedTime = it
                binding.hourText.text = AppUtils.reformatDate(it, "hh:mm aa", "hh")
                binding.minuteText.text = AppUtils.reformatDate(it, "hh:mm aa", "mm")
                binding.periodText.text = AppUtils.reformatDate(it, "hh:mm aa", "aa")
            }
        }

        // Each stored flag paints one chip and fills its weekdaysSelected slot; with the switch
        // unchecked nothing is painted and the array keeps its false defaults.
        setDayView(viewModel.preferenceUseCase.getBoolean("Monday"), binding.mondayText, 0)
        setDayView(viewModel.preferenceUseCase.getBoolean("Tuesday"), binding.tuesdayText, 1)
        setDayView(viewModel.preferenceUseCase.getBoolean("Wednesday"), binding.wednesdayText, 2)
        setDayView(viewModel.preferenceUseCase.getBoolean("Thursday"), binding.thursdayText, 3)
        setDayView(viewModel.preferenceUseCase.getBoolean("Friday"), binding.fridayText, 4)
        setDayView(viewModel.preferenceUseCase.getBoolean("Saturday"), binding.saturdayText, 5)
        setDayView(viewModel.preferenceUseCase.getBoolean("Sunday"), binding.sundayText, 6)
        println("alarmPrint setView " + weekdaysSelected.contentToString())

        AppUtils.setOnClickAction(binding.permissionButton, ReminderPermissionAction(this))

        AppUtils.setOnClickAction(binding.backButton, ::confirmExit)

        AppUtils.setOnClickAction(binding.headerImage, ReminderDayClickListener(this, binding))

        val reminderSwitchListener = ReminderSwitchListener(this, binding)
        // Attached after the switch state was set above. Later isChecked assignments, such as
        // those in toggleDay, call this listener whenever the checked state actually flips.
        binding.reminderSwitch.setOnCheckedChangeListener(reminderSwitchListener)

        AppUtils.setOnClickAction(binding.mondayText) { toggleDay(binding.mondayText, 0) }
        AppUtils.setOnClickAction(binding.tuesdayText) { toggleDay(binding.tuesdayText, 1) }
        AppUtils.setOnClickAction(binding.wednesdayText) { toggleDay(binding.wednesdayText, 2) }
        AppUtils.setOnClickAction(binding.thursdayText) { toggleDay(binding.thursdayText, 3) }
        AppUtils.setOnClickAction(binding.fridayText) { toggleDay(binding.fridayText, 4) }
        AppUtils.setOnClickAction(binding.saturdayText) { toggleDay(binding.saturdayText, 5) }
        AppUtils.setOnClickAction(binding.sundayText) { toggleDay(binding.sundayText, 6) }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
    }

    /**
     * Each day's stored flag is read back from its chip's text colour, so the chips, not
     * weekdaysSelected, decide what is saved.
     */
    fun saveAlarm() {
        saveDayState(binding.mondayText, "Monday")
        saveDayState(binding.tuesdayText, "Tuesday")
        saveDayState(binding.wednesdayText, "Wednesday")
        saveDayState(binding.thursdayText, "Thursday")
        saveDayState(binding.fridayText, "Friday")
        saveDayState(binding.saturdayText, "Saturday")
        saveDayState(binding.sundayText, "Sunday")

        println("alarm status is ${!binding.reminderSwitch.isChecked}")
        // The stored flag is the inverse of the switch: a checked switch saves isReminder as false.
        viewModel.preferenceUseCase.setBoolean("isReminder", !binding.reminderSwitch.isChecked)
        viewModel.preferenceUseCase.setString("fullDate", selectedTime)

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val alarmIntent =
            AppUtils.createBroadcastIntent(this, Constants.reminderAlarmId, Intent(this, ReminderAlarm::class.java))

        // This runs on every save, so any earlier alarm for request code Constants.reminderAlarmId is dropped even
        // when nothing new is scheduled.
        alarmManager.cancel(alarmIntent)

        if (binding.reminderSwitch.isChecked) {
            // The calendar date is joined with the chosen time and parsed with the pattern below,
            // so it must be in yyyy-MM-dd form; with "08:30 AM" this gives today at 08:30 in the
            // default time zone.
            val dateTime =
                "${AppUtils.currentDateTimeInfo().calendarDate} $selectedTime"
            val format = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val date = format.parse(dateTime)
            val timeInMilliseconds = date!!.time
            // The weekday name is matched against English names below to get today's index into
            // weekdaysSelected.
            val dayOfWeek = AppUtils.formatMillis(timeInMilliseconds, "EEEE")

            // Built with the same request code and target class as the intent cancelled above, and
            // passed to scheduleAlarm.
            val alarmIntent =
                AppUtils.createBroadcastIntent(
                    this,
                    Constants.reminderAlarmId,
                    Intent(this, ReminderAlarm::class.java)
                )

            val alarmDay = when (dayOfWeek) {
                "Monday" -> 0
                "Tuesday" -> 1
                "Wednesday" -> 2
                "Thursday" -> 3
                "Friday" -> 4
                "Saturday" -> 5
                "Sunday" -> 6
                else -> -1 // Invalid day
            }

            val day = weekdaysSelected[alarmDay]
            println("alarm -> $day")
            // Only today can be scheduled. For example, on a Tuesday at 07:00 with "08:30 AM" and
            // weekdaysSelected[1] false, an alarm is set for 08:30 today; at 09:00, or with that
            // entry true, nothing is set.
            if (timeInMilliseconds > System.currentTimeMillis() && !day) {
                println("alarm -> ${AppUtils.formatMillis(timeInMilliseconds, "yyyy-MM-dd hh:mm aa")}")
                AppUtils.scheduleAlarm(this, timeInMilliseconds, alarmIntent)
            }
        }
        // Runs whether or not an alarm was scheduled, including when the switch is unchecked.
        finish()
    }

    public override fun onResume() {
        // Runs on every resume, so the overlays and switch follow any permission change made while
        // the activity was in the background.
        AppUtils.runIfActivityAlive(this, ::onReminderPermissionRequest)
        // Once permission is granted, the message and button are hidden; nothing in this class
        // shows them again.
        if (AppUtils.hasNotificationPermission(this)) { binding.permissionMessage.gone(); binding.permissionButton.gone() }
        super.onResume()
    }

    /**
     * Handles two of four cases: permission with pendingFlag set gives the off state, and no
     * permission without pendingFlag gives the denied state. The other two cases leave the views
     * as they are.
     */
    private fun onReminderPermissionRequest(activity: ReminderActivity) {
        if (AppUtils.hasNotificationPermission(activity) && activity.pendingFlag) {
            activity.binding.setReminderOffState()
        } else if (!activity.pendingFlag && !AppUtils.hasNotificationPermission(activity)) {
            binding.setReminderPermissionDeniedState()
        }
    }

    /**
     * Replaces selectedTime with the stored value, or 08:30 AM if nothing was ever saved.
     */
    fun ActivityReminderBinding.setReminderOffState() {
        selectedTime = viewModel.preferenceUseCase.getString("fullDate").ifEmpty { "08:30 AM" }
        println("alarm setoff date ${selectedTime}")
        // Only the first overlay is hidden; the second stays, so toggleDay keeps ignoring taps
        // until both are gone.
        overlay.gone()
        secondOverlay.visible()
        reminderSwitch.isChecked = false
    }

    /**
     * Gives the same view state as the no-permission branch of bindViews.
     */
    fun ActivityReminderBinding.setReminderPermissionDeniedState() {
        overlay.visible()
        secondOverlay.visible()
        reminderSwitch.isChecked = false
    }

    /**
     * Text colour doubles as state: white text means the day is off, so a tap turns it on, and any
     * other colour turns it off.
     */
    fun toggleDay(textView: TextView, dayIndex: Int) {
        // While either overlay is up, a tap changes nothing, not even hasChanged.
        if (binding.overlay.isVisible || binding.secondOverlay.isVisible) return
        hasChanged = true
        val selectedColor = ContextCompat.getColor(this, android.R.color.white)
        val unselectedColor = ContextCompat.getColor(this, R.color.textPrimary)
        val currentTextColor = textView.currentTextColor

        if (currentTextColor == selectedColor) {
            textView.setBackgroundResource(R.drawable.ic_alarm_selected_day)
            textView.setTextColor(unselectedColor)
            weekdaysSelected[dayIndex] = true
        } else {
            textView.setBackgroundResource(R.drawable.ic_alarm_non_selected_day)
            textView.setTextColor(selectedColor)
            weekdaysSelected[dayIndex] = false
        }

        println("alarmPrint ${weekdaysSelected.contentToString()}")
        // If any day is left unchosen, the switch is checked and both overlays are hidden. Once all seven
        // are chosen, the switch is unchecked and the overlays return.
        val hasUnselectedDay = weekdaysSelected.any { !it }
        if (hasUnselectedDay) {
            binding.reminderSwitch.isChecked = true
            binding.secondOverlay.gone()
            binding.overlay.gone()
        } else {
            binding.reminderSwitch.isChecked = false
            binding.secondOverlay.visible()
            binding.overlay.visible()
        }
    }

    /**
     * Stores false for white text and true for any other colour, matching the colours setDayView
     * and toggleDay give to off and on days. A chip that was never painted keeps its layout colour
     * and is stored by that colour.
     */
    fun saveDayState(textView: TextView, day: String) {
        val selectedColor = ContextCompat.getColor(this, android.R.color.white)
        val currentTextColor = textView.currentTextColor
        if (currentTextColor == selectedColor) {
            viewModel.preferenceUseCase.setBoolean(day, false)
        } else {
            viewModel.preferenceUseCase.setBoolean(day, true)
        }
    }

    /**
     * Does nothing while the switch is unchecked, so the chip keeps its current colours and
     * weekdaysSelected[dayIndex] keeps its earlier value.
     */
    fun setDayView(day: Boolean, textView: TextView, dayIndex: Int) {
        if (binding.reminderSwitch.isChecked) {
            val selectedColor = ContextCompat.getColor(this, android.R.color.white)
            val unselectedColor = ContextCompat.getColor(this, R.color.textPrimary)

            if (day) {
                textView.setBackgroundResource(R.drawable.ic_alarm_selected_day)
                textView.setTextColor(unselectedColor)
                weekdaysSelected[dayIndex] = true
            } else {
                textView.setBackgroundResource(R.drawable.ic_alarm_non_selected_day)
                textView.setTextColor(selectedColor)
                weekdaysSelected[dayIndex] = false
            }
        }
    }

    /**
     * The handler is put in the shared companion field before show is called; with no changes, the
     * screen just closes.
     */
    fun confirmExit() {
        if (hasChanged) {
            SaveChangesDialogFragment.sharedDialog = ReminderAlarmHandler(this, 0)
            SaveChangesDialogFragment().show(supportFragmentManager, "Reminder")
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 11 is handled here; super runs for every code.
        if (requestCode == notificationRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Notification permission granted
                hasChanged = true
                // The overlays must be hidden before the toggles below, because toggleDay returns
                // at once while either overlay is visible.
                binding.secondOverlay.gone()
                binding.overlay.gone()
                // When all seven days are chosen, each toggle flips one to unchosen, leaving every
                // day off and the switch checked.
                if (!weekdaysSelected.any { !it }) {
                    toggleDay(binding.mondayText, 0)
                    toggleDay(binding.tuesdayText, 1)
                    toggleDay(binding.wednesdayText, 2)
                    toggleDay(binding.thursdayText, 3)
                    toggleDay(binding.fridayText, 4)
                    toggleDay(binding.saturdayText, 5)
                    toggleDay(binding.sundayText, 6)
                }
            } else {
                // Notification permission denied
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.POST_NOTIFICATIONS)
                // When no rationale is to be shown, the same check as onResume runs; with
                // pendingFlag false and no permission, it shows the denied state.
                if (!shouldShowRationale) {
                    AppUtils.runIfActivityAlive(this, ::onReminderPermissionRequest)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
