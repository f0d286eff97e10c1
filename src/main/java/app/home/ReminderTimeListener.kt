/*
 * Turns the hour and minute picked in a TimePickerDialog into a 12-hour string, shows its parts on
 * the activity and stores it as selectedTime.
 */
package app.home

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReminderTimeListener(val activity: ReminderActivity) :
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val locale = Locale.ENGLISH
        // The fields are not zero-padded: 21 and 7 give "21:7", which the HH:mm parse still
        // accepts, and formatting yields "09:07 PM". Locale.ENGLISH keeps the AM/PM markers and
        // digits the same on every device.
        val str = String.format(locale, "%d:%d", hourOfDay, minute)

        var time: String? = null
        try {
            val date = SimpleDateFormat("HH:mm", locale).parse(str) as Date
            time = SimpleDateFormat("hh:mm aa", locale).format(date)
        } catch (e: Exception) {
            // an unparseable time leaves the current selection unchanged
        }

        if (time != null) {
            activity.hasChanged = true
            activity.binding.hourText.setText(AppUtils.reformatDate(time, "hh:mm aa", "hh"))
            activity.binding.minuteText.setText(AppUtils.reformatDate(time, "hh:mm aa", "mm"))
            activity.binding.periodText.setText(AppUtils.reformatDate(time, "hh:mm aa", "aa"))
            activity.selectedTime = time
        }
    }
}
