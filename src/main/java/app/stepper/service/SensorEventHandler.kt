package app.stepper.service

import android.hardware.SensorEvent
import android.os.SystemClock
import android.util.Log
import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles one step-counter reading: throttles it, turns the cumulative count into a delta, then
 * saves.
 */
class SensorEventHandler (

    private val service: StepperService,

    private val event: SensorEvent

    ){
    suspend fun run(){
        service.apply{
            // Readings closer together than sampleWindow are dropped entirely.
            if (SystemClock.elapsedRealtime() - lastUpdate < sampleWindow) return@apply

            lastUpdate = SystemClock.elapsedRealtime()

            val now = AppUtils.currentDateTimeInfo()
            val totalSteps = event.values[0].toInt()

            val calendarYear = now.calendarYear
            val calendarWeek = now.calendarWeek




            val calendarHour = now.calendarHour
            val hour = now.calendarHour
            val calendarDate = now.calendarDate


            val calendarMonthYear = now.calendarMonthYear
            val calendarDayOfTheWeek = now.calendarDayOfTheWeek

            // Restore runs first so contentViews, dateLabel and baseSteps reflect what is stored
            // before the delta is added.
            withContext(Dispatchers.IO + stepDetectorHandler) { RestoreHourlySteps(this@apply,calendarDate,calendarHour).run() }

            // Load last saved step count from preferences
            lastStepCount = getPreferenceUseCase().preferences.store.sharedPreferences.getInt("lastSavedEvent", 0)
            // Reset when the sensor reports zero
            if (totalSteps == 0) {
                lastStepCount = 0
                getPreferenceUseCase().saveInt(0, "lastSavedEvent")
            }

            // The delta is negative when the sensor total drops below the saved value, and it is
            // then treated as 0. For example, saved 1200 and sensor 1250 give 50.
            val stepsSinceLastReboot = totalSteps - lastStepCount
            val resolvedDelta= if (stepsSinceLastReboot > 0) stepsSinceLastReboot else 0


            // 4. Update previous steps if valid
            if (lastStepCount != 0 || totalSteps <= 1) {
                previousSteps = contentViews + resolvedDelta
            } else {
                Log.e("steps", "eventOnLastSave if zero do Nothing")
            }

            // 5. Save current total as lastSaved
            getPreferenceUseCase().saveInt(totalSteps, "lastSavedEvent")

            // 6. Calculate duration and more
            if (stepCount >= 106) {
                // 106 steps still give 0 minutes, hence the second check. 535 steps give 5.
                val newMinutes = stepCount / 107
                if (newMinutes >= 1) {
                    lastSteps = newMinutes - bigContentViews
                    if (lastSteps < 0) lastSteps = 0
                }
            } else {
                lastSteps = 0
                bigContentViews = 0
            }



            withContext(Dispatchers.IO + stepDetectorHandler) { SaveStepRecord(this@apply,calendarDate,calendarHour,totalSteps,lastStepCount,resolvedDelta,calendarMonthYear,calendarYear,calendarWeek,calendarDayOfTheWeek).run() }


       }
    }
}
