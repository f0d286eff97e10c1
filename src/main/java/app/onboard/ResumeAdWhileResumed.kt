/*
 * Suspends until the activity is destroyed, so any code after a call to it waits that long.
 */
package app.onboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

internal suspend fun StepperActivity.resumeAdWhileResumed() {
    // resumeAd runs on every entry to RESUMED and is cancelled on pause.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        resumeAd()
    }
}
