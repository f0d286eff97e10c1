package parsing

import android.widget.EditText

/** Text helpers of the onboarding height form. */
object StringUtils {
    /** The field's whole number, or 0 when its text is not one. */
    @JvmStatic
    fun parseInt(editText: EditText): Int = editText.text.toString().trim().toIntOrNull() ?: 0
}
