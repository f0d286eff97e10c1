/*
 * Chains context elements as nested nodes, each pairing one element with the context to its left
 * and ending at a lone element. fold visits them leftmost first, and plus relies on that order
 * when merging. get and minusKey walk from the outermost node inward.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyContext) {
            this
        } else {
            // Folds the added context's elements into this one in order, so [A, B] + [B2] gives
            // [A, B2]: B is removed by key and B2 is appended.
            context.fold<Any?>(this, FoldOperation.MERGE_CONTEXTS) as CoroutineContext
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CombinedContext) {
            // Both contexts must hold the same number of elements.
            var current: CombinedContext = other
            // Counting starts at 2 because the last node's left is counted as one element. Each
            // further nested node adds one.
            var elementCount = 2
            while (true) {
                current = current.left as? CombinedContext ?: break
                elementCount++
            }

            var currentThis: CombinedContext = this
            var thisElementCount = 2
            while (true) {
                currentThis = currentThis.left as? CombinedContext ?: break
                thisElementCount++
            }
            if (thisElementCount != elementCount) return false

            var current2: CombinedContext = this
            while (true) {
                val ctxElement = current2.element
                // Any element of this that is missing or different in other ends the loop with
                // false.
                if (other[ctxElement.key] != ctxElement) {
                    break
                } else {
                    val leftOfCurrent = current2.left
                    if (leftOfCurrent !is CombinedContext) {
                        val leftElement = leftOfCurrent as CoroutineContext.Element
                        return other[leftElement.key] == leftElement
                    }
                    current2 = leftOfCurrent
                }
            }
            return false
        }
        return false
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Only this node's match is removed: left is returned as is, so minus B on [A, B] gives A.
        if (element[key] != null) {
            return left
        }
        val newLeft = left.minusKey(key)
        // An unchanged left returns this without allocating. A left reduced to EmptyContext leaves
        // just the element.
        return if (newLeft === left) {
            this
        } else {
            if (newLeft === EmptyContext) element else CombinedContext(element, newLeft)
        }
    }

    /**
     * Returns the first match found from the outermost node inward, and hands the final lone
     * context its own get.
     */
    override fun <E: CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var element: CombinedContext = this
        while (true) {
            val found = element.element[key]
            if (found != null) {
                return found
            }

            val nextLeft = element.left
            if (nextLeft is CombinedContext) {
                element = nextLeft
            } else {
                return nextLeft[key]
            }
        }
    }

    /**
     * Adds up every element's hash down the chain, so the result does not depend on element order,
     * just as equals does not.
     */
    override fun hashCode() = left.hashCode() + element.hashCode()

    /**
     * Folds the left side first, so elements reach the operation leftmost first.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
        operation(left.fold(initial, operation), element)

    override fun toString() = "[${fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    }}]"
}
