/*
 * Removes the stored records for today's local date, formatted as yyyy-MM-dd from the current
 * clock, by passing that date to the service's deleteCurrentDay.
 */
package app.stepper.service

import app.utils.AppUtils
import com.norbefen.stepper.core.backgroundWorker.StepperService

class DeleteCurrentDay (

    private val service: StepperService
    ){
    fun run(){
        service.apply{
            val todayDate: String = AppUtils.formatMillis(
                System.currentTimeMillis(),
                "yyyy-MM-dd"
            )

            deleteCurrentDay.deleteByDate(todayDate)
        }
    }
}
