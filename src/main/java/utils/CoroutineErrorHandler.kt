/*
 * A coroutine context element registered under the exception-handler key. Coroutines launched with
 * it report uncaught errors here instead of to the thread's default handler.
 */
package utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A coroutine error handler that prints the error, so a failed task does not end the service. */
open class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, val kind: Int) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = exception.printStackTrace()
}
