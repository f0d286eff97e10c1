package text

/** Text helpers of the chart markers. */
object StringUtils {
    /** [n] followed by [suffix], e.g. 2 and " h" give "2 h". */
    @JvmStatic
    fun withUnit(n: Int, suffix: String): String = "$n$suffix"
}
