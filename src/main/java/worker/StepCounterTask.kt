/*
 * A suspend block the service launches in two forms. With a step-counter event, it handles that
 * one reading and ends. Without one, it follows the summed-steps flow and passes each sum to
 * ServiceFlowCollector kind 1 for as long as its scope runs.
 */
package worker

import android.hardware.SensorEvent
import app.stepper.service.SensorEventHandler
import app.stepper.service.ServiceFlowCollector
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The service's step-counter block. With a reading it handles it (SensorEventHandler); the form
 * without one, launched once the sensors are registered, stamps level dates from the total steps.
 */
class StepCounterTask(val service: StepperService, val event: SensorEvent?, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The short constructor passes a null event, which selects the flow branch.
     */
    constructor(service: StepperService, continuation: Continuation<*>?) : this(service, null, continuation)

    override suspend fun invoke(scope: CoroutineScope) {
        if (event != null) SensorEventHandler(service, event).run()
        else service.getTotalEventsUseCase.repository.dao.sumFlow().collect(ServiceFlowCollector(service, 1))
    }
}
