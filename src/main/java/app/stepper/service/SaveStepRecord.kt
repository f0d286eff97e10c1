package app.stepper.service

import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.StepperModel

/**
 * Writes one hourly record. It updates the current row when date and hour match the last restored
 * record, and inserts a new row otherwise.
 */
class SaveStepRecord (

    private val service: StepperService,

    private val date: String,
    private val hour: Int,
    private val steps: Int,
    private val savedSteps: Int,
    private val stepDelta: Int,
    private val source: String,
    private val minutes: Int,
    private val eventCount: Int,
    private val note: String

    ){

    fun run(){
        service.apply{
            AppUtils.computeStats(
                heightCm,
                previousSteps,
                weightKg,
                )
                .also { (distance, cal) ->
                    println("calculateCaloriesAndDistance -> $heightCm,$weightKg and $distance")
                    // These stats must be set before either branch, because both the update and
                    // the insert store them.
                    accumulatedDistance = distance
                    lastDistance = cal
                }

            // dateLabel and baseSteps come from the last restore, so a matching pair means this
            // hour already has a row.
            if (date == dateLabel && hour == baseSteps) {
                // Updates only when the sensor total has moved past the saved count; otherwise the
                // row is left as is.
                if (this@SaveStepRecord.steps > savedSteps) {
                    println("stepper upate option $date-> $hour")
                    updateStepper.insertDetails(
                        stepDelta,
                        accumulatedDistance,
                        lastDistance,
                        lastSteps,
                        date,
                        source,
                        minutes,
                        eventCount,
                        hour,
                        note
                    )

                }
            } else {

                // Clamped so a restored total above the current one never stores negative steps.
                val stepsToSave = (previousSteps - contentViews).coerceAtLeast(0)

                // Every 107 steps count as one minute, so 321 steps give 3 and anything up to 106
                // gives 0.
                val durationMinutes = if (stepsToSave > 106) {
                    stepsToSave / 107
                } else {
                    0
                }


                val model = StepperModel(
                    System.currentTimeMillis(),
                    stepsToSave,
                    accumulatedDistance,
                    lastDistance,
                    durationMinutes,
                    date,
                    source,
                    minutes,
                    eventCount,
                    hour,
                    note,
                    System.currentTimeMillis()
                )

                println("stepper insert option $model->")
                insertStepper.insertModel(model)
            }
        }

    }



}
