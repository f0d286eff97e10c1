/*
 * Shows or hides the two overlays when the reminder switch changes and marks ReminderActivity as
 * changed, but only while notification permission is held. Without that permission, the toggle is
 * undone and, on newer SDKs, the permission is requested.
 */
package app.home

import android.os.Build
import android.widget.CompoundButton
import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import com.norbefen.stepper.databinding.ActivityReminderBinding

@Suppress("DEPRECATION")
class ReminderSwitchListener(
    val activity: ReminderActivity,
    val binding: ActivityReminderBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (AppUtils.hasNotificationPermission(activity)) {
            val overlay = binding.overlay
            val secondOverlay = binding.secondOverlay
            if (isChecked) {
                activity.hasChanged = true
                AppUtils.hideView(secondOverlay)
                AppUtils.hideView(overlay)
                // toggleDay runs for all seven days only when every entry in weekdaysSelected is
                // true, including when the array is empty. A single false entry returns right
                // after the overlays are hidden.
                for (value in activity.weekdaysSelected) {
                    if (!value) {
                        return
                    }
                }
                activity.toggleDay(binding.mondayText, 0)
                activity.toggleDay(binding.tuesdayText, 1)
                activity.toggleDay(binding.wednesdayText, 2)
                activity.toggleDay(binding.thursdayText, 3)
                activity.toggleDay(binding.fridayText, 4)
                activity.toggleDay(binding.saturdayText, 5)
                activity.toggleDay(binding.sundayText, 6)
                return
            }
            activity.hasChanged = true
            AppUtils.showView(secondOverlay)
            AppUtils.showView(overlay)
            return
        }
        binding.reminderSwitch.setChecked(!isChecked)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions the
        // switch is just reverted.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), activity.notificationRequestCode)
        }
    }
}
