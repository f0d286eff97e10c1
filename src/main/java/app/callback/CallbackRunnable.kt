/*
 * Packs a deferred call into a Runnable. Each constructor stores a target, a flag and an argument,
 * and run casts them back according to kind. Session events hand the flag and bundle straight to
 * the callback. The fragment-pair form uses the flag to choose one of two entries and asks that
 * entry's fragment for its enter-transition callback.
 */
package app.callback

import android.os.Bundle
import androidx.fragment.app.l0_2
import androidx.fragment.app.w0_2
import transition.SharedElementMap

// Kinds 0 and 1 forward to a SessionCallback; any other kind handles a pair of fragment entries.
internal class CallbackRunnable : Runnable {

    private val kind: Int
    private val target: Any
    private val flag: Boolean
    private val argument: Any?

    constructor(first: w0_2, second: w0_2, flag: Boolean, names: SharedElementMap) {
        // Fixed at 2, so run always takes the fragment branch for objects built this way.
        kind = 2
        target = first
        this.flag = flag
        argument = second
    }

    /**
     * kind must be 0 or 1 here. Any other value sends run into the fragment branch, where the
     * SessionCallback and Bundle cannot be cast to w0_2.
     */
    constructor(callback: SessionCallback, flag: Boolean, bundle: Bundle, kind: Int) {
        this.kind = kind
        target = callback
        this.flag = flag
        argument = bundle
    }

    override fun run() {

        val currentFlag = flag
        val currentArgument = argument
        val currentTarget = target

        when (kind) {

            0 -> (currentTarget as SessionCallback).onSessionEnded(currentFlag, currentArgument as Bundle)
            1 -> (currentTarget as SessionCallback).onVerticalScrollEvent(currentFlag, currentArgument as Bundle)
            else -> {

                val first = currentTarget as w0_2
                val second = currentArgument as w0_2
                val transitionManager = l0_2.a

                // true picks the second entry and false picks the first.
                if (currentFlag) {

                    val fragment = second.c
                    fragment.getEnterTransitionCallback()
                } else {

                    val fragment = first.c
                    fragment.getEnterTransitionCallback()
                }
            }
        }
    }
}
