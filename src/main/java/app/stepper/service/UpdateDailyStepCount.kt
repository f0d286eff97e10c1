package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService

/**
 * Loads the stored step count for one date into todaySteps.
 */
class UpdateDailyStepCount (

    private val service: StepperService,
    private val date: String
    ){

    fun run(){
        service.apply{
            val dailySteps = getCurrentDayStep.dao.getStepCount(date)
            // ✅ Update step count if valid
            if (dailySteps >= 1) {
                todaySteps = dailySteps
            }
        }

    }
}
