/*
 * Detects steps from accelerometer readings. Each event that passes the throttle first runs
 * UpdateDailyStepCount, which loads todaySteps for the date, and then RestoreDaySteps. A reading
 * taken more than 400 ms after the last detected step, whose magnitude dips far enough, counts as
 * one step: it increments accelerometerSteps, updates the minute fields and is saved through
 * SaveStepSnapshot. lastUpdate gates every event, while lastSensorTime moves only when a step is
 * counted.
 */
package app.stepper.service

import android.hardware.SensorEvent
import android.os.SystemClock
import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SensorStepProcessor (

    private val service: StepperService,

    private val event: SensorEvent

    ){

    suspend fun run(){
        service.apply{
            if (SystemClock.elapsedRealtime() - lastUpdate < sampleWindow) return@apply
            lastUpdate = SystemClock.elapsedRealtime()
            val now = AppUtils.currentDateTimeInfo()

            val calendarYear = now.calendarYear
            val calendarWeek = now.calendarWeek
            val calendarHour = now.calendarHour
            val calendarDate = now.calendarDate

            val calendarMonthYear = now.calendarMonthYear
            val calendarDayOfTheWeek = now.calendarDayOfTheWeek

            // Refreshes todaySteps and accelerometerEarlierMinutes before any step is counted, because the minute
            // figures below read them.
            withContext(Dispatchers.IO + accelerometerErrorHandler) { UpdateDailyStepCount(this@apply,calendarDate).run()}

            withContext(Dispatchers.IO + accelerometerErrorHandler) { RestoreDaySteps(this@apply,calendarDate).run()}

            event.values.let {
                val x = it[0]
                val y = it[1]
                val z = it[2]

                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastSensorTime) > 400) {
                    // Normalised squared magnitude against gravity
                    val magnitudeSquared = x * x + y * y + z * z
                    val normalised = magnitudeSquared / 96.17039f
                    // The deviation is 0 when the normalised value is 1; a value below -0.45 means
                    // the squared magnitude fell under 55 percent of that.
                    val deviation = normalised - 1
                    if (deviation < -0.45f) {
                        stepTrigger++
                        accelerometerSteps++
                        val activeMinutes = todaySteps / 125
                        earlierMinutes = activeMinutes

                        // Below one minute, hourMinutes keeps its previous value.
                        if (activeMinutes >= 1) {
                            // The hour's minutes are the day's active minutes less
                            // accelerometerEarlierMinutes, so 2 less 1 gives 1.
                            hourMinutes = activeMinutes - accelerometerEarlierMinutes
                        }

                        withContext(Dispatchers.IO + accelerometerErrorHandler) {

                            SaveStepSnapshot(
                                this@apply,
                                calendarDate,
                                calendarHour,
                                calendarMonthYear,
                                calendarYear,
                                calendarWeek,
                                calendarDayOfTheWeek
                            ).run()
                        }

                        if (stepTrigger % 50 == 0) {
                            stepTrigger++
                        }

                        // This moves only after a counted step, so readings within 400 ms of that
                        // step are ignored whatever their magnitude.
                        lastSensorTime = currentTime
                    }
                }
            }
        }
    }
}
