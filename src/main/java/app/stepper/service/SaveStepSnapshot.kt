/*
 * Stores one accelerometer-detected step for the current hour. Calories and distance are
 * recomputed from height, weight and the running accelerometerSteps and kept in the service's hour
 * fields. If savedDate and savedHour match this date and hour, the existing row is updated with a
 * count of 1 and the hour's minutes; otherwise a new record is inserted. SensorStepProcessor calls
 * this once for each step it detects.
 */
package app.stepper.service

import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.StepperModel

class SaveStepSnapshot (

    private val service: StepperService,

    private val date: String,
    private val hour: Int,
    private val month: String,
    private val year: Int,
    private val week: Int,
    private val day: String

    ){
    fun run(){
        service.apply{
            AppUtils.computeStats(
                heightCm,
                accelerometerSteps,
                weightKg
                ).also { (calories, distance) ->
                    hourCalories = calories
                    hourDistance = distance
                }

            // This class only reads savedDate and savedHour and never sets them, so the match
            // depends on whatever state the service last held.
            if (date == savedDate && hour == savedHour) {
                updateStepper.insertDetails(
                    1,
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

            }else {
                // A new hour starts with this 1 step in the row; the distance figures come from
                // accelerometerSteps.
                val model = StepperModel(
                    System.currentTimeMillis(),
                    1,
                    hourCalories,
                    hourDistance,
                    hourMinutes,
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
