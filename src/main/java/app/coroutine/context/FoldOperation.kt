/*
 * Implements two fold steps as one function object chosen by kind. Kind 0 appends an element's
 * text to a comma-separated string, and any other kind merges an element into an accumulated
 * context. MERGE_CONTEXTS is what plus folds with, so key replacement and element order follow
 * from it.
 */
package app.coroutine.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class FoldOperation(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                val merged = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var left = merged
                var removed = element
                // Removing the element's key first makes the added element replace an existing one
                // with the same key.
                val nextLeft = left.minusKey(element.key)
                // If nothing else remains, the merge result is the lone element.
                if (nextLeft === EmptyContext) return removed

                // Keep the interceptor as the outermost element.
                val interceptor = nextLeft[ContinuationInterceptor]
                return if (interceptor == null) {
                    CombinedContext(removed, nextLeft)
                } else {
                    val rest = nextLeft.minusKey(ContinuationInterceptor)
                    if (rest === EmptyContext) {
                        CombinedContext(interceptor, removed)
                    } else {
                        CombinedContext(interceptor, CombinedContext(removed, rest))
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val JOIN_NAMES = FoldOperation(2, 0)

        @JvmField
        val MERGE_CONTEXTS = FoldOperation(2, 1)
    }
}
