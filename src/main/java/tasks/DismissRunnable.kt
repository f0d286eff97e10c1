/*
 * A Runnable that acts by kind. Only kind 1 does anything; any other kind runs and does nothing.
 */
package tasks

import android.app.Activity
import app.utils.AppUtils

/** Runs one step for an activity; kind 1 starts the step service again (after Home's reset stopped it). */
class DismissRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> AppUtils.startStepService(activity)
        }
    }
}
