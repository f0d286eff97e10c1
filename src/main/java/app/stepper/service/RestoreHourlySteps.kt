/*
 * Rebuilds the service's per-hour counters for one date from its stored records, up to a given
 * hour. It picks the last record at or before that hour, or the date's last record if none
 * qualifies. That record's steps, date and hour are copied into savedHourSteps, savedDate and
 * savedHour. The minutes of the records before it are summed into earlierMinutes, and the hour's
 * calorie, distance and minute counters are zeroed. Nothing changes when the date has no records.
 */
package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.StepperModel

class RestoreHourlySteps (

    private val service: StepperService,

    private val date: String,
    private val hour: Int

    ){

    fun run(){
        service.apply{
            val models = recordLoader.getDetailsByDate(date)
            if (models.isNotEmpty() ) {

                // Drop trailing records that belong to a later hour
                var list: List<StepperModel> = emptyList()
                if (models.isEmpty()) list = emptyList()
                else {
                    // Walks back from the end of the list. For records with hours 8, 9 and 11 and
                    // a target hour of 10, it skips 11 and stops at 9 with nextIndex 1, so the
                    // first two records are kept.
                    val iterator = models.listIterator(models.size)
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().hour <= hour) {
                            list = models.take(iterator.nextIndex() + 1)
                            break
                        }
                    }
                }

                if (list.isNotEmpty() ){
                    list.last().let {
                        savedHourSteps = it.steps
                        it.calories
                        savedDate =  it.date
                        savedHour = it.hour

                    }

                    if (list.size > 1 ) {
                        list.dropLast(1).forEach {
                            minutesSum += it.minutes
                        }
                        // minutesSum only accumulates the sum here and is zeroed straight after,
                        // so it never carries over between calls.
                        earlierMinutes = minutesSum
                        minutesSum = 0
                    }
                }else {

                    // Reached when every record belongs to a later hour than the target, so the
                    // date's last record is used as is.
                    models.last().let {
                        savedHourSteps = it.steps
                        it.calories
                        savedDate =  it.date
                        savedHour = it.hour

                    }
                    if (models.size > 1 ) {
                        models.dropLast(1).forEach {
                            minutesSum += it.minutes
                        }
                        earlierMinutes = minutesSum
                        minutesSum = 0
                    }
                }
                hourCalories = 0.0
                hourDistance = 0.0
                hourMinutes = 0
            }
        }

    }



}
