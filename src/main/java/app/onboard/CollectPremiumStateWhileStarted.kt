/*
 * Ties the splash activity's premium-state collection to its lifecycle, handing each value to a
 * UiStateCollector of kind 3; the call suspends until the activity is destroyed.
 */
package app.onboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.achievement.UiStateCollector
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

internal suspend fun StepperActivity.collectPremiumStateWhileStarted() {
        // Collection restarts each time the activity reaches STARTED and is cancelled when it
        // stops.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            stepperViewModel.premiumState.collect(UiStateCollector(this@collectPremiumStateWhileStarted, 3))
        }
    }
