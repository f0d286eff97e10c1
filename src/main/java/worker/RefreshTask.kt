/*
 * A suspend block that runs the service's collectEvents, and finishes only when that call returns
 * or its scope is cancelled.
 */
package worker

import app.stepper.service.collectEvents
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The service's refresh block: follows today's totals into the notification (collectEvents). */
class RefreshTask(val service: StepperService, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.collectEvents()
}
