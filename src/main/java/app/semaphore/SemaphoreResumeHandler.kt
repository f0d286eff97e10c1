package app.semaphore

/**
 * Releases [semaphore] without an owner; any kind other than 0 first clears
 * the stored owner.
 */
class SemaphoreResumeHandler(
    private val semaphore: SuspendableWaiter,
    private val segment: SemaphoreCancellation,
    private val kind: Int
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // cause is ignored; release(null) runs for every kind, and only non-zero kinds clear the
        // owner first.
        when (kind) {
            0 -> semaphore.release(null)
            else -> {
                SuspendableWaiter.ownerUpdater.set(semaphore, null)
                semaphore.release(null)
            }
        }
    }
}
