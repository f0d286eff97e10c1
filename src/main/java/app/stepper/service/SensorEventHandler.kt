/*
 * Handles one step-counter sensor event. After throttling by sampleWindow, it restores the hour's
 * stored state and turns the sensor's running total into a step delta against the total kept in
 * preferences under lastSavedEvent. That delta is added to savedHourSteps to give hourSteps, the
 * hour's minutes are derived, and everything is handed to SaveStepRecord. The restore must finish
 * before the delta is applied, and the preference is rewritten with the total of each event that
 * passes the throttle.
 */
package app.stepper.service

import android.hardware.SensorEvent
import android.os.SystemClock
import android.util.Log
import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SensorEventHandler (

    private val service: StepperService,

    private val event: SensorEvent

    ){
    suspend fun run(){
        service.apply{
            // Events that arrive less than sampleWindow after the last accepted one are dropped
            // before any state changes.
            if (SystemClock.elapsedRealtime() - lastUpdate < sampleWindow) return@apply

            lastUpdate = SystemClock.elapsedRealtime()

            val now = AppUtils.currentDateTimeInfo()
            val totalSteps = event.values[0].toInt()

            val calendarYear = now.calendarYear
            val calendarWeek = now.calendarWeek




            val calendarHour = now.calendarHour
            val calendarDate = now.calendarDate


            val calendarMonthYear = now.calendarMonthYear
            val calendarDayOfTheWeek = now.calendarDayOfTheWeek

            // Restore runs first so savedHourSteps, savedDate and savedHour reflect what is stored
            // before the delta is added.
            withContext(Dispatchers.IO + stepCounterErrorHandler) { RestoreHourlySteps(this@apply,calendarDate,calendarHour).run() }

            // Load last saved step count from preferences
            lastStepCount = getPreferenceUseCase().preferences.store.sharedPreferences.getInt("lastSavedEvent", 0)
            // Reset when the sensor reports zero
            if (totalSteps == 0) {
                lastStepCount = 0
                getPreferenceUseCase().saveInt(0, "lastSavedEvent")
            }

            // A total of 5230 against 5200 saved gives 30, and a smaller total than the saved one
            // gives 0.
            val stepsSinceLastSave = totalSteps - lastStepCount
            val resolvedDelta= if (stepsSinceLastSave > 0) stepsSinceLastSave else 0


            // Update the hour's steps if valid
            if (lastStepCount != 0 || totalSteps <= 1) {
                hourSteps = savedHourSteps + resolvedDelta
            } else {
                Log.e("steps", "eventOnLastSave if zero do Nothing")
            }

            // Save current total as lastSavedEvent
            getPreferenceUseCase().saveInt(totalSteps, "lastSavedEvent")

            // Calculate the hour's minutes
            if (stepCount >= 106) {
                // A count of 250 gives 2 minutes; earlierMinutes is subtracted, and a negative
                // result becomes 0.
                val newMinutes = stepCount / 107
                if (newMinutes >= 1) {
                    hourMinutes = newMinutes - earlierMinutes
                    if (hourMinutes < 0) hourMinutes = 0
                }
            } else {
                hourMinutes = 0
                earlierMinutes = 0
            }



            withContext(Dispatchers.IO + stepCounterErrorHandler) { SaveStepRecord(this@apply,calendarDate,calendarHour,totalSteps,lastStepCount,resolvedDelta,calendarMonthYear,calendarYear,calendarWeek,calendarDayOfTheWeek).run() }


       }
    }
}
