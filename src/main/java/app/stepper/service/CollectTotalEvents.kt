package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService

/**
 * Keeps todaySteps in line with the repository's total events. This suspends for as long as the flow
 * keeps emitting.
 */
class CollectTotalEvents(
    private val service: StepperService
){

    suspend fun run(){
        service.apply{
            getTotalEventsUseCase.repository.getTotalEvents().collect { total ->
                // ✅ Update step count if valid
                if (total >= 1) {
                    todaySteps = total
                }
            }
        }
    }

}
