package app.regex

import app.dispatch.RegexInput
import java.io.Serializable

/**
 * Sequence whose iterator depends on the constructor used:
 * 0 = built from a String input, 1 = built from a [RegexInput].
 */
class MatchSequence : Sequence<Any?> {
    val input: Serializable
    val transform: Any
    val kind: Int

    /**
     * The transform is kept as Any, so the iterator for this kind must cast it back to a
     * two-argument function.
     */
    constructor(input: String, dropFirst: (Any?, Any?) -> Any?) {
        kind = 0
        this.input = input
        transform = dropFirst
    }

    constructor(input: RegexInput, def: (Any?) -> Any?) {
        kind = 1
        this.input = input
        transform = def
    }

    /**
     * Every call builds a new iterator over the stored input and transform.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> MatchIterator(this)
        else -> z5.f_2(this)
    }
}
