package app.stepper.service

import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.StepperModel

/**
 * Saves one accelerometer-detected step, updating the current hour's row or inserting a fresh one.
 */
class SaveStepSnapshot (

    private val service: StepperService,

    private val date: String,
    private val hour: Int,
    private val mode: String,
    private val interval: Int,
    private val count: Int,
    private val tag: String

    ){
    fun run(){
        service.apply{
            AppUtils.computeStats(
                heightCm,
                sensorType,
                weightKg
                ).also { (distance, cal) ->
                    accumulatedDistance = distance
                    lastDistance = cal
                }

            // A match with the last restored date and hour means the row exists, so it is updated
            // with a delta of 1.
            if (date == dateLabel && hour == baseSteps) {
                updateStepper.insertDetails(
                    1,
                    accumulatedDistance,
                    lastDistance,
                    lastSteps,
                    date,
                    this@SaveStepSnapshot.mode,
                    interval,
                    count,
                    hour,
                    tag
                )

            }else {
                // A new hour starts with this 1 step in the row; the distance figures come from
                // sensorType.
                val model = StepperModel(
                    System.currentTimeMillis(),
                    1,
                    accumulatedDistance,
                    lastDistance,
                    lastSteps,
                    date,
                    this@SaveStepSnapshot.mode,
                    interval,
                    count,
                    hour,
                    tag,
                    System.currentTimeMillis()
                )
                println("stepper insert option $model->")
                insertStepper.insertModel(model)
            }
        }
    }
}
