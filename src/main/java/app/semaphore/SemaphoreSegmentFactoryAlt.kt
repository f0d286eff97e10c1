/*
 * Builds segments exactly as SemaphoreSegmentFactory does: id, previous segment, then 0.
 */
package app.semaphore

object SemaphoreSegmentFactoryAlt : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
