/*
 * A suspend block that runs the service's loadPersonalInfo in whatever scope launches it, and
 * finishes only when that call returns.
 */
package worker

import app.stepper.service.loadPersonalInfo
import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The service's background block: follows the profile into goal, weight and height (loadPersonalInfo). */
class BackgroundTask(val service: StepperService, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.loadPersonalInfo()
}
