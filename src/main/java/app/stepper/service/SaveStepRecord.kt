/*
 * Writes the current hour's steps to storage for one sensor event. It first derives hourCalories
 * and hourDistance from height, weight and hourSteps. It then either updates the existing row for
 * this date and hour or inserts a new record. The saved date and hour it compares against are set
 * by RestoreHourlySteps, which SensorEventHandler runs before this class.
 */
package app.stepper.service

import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.StepperModel

class SaveStepRecord (

    private val service: StepperService,

    private val date: String,
    private val hour: Int,
    private val sensorTotal: Int,
    private val lastSavedTotal: Int,
    private val stepDelta: Int,
    private val month: String,
    private val year: Int,
    private val week: Int,
    private val day: String

    ){

    fun run(){
        service.apply{
            AppUtils.computeStats(
                heightCm,
                hourSteps,
                weightKg,
                )
                .also { (calories, distance) ->
                    println("calculateCaloriesAndDistance -> $heightCm,$weightKg and $calories")
                    hourCalories = calories
                    hourDistance = distance
                }

            // savedDate and savedHour come from the last restore, so a matching pair means this
            // hour already has a row.
            if (date == savedDate && hour == savedHour) {
                // Only a rising sensor total updates the row, and the update receives the step
                // delta rather than the hour's running total.
                if (sensorTotal > lastSavedTotal) {
                    println("stepper upate option $date-> $hour")
                    updateStepper.insertDetails(
                        stepDelta,
                        hourCalories,
                        hourDistance,
                        hourMinutes,
                        date,
                        month,
                        year,
                        week,
                        hour,
                        day
                    )

                }
            } else {

                // These are the steps not yet stored: hourSteps 340 and savedHourSteps 300 give
                // 40, and a negative difference becomes 0.
                val stepsToSave = (hourSteps - savedHourSteps).coerceAtLeast(0)

                // One minute is counted per 107 steps, so 250 steps give 2 minutes and 106 or
                // fewer give 0.
                val durationMinutes = if (stepsToSave > 106) {
                    stepsToSave / 107
                } else {
                    0
                }


                val model = StepperModel(
                    System.currentTimeMillis(),
                    stepsToSave,
                    hourCalories,
                    hourDistance,
                    durationMinutes,
                    date,
                    month,
                    year,
                    week,
                    hour,
                    day,
                    System.currentTimeMillis()
                )

                println("stepper insert option $model->")
                insertStepper.insertModel(model)
            }
        }

    }



}
