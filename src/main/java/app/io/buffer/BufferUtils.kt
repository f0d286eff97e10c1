/*
 * Reads lines from, and matches option prefixes against, the receiver's circular chain of
 * segments. selectPrefix walks a trie of options one input byte at a time, moves to the next
 * segment whenever the current one is used up, and reports which option matched.
 */
package app.io.buffer

import bytestring.f_2
import bytestring.q_2
import bytestring.u_2

val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(A5.a_2.a)

fun f_2.readLine(newline: Long): String {
  // A CR right before the LF belongs to the line ending.
  return if (newline > 0 && f(newline - 1L) == 13.toByte()) {
    // Example: bytes "ab\r\n" with newline 3 read "ab" and skip two bytes, so reading resumes
    // after the LF.
    val result = readString(newline - 1L, A5.a_2.a)
    skip(2L)
    result
  } else {
    val result = readString(newline, A5.a_2.a)
    skip(1L)
    result
  }
}

fun f_2.selectPrefix(options: q_2, selectTruncated: Boolean): Int {
  // A buffer with no head segment gives -1, or -2 when truncated matches are requested.
  val head = a ?: return if (selectTruncated) -2 else -1
  var s: u_2? = head
  var data = head.a
  var pos = head.b
  var limit = head.c

  val trie = options.b
  var triePos = 0

  var prefixIndex = -1

  // Each trie node starts with scanOrSelect and a prefix index, where -1 means no option ends
  // there. The last other index seen is the fallback result.
  onloop@ while (true) {
    val scanOrSelect = trie[triePos++]

    val possiblePrefixIndex = trie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    if (s == null) break@onloop

    val nextStep: Int
    if (scanOrSelect < 0) {
      // Scan: every following trie byte must match the next input byte.
      val rangeLimit = triePos + -scanOrSelect
      while (true) {
        val b = data[pos++].toInt() and 0xff
        val scanByte = trie[triePos++]

        if (b != scanByte) return prefixIndex

        val atRangeEnd = triePos == rangeLimit

        // Moves to the next segment. Arriving back at head means the input is used up; a scan cut
        // short this way ends as truncated.
        if (pos == limit) {
          val sNext = s!!.f!!
          s = sNext
          pos = sNext.b
          limit = sNext.c
          data = sNext.a
          if (sNext === head) {
            if (!atRangeEnd) break@onloop
            s = null
          }
        }

        if (atRangeEnd) break
      }
      nextStep = trie[triePos]
    } else {
      // Select: the next input byte picks one of the listed trie bytes.
      val b = data[pos++].toInt() and 0xff
      var rangeIndex = triePos
      val rangeLimit = rangeIndex + scanOrSelect
      while (true) {
        if (rangeIndex == rangeLimit) return prefixIndex

        if (b == trie[rangeIndex]) break

        rangeIndex++
      }

      // Child steps follow the listed bytes, so a match at offset i picks the step at offset i +
      // scanOrSelect.
      nextStep = trie[rangeIndex + scanOrSelect]

      if (pos == limit) {
        val sNext = s!!.f!!
        s = sNext
        pos = sNext.b
        limit = sNext.c
        data = sNext.a
        if (sNext === head) s = null
      }
    }

    // A non-negative step is an option index. A negative step -n continues at trie position n.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  return if (selectTruncated) {
    -2
  } else {
    prefixIndex
  }
}
