/*
 * Runs the premium screen's premium-state collection whenever the activity is at least STARTED,
 * building a new PremiumStateCollectJob for each start; start suspends until the activity is
 * destroyed.
 */
package app.premium.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norbefen.stepper.ui.activity.premium.PremiumActivity

class LifecyclePremiumStateJob(private val activity: PremiumActivity) {
    suspend fun start() {
        // Collection restarts on each STARTED state and is cancelled below it.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PremiumStateCollectJob(activity).collect()
        }
    }
}
