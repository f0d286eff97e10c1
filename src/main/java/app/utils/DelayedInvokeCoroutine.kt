package app.utils

import kotlinx.coroutines.delay

/**
 * A time of zero or less runs the block at once. Cancellation during the delay skips the block.
 */
suspend fun DelayedInvokeCoroutine(time: Long, it: () -> Unit) {
    if(time>0){
        delay(time)
    }
    it.invoke()
}
