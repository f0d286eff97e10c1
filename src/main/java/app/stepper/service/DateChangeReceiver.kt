/*
 * Reacts to time, time-zone and date change broadcasts by checking whether the calendar day has
 * moved on since the last day it saw. On a new day it zeroes the service's saved hour steps and
 * earlier minutes, restarts the stepper service and reschedules its reminder. Other actions do
 * nothing after the one-time injection step.
 */
package app.stepper.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norbefen.stepper.core.backgroundWorker.StepperService
import di.ReceiverInjector
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.utils.AppUtils

class DateChangeReceiver(
    val service: StepperService,
) : BroadcastReceiver() {
    /**
     * Volatile so a thread that reads the flag outside the lock sees a true written by another
     * thread.
     */
    @Volatile
    var injected: Boolean = false

    val lock: Any = Any()

    /**
     * Starts at construction time, so only later days count as new.
     */
    var lastDate: Date = Date()

    val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    fun inject(context: Context?, intent: Intent?) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) { // Check again for synchronization purpose
                    // Resolves the injector component for this receiver.
                    BroadcastReceiverComponentManager.generatedComponent(context) as ReceiverInjector
                    injected = true
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        inject(context, intent)


        val action = intent?.action
        val currentDate = Date()

        if(action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED || action == Intent.ACTION_DATE_CHANGED){
            // Compares day strings in the default time zone, so 23:59 and 00:01 of the next day
            // differ, while any two times of one day match.
            var isSameDay = dateFormat.format(currentDate) == dateFormat.format(lastDate)
            if(!isSameDay) {
                // Updated first, so a later broadcast on the same day finds no change.
                lastDate = currentDate

                service.savedHourSteps = 0
                service.earlierMinutes = 0

                AppUtils.startStepperService(service.applicationContext)

                service.cancelReminder()
                service.scheduleReminder(service.applicationContext)
                println("notifyUseCase newDayDetector ->${AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")}")
            }
        }
    }
}
