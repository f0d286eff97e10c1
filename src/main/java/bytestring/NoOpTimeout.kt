package bytestring

import java.util.concurrent.TimeUnit

/**
 * A timeout that ignores every setting and never times out.
 */
class NoOpTimeout internal constructor() : Timeout() {
  /**
   * Each setter returns this unchanged, so chained calls still work and no deadline is stored.
   */
  override fun timeout(duration: Long) = this
  override fun timeoutInUnit(duration: Long, unit: TimeUnit) = this
  override fun clearDeadline() {}
}
