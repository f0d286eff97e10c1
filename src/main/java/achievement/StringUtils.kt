/*
 * Small string builders shared by the ladders. The append helpers write into the caller's
 * StringBuilder and hand the same builder back, so calls can be chained.
 */
package achievement

import android.content.Context
import androidx.annotation.StringRes

/** Text helpers of the ranking and distance ladders. */
object StringUtils {
    /**
     * Plain concatenation: "(", "5" and ")" give "(5)".
     */
    @JvmStatic fun wrap(prefix: String, text: String, suffix: String) = prefix + text + suffix

    /** Appends [value] with [decimals] decimals, then [separator]: 12.5, 2 gives "12.50 ". */
    @JvmStatic fun appendFormatted(value: Double, decimals: Int, builder: StringBuilder, separator: Char): StringBuilder =
        builder.append("%.${decimals}f".format(value)).append(separator)

    /**
     * Gives the same output as appendFormatted. The builder passed in is changed and also
     * returned.
     */
    @JvmStatic fun appendNumber(value: Double, decimals: Int, builder: StringBuilder, separator: Char) = appendFormatted(value, decimals, builder, separator)

    /** Appends the string [id] to [builder] and returns the whole text. */
    @JvmStatic fun formatString(context: Context, @StringRes id: Int, builder: StringBuilder) = builder.append(context.getString(id)).toString()
}
