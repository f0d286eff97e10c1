/*
 * Collects the view model's billing state flow, passing each emitted value to a UiStateUpdater
 * built with kind 2, the activity and the binding; collect suspends until the flow ends or is
 * cancelled.
 */
package app.premium.ui

import app.ui.update.UiStateUpdater
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.databinding.PremiumBinding

class BillingFlowCollectJob(
    private val activity: PremiumActivity,
    private val binding: PremiumBinding,
) {
    suspend fun collect() {
        activity.viewModel.billingClient.billingState.collect(
            UiStateUpdater(
                2,
                activity,
                binding
            )
        )
    }
}
