/*
 * Holds one immutable byte sequence spread over several arrays without joining them, and finds
 * bytes through the directory table. Reads, comparisons, hashing and writes walk the segments in
 * order. Each maps a logical offset to an array index as offset minus the segment's cumulative
 * start plus the segment's start position. utf8, toAsciiLowercase and toString first flatten the
 * bytes with copyOfBytes, then delegate to a plain ByteString. The superclass gets the empty
 * string's data, so the bytes live only in segments and directory.
 */
package bytestring

import app.io.buffer.HexUtils
import com.bumptech.glide.d_2
import java.security.MessageDigest

/**
 * An immutable byte string whose bytes are spread over several byte array segments.
 */
internal class SegmentedByteString(
  @Transient
  val segments: Array<ByteArray>,
  /**
   * Two halves with one entry per segment each:
   *
   *  * `directory[s]`: the cumulative byte count up to the end of segment `s`. The last entry is
   *    the total length of this byte string.
   *  * `directory[s + segments.size]`: the start position of segment `s` in its byte array.
   */
  @Transient
  val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {

  override fun utf8(): String =
      ByteString(copyOfBytes()).utf8()

  override fun digest(algorithm: String): ByteString =
      ByteString(MessageDigest.getInstance(algorithm).run {
        var pos = 0
        for (s in segments.indices) {
          val segmentOffset = directory[segments.size + s]
          val nextSegmentOffset = directory[s]
          // The length of segment s is its cumulative end minus the previous end; for segment
          // sizes 3 and 5 the ends are 3 and 8, so the second update covers 8 - 3 = 5 bytes.
          update(segments[s], segmentOffset, nextSegmentOffset - pos)
          pos = nextSegmentOffset
        }
        digest()
      })

  override val size: Int
    get() = directory[segments.size - 1]

  override fun toByteArray() = copyOfBytes()
  override fun getByte(pos: Int): Byte {
    d_2.g(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val s = HexUtils.segmentForOffset(this,pos)
    // With ends 3 and 8, pos 5 lies in segment 1 and segmentOffset is 3, so the byte read is
    // segments[1][2 + that segment's start position].
    val segmentOffset = if (s== 0) 0 else directory[s - 1]
    val segmentPos = directory[segments.size + s]
    return segments[s][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    // A negative offset or a range that runs past either side returns false and does not throw.
    if (offset < 0 || offset > size - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }

    var otherOffset = otherOffset
    var offset = offset
    var s: Int = HexUtils.segmentForOffset(this, offset)
    var remaining = byteCount
    while (remaining > 0) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      // The bytes left in segment s from offset equal directory[s] minus offset, so a step never
      // crosses a segment boundary, and each later segment is entered at its start.
      val stepSize = minOf(remaining, segmentSize + segmentOffset - offset)
      if (!d_2.d(segments[s], offset - segmentOffset + segmentPos, other, otherOffset, stepSize)) {
        return false
      }
      otherOffset += stepSize
      offset += stepSize
      remaining -= stepSize
      s++
    }

    return true
  }

  override fun startsWith(other: ByteString, byteCount: Int): Boolean {
    if (size - byteCount < 0) return false
    var otherOffset = 0
    var offset = 0
    var s: Int = HexUtils.segmentForOffset(this, offset)
    var remaining = byteCount
    while (remaining > 0) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val stepSize = minOf(remaining, segmentSize + segmentOffset - offset)
      // Compares the first byteCount bytes of this string against other from index 0, one segment
      // slice at a time; the bounds on other are left to other.rangeEquals.
      if (!other.rangeEquals(otherOffset, segments[s], offset - segmentOffset + segmentPos, stepSize)
      ) {
        return false
      }
      otherOffset += stepSize
      offset += stepSize
      remaining -= stepSize
      s++
    }
    return true
  }

  override fun equals(other: Any?): Boolean {
    return when {
      other === this -> true
      // Equal sizes plus a full-length prefix match mean the bytes are equal, whatever the
      // segmentation of the other string.
      other is ByteString && other.size == size && startsWith(other, size) -> true
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = hash
    // A cached zero means the hash is not computed yet, so a string whose hash works out to 0 is
    // recomputed on every call.
    if (result != 0) return result
    result = 1
    var segmentOffset = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      for (i in segmentPos until nextSegmentOffset - segmentOffset + segmentPos) {
        result = 31 * result + segment[i]
      }
      segmentOffset = nextSegmentOffset
    }
    hash = result
    return result
  }

  override fun toAsciiLowercase(): ByteString = ByteString(copyOfBytes()).toAsciiLowercase()

  override fun write(buffer: Buffer2, byteCount: Int) {
    var offset = 0
    var s: Int = HexUtils.segmentForOffset(this, offset)
    var remaining = byteCount
    while (remaining > 0) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val stepSize = minOf(remaining, segmentSize + segmentOffset - offset)
      val pos = offset - segmentOffset + segmentPos
      // Each new Segment shares the backing array rather than copying it, is marked shared, and
      // covers only the slice from pos until pos + stepSize.
      val segment = Segment(segments[s], pos, pos + stepSize, isShared = true)
      buffer.head.let { head ->
        if (head == null) {
          segment.prev = segment
          segment.next = segment
          buffer.head = segment
        } else {
          head.prev!!.push(segment)
        }
      }

      offset += stepSize
      remaining -= stepSize
      s++
    }
    // Only the first byteCount bytes are written, because offset starts at 0.
    buffer.size += byteCount.toLong()
  }

  fun copyOfBytes(): ByteArray {
    val result = ByteArray(size)
    var segmentOffset = 0
    var resultPos = 0
    // Each segment adds its end minus the previous end, copied from its start position, so the
    // result holds the bytes in logical order.
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val byteCount = nextSegmentOffset - segmentOffset
      segments[s].copyInto(
        destination = result,
        destinationOffset = resultPos,
        startIndex = segmentPos,
        endIndex = segmentPos + byteCount
      )
      resultPos += byteCount
      segmentOffset = nextSegmentOffset
    }
    return result
  }

  override fun toString(): String = ByteString(copyOfBytes()).toString()

  override fun base64(): String = throw NullPointerException()
}
