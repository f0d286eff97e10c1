/*
 * Dispatches reminder-screen callbacks by kind. Kind 0 saves the alarm on a result of 1 and
 * otherwise finishes the activity. Kind 1 opens the alarm-setting dialog. Any other kind turns the
 * reminder switch on and hides the permission prompt, but only when the pending flag is set and
 * notifications are enabled.
 */
package app.home

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import ui.dialog.AlarmSettingFragment

class ReminderAlarmHandler(private val activity: ReminderActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Int argument throws ClassCastException here; only 1 counts as
                // success, so 0 or any other value finishes the activity.
                val result = arg as Int
                if (result == 1) {
                    activity.saveAlarm()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val anActivity = arg as Activity
                val reminder = activity
                val confirmAction = ReminderPermissionAction(reminder, 0)
                val dismissAction = AlarmDismissAction(0)
                // The handlers are static fields on AlarmSettingFragment, so they are assigned
                // before a new instance is shown and are shared by any instance that reads them.
                AlarmSettingFragment.onConfirm = confirmAction
                AlarmSettingFragment.onCancel = dismissAction
                val alarmSettingFragment = AlarmSettingFragment()
                if (!alarmSettingFragment.isVisible() && !alarmSettingFragment.isAdded()) {
                    alarmSettingFragment.show(reminder.supportFragmentManager, "AlarmSetting")
                }
            }
            else -> {
                val host = arg as Activity
                val reminder = activity
                if (reminder.pendingFlag && NotificationManagerCompat.from(reminder).areNotificationsEnabled()) {
                    val message = "alarm resume " + reminder.pendingFlag + " an " + NotificationManagerCompat.from(reminder).areNotificationsEnabled()
                    System.out.println(message)
                    activity.binding.reminderSwitch.setChecked(true)
                    AppUtils.hideView(activity.binding.permissionMessage)
                    AppUtils.hideView(activity.binding.permissionButton)
                }
            }
        }
    }
}
