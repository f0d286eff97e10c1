/*
 * Turns MeasurementManager's callback-based calls into suspend functions. getStatus,
 * registerSource and registerTrigger suspend on suspendCancellableCoroutine and pass the
 * continuation, wrapped by N.g_2, to the manager along with an executor. The coroutine waits until
 * the platform reports back. All of them use the one manager fetched at construction.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import compat.AdServicesCompat
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * Fetched once from the context's system services, so every call on this client reaches the
     * same manager instance.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            AdServicesCompat.registerWebSourceCompat()
            throw NullPointerException()
        }
    }

    /**
     * The executor runs each callback directly on whatever thread delivers it. The result stays
     * typed as Any, so callers must interpret the value themselves.
     */
    suspend fun getStatus(): Any = suspendCancellableCoroutine<Any> { cont ->
        manager.getMeasurementApiStatus(Executor { obj -> obj.run() }, N.g_2(cont))
    }

    /**
     * A null event is passed through to the platform unchanged.
     */
    suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Unit> { cont ->
            manager.registerSource(uri, event, Executor { obj -> obj.run() }, N.g_2(cont))
        }
    }

    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Unit> { cont ->
            manager.registerTrigger(uri, Executor { obj -> obj.run() }, N.g_2(cont))
        }
    }

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            AdServicesCompat.deleteRegistrationsCompat()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTriggers(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            AdServicesCompat.registerWebTriggerCompat()
            throw NullPointerException()
        }
    }

}
