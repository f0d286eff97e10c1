/*
 * Acts as the context with no elements: plus returns the other context, minusKey and fold change
 * nothing, get finds nothing, and readResolve keeps deserialization on the single instance.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyContext: CoroutineContext, Serializable {
    override fun hashCode() = 0
    override fun toString() = "EmptyCoroutineContext"
    override fun plus(context: CoroutineContext) = context
    override fun minusKey(key: CoroutineContext.Key<*>) = this
    override fun <E: CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) = initial
    private fun readResolve(): Any = EmptyContext
}
