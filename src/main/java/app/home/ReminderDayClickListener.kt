/*
 * Routes clicks on the reminder screen by kind. Kinds 0 to 4, kind 6 and the else branch each
 * toggle one weekday text, with a day index running from Monday 0 to Sunday 6. Kind 5, the
 * default, opens a time picker.
 */
package app.home

import android.app.TimePickerDialog
import androidx.core.content.ContextCompat
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityReminderBinding
import com.norbefen.stepper.ui.activity.home.ReminderActivity

class ReminderDayClickListener(
    private val activity: ReminderActivity,
    private val binding: ActivityReminderBinding,
    private val kind: Int = 5
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.toggleDay(binding.wednesdayText, 2)
            }
            1 -> {
                activity.toggleDay(binding.thursdayText, 3)
            }
            2 -> {
                activity.toggleDay(binding.fridayText, 4)
            }
            3 -> {
                activity.toggleDay(binding.saturdayText, 5)
            }
            4 -> {
                activity.toggleDay(binding.sundayText, 6)
            }
            5 -> {
                val reminderActivity = activity
                // With the reminder switched off no time can be chosen, so the click is ignored.
                if (!binding.reminderSwitch.isChecked()) {
                    return
                }
                try {
                    val currentDateTimeInfo = AppUtils.currentDateTimeInfo()
                    // The picker starts at the current hour and minute in 12-hour mode (false),
                    // and ReminderTimeListener receives the chosen time.
                    val timePickerDialog = TimePickerDialog(
                        reminderActivity,
                        ReminderTimeListener(reminderActivity),
                        currentDateTimeInfo.calendarHour,
                        currentDateTimeInfo.calendarMinute,
                        false
                    )
                    timePickerDialog.show()
                    // The buttons exist only after show(); -1 is BUTTON_POSITIVE and -2 is
                    // BUTTON_NEGATIVE, restyled as a black OK and a red Cancel.
                    timePickerDialog.getButton(-1).setText(reminderActivity.getString(R.string.ok))
                    timePickerDialog.getButton(-1).setTextColor(ContextCompat.getColor(reminderActivity, R.color.black))
                    timePickerDialog.getButton(-2).setText(reminderActivity.getString(R.string.cancel))
                    timePickerDialog.getButton(-2).setTextColor(ContextCompat.getColor(reminderActivity, R.color.red))
                } catch (e: Exception) {
                    // Failures go to the shared coroutine exception handler with an empty context
                    // instead of escaping the click.
                    val logger = AppUtils.coroutineExceptionHandler
                    logger.handleException(kotlin.coroutines.EmptyCoroutineContext, e)
                }
            }
            6 -> {
                // Kind 6 is Monday (index 0); the else branch covers Tuesday (index 1).
                activity.toggleDay(binding.mondayText, 0)
            }
            else -> {
                activity.toggleDay(binding.tuesdayText, 1)
            }
        }
    }
}
