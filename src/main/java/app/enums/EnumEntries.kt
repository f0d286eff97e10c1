/*
 * Presents an enum's entries array as a read-only, serializable List. Lookups use an element's
 * ordinal as its index and then confirm by identity, so contains and indexOf run in constant time
 * and reject any element not stored at its own ordinal.
 */
package app.enums

import java.io.Serializable
import text.StringUtils

internal class EnumEntries<E : Enum<E>>(private val entries: Array<out E>) : AbstractList<E>(), Serializable {

    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun get(index: Int): E {
        val length = entries.size
        if (index in 0 until length) return entries[index]
        throw IndexOutOfBoundsException(StringUtils.format(index, length, "index: ", ", size: "))
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    /**
     * indexOf can only return the ordinal or -1, so the first and last matches are always the
     * same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
