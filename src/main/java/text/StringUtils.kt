package text

import android.widget.EditText

/** Text helpers of the chart markers and the profile forms. */
object StringUtils {
    /** [n] followed by [suffix], e.g. 2 and " h" give "2 h". */
    @JvmStatic
    fun withUnit(n: Int, suffix: String): String = "$n$suffix"

    /** The field's whole number, or 0 when its text is not one. */
    @JvmStatic
    fun parseInt(editText: EditText): Int = editText.text.toString().trim().toIntOrNull() ?: 0

    /** The field's number, or 0 when its text is not one. */
    fun EditText.toDouble(): Double = text.toString().trim().toDoubleOrNull() ?: 0.0
}
