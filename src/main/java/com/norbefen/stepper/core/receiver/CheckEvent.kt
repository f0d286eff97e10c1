/*
 * Keeps a recurring check alarm alive and restarts the stepper service when it is not running.
 * Each delivery first does a one-time component lookup. It then reschedules itself through
 * AppUtils. If AppUtils reports that the service is stopped, it also starts the service both
 * through AppUtils and directly as a foreground service, and it sets a short wakeup alarm for the
 * same service. With a null context nothing runs.
 */
package com.norbefen.stepper.core.receiver

import androidx.core.content.ContextCompat
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import com.norbefen.stepper.core.backgroundWorker.StepperService
import app.utils.AppUtils
import app.reminder.CheckEventInjector
import com.norbefen.stepper.core.appUtills.Constants

class CheckEvent : BroadcastReceiver() {

    /**
     * Together with lock this is double-checked locking: the component lookup runs at most once
     * per receiver instance. Volatile makes the write visible to the first, unlocked check.
     */
    @Volatile var injected = false
    val lock = Any()

    fun ensureInjected(context: Context?, intent: Intent?) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    // Resolves the injector for this receiver
                    (BroadcastReceiverComponentManager.generatedComponent(context) as CheckEventInjector).javaClass
                    injected = true
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        ensureInjected(context, intent)
        // With a null context no next alarm is scheduled, so the chain of checks stops at this
        // delivery.
        context?.let {
            if (AppUtils.isServiceRunning(it)) {
                // The incoming intent is shadowed and never read; a fresh intent that targets
                // CheckEvent is built for the next alarm.
                intent.let { intent ->
                    val intent = AppUtils.createBroadcastIntent(it, Constants.checkEVent, Intent(it, CheckEvent::class.java))

                    // 900000 ms is 15 minutes; both branches use request code Constants.checkEVent for the next
                    // run.
                    val time: Long = System.currentTimeMillis() + 900000
                    AppUtils.scheduleAlarm(it, time, intent)
                }
            } else {
                intent.let { intent ->
                    val intent = AppUtils.createBroadcastIntent(it, Constants.checkEVent, Intent(it, CheckEvent::class.java))
                    // Rescheduling happens before the service start, so a failure in the try block
                    // still leaves the next check queued.
                    val time: Long = System.currentTimeMillis() + 900000
                    AppUtils.scheduleAlarm(it, time, intent)

                    // Any exception from the start calls is caught and dropped, so onReceive
                    // returns normally and the alarm set above still stands.
                    try {
                        AppUtils.startStepperService(it)
                        val serviceIntent = Intent(it, StepperService::class.java)
                        ContextCompat.startForegroundService(it, serviceIntent)
                        // Both branches use request code 100111, so every delivery reuses the same
                        // PendingIntent slot for the service; only the flags differ by API level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val pendingIntent = PendingIntent.getService(it, 100111, serviceIntent, PendingIntent.FLAG_IMMUTABLE)
                            val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // The trigger 1000L is an absolute elapsed time since boot, one second
                            // after boot, so on a running device it has already passed and
                            // AlarmManager delivers it at once.
                            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L, pendingIntent)
                        } else {
                            val pendingIntent = PendingIntent.getService(it, 100111, serviceIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                            val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L, pendingIntent)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
