/*
 * Hands out the calling thread's ThreadLocalRandom whenever b is asked for a Random.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : v5.a_2() {
    override fun b(): Random {
        return ThreadLocalRandom.current()
    }
}
