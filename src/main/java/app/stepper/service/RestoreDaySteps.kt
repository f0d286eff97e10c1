/*
 * Reloads a day's progress into the running StepperService. The newest record's steps, date and
 * hour become the saved values, and the minutes of all earlier records become
 * accelerometerEarlierMinutes.
 */
package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService

/**
 * Sets the service fields from the last record stored for the date. If there are no records,
 * nothing changes.
 */
class RestoreDaySteps (

    private val service: StepperService,
    private val date: String
    ){

    fun run(){
        service.apply{
            // With only one record, just the saved fields change. Minutes of 5, 10 and 20 give
            // accelerometerEarlierMinutes 15, since the last record is left out of the sum.
            val models = recordLoader.getDetailsByDate(date)

            // Only the final index updates the fields. The size check below repeats on each pass
            // but resets minutesSum each time.
            models.forEachIndexed { idx, _ ->
                if (idx == models.size - 1) {
                    val modelData = models[idx]
                    savedHourSteps = modelData.steps
                    val calories1 = modelData.calories
                    savedDate =  modelData.date
                    savedHour = modelData.hour

                }
                if (models.size > 1 ) {
                    models.dropLast(1).forEach {
                        minutesSum += it.minutes
                    }
                    accelerometerEarlierMinutes = minutesSum
                    minutesSum = 0
                }

            }
        }

    }
}
