/*
 * A suspend block the service launches with one accelerometer event. Each time, it hands the
 * service and the event to a new SensorStepProcessor and ends when that run ends.
 */
package worker

import android.hardware.SensorEvent
import app.stepper.service.SensorStepProcessor
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The service's accelerometer block: counts a step from the reading (SensorStepProcessor). */
class AccelerometerTask(val service: StepperService, val event: SensorEvent, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SensorStepProcessor(service, event).run()
}
