/*
 * Creates each new SemaphoreSegment from its id and preceding segment, always passing 0 third.
 */
package app.semaphore

object SemaphoreSegmentFactory : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
