/*
 * A Runnable that sets the given view enabled each time it runs.
 */
package viewtask

import android.view.View

/** Kind 1: enables [view] again once the throttled click's pause is over. */
class ViewRunnable(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
