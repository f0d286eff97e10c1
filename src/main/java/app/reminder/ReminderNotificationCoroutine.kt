/*
 * Builds and posts the step reminder notification for ReminderAlarm, and wraps that work as a
 * suspend lambda that a receiver can launch. The extension first reads yesterday's step count from
 * the DAO on the IO dispatcher. It then creates the notification channel, inflates a custom layout
 * chosen by API level, and posts the notification under a fixed id. Along the way it writes the
 * alarm's yesterdaySteps, notificationManager and remoteViews, and the later steps read those
 * values.
 */
package app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.receiver.ReminderAlarm
import com.norbefen.stepper.ui.activity.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ReminderAlarm.showReminderNotification(context: Context) {

    // The step query runs off the calling thread; yesterdaySteps is set before the message is built.
    withContext(Dispatchers.IO) {

        // 24*60*60*1000 = 86,400,000 ms, which is one day back from now, formatted as a yyyy-MM-dd
        // key for the DAO query.
        val yesterday = AppUtils.formatMillis(System.currentTimeMillis() - (24 * 60 * 60 * 1000), "yyyy-MM-dd")
        yesterdaySteps = previousDayData.dao.getStepCount(yesterday)
    }

    notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26. Creating the same id again leaves the existing
    // channel in place.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        val channel = NotificationChannel("Reminder Tracker", "Reminder Tracker", NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.apply {

            createNotificationChannel(channel)
        }
    }

    val message = "Yesterday, you walked $yesterdaySteps steps."

    // From API 31 a PendingIntent must declare its mutability, so this branch passes
    // FLAG_IMMUTABLE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

        remoteViews = RemoteViews(context.packageName, R.layout.lauout_reminder_notification_layout)
        val intent = Intent(context, HomeActivity::class.java)
        // NEW_TASK is required to start an activity from a non-activity context. Combined with
        // CLEAR_TASK, it replaces any existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("reminderAlarm", true)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE)
        remoteViews?.setOnClickPendingIntent(R.id.clMainLayout, pendingIntent)
        remoteViews?.setTextViewText(R.id.tvMessage, message)

    } else {

        remoteViews = RemoteViews(context.packageName, R.layout.lauout_reminder_notification_layout_old)
        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("reminderAlarm", true)
        // Inside this branch SDK_INT is below S, so this always yields FLAG_IMMUTABLE.
        val intentFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
            intentFlag)
        remoteViews?.setOnClickPendingIntent(R.id.clMainLayout, pendingIntent)
        remoteViews?.setTextViewText(R.id.tvMessage, message)
    }

    // This channel id must match the one created above, or the notification is not shown on API 26
    // and later.
    val builder = NotificationCompat.Builder(context, "Reminder Tracker")
    builder.run {
        setSmallIcon(R.drawable.app_error_icon)
        setCustomContentView(remoteViews)
        // The same RemoteViews is used for both the collapsed and the expanded view.
        setCustomBigContentView(remoteViews)
        setPriority(NotificationCompat.PRIORITY_HIGH)
        setVibrate(vibratePattern)
        setAutoCancel(true)
    }
    // Because the id is fixed, a new reminder replaces any earlier one still on screen.
    notificationManager?.notify(Constants.reportReminder, builder.build())
}

/** The receiver's coroutine block: shows the reminder notification. */
class ReminderNotificationCoroutine(val alarm: ReminderAlarm, val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates to the extension, suspending while its IO query runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = alarm.showReminderNotification(context)
}
