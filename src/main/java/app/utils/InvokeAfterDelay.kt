/*
 * Suspends for a positive time, then calls the block in the caller's coroutine.
 */
package app.utils

import kotlinx.coroutines.delay

/**
 * A time of zero or less runs the block at once. Cancellation during the delay skips the block.
 */
suspend fun invokeAfterDelay(time: Long, block: () -> Unit) {
    if(time>0){
        delay(time)
    }
    block.invoke()
}
