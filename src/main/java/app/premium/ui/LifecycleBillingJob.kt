/*
 * Starts billing-state collection each time the activity reaches STARTED and cancels it when the
 * activity drops below; start suspends until the activity is destroyed.
 */
package app.premium.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.databinding.PremiumBinding

class LifecycleBillingJob(
    private val activity: PremiumActivity,
    private val binding: PremiumBinding,
) {
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BillingFlowCollectJob(activity, binding).collect()
        }
    }
}
