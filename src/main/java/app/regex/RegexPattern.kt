package app.regex

import java.io.Serializable
import java.util.regex.Pattern

/**
 * Serializable wrapper around a compiled [Pattern].
 *
 * @property pattern the compiled [Pattern].
 */
class RegexPattern(regex: String) : Serializable {

    /**
     * An invalid regex throws PatternSyntaxException here, when the object is constructed.
     */
    val pattern: Pattern = Pattern.compile(regex)

    override fun toString(): String = pattern.toString()
}
