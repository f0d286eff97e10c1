package app.io.buffer

import bytestring.w_2

val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Accepts either letter case; any other char throws IllegalArgumentException.
 */
fun Char.hexDigitValue(): Int {
  return when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
  }
}

fun w_2.segmentForOffset(offset: Int): Int {
  // Searching for offset + 1 gives the first index whose f value exceeds offset. With f [3, 7],
  // offset 3 returns 1 and offset 2 returns 0.
  val target = offset + 1
  // Binary search for the exact segment containing [target].
  var low = 0
  var high = e.size - 1
  while (low <= high) {
    val mid = ((low + high) ushr 1)
    val midValue = f[mid]
    when {
      midValue < target -> low = mid + 1
      midValue > target -> high = mid - 1
      else -> return mid
    }
  }
  // When not exact, find the next-highest segment whose cumulative size exceeds [offset].
  return low
}
