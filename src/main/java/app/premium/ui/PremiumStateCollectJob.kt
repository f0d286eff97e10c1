/*
 * Hands every premiumState value from the premium activity's viewModel to a UiStateCollector built
 * with the activity and kind 4.
 */
package app.premium.ui

import app.achievement.UiStateCollector
import com.norbefen.stepper.ui.activity.premium.PremiumActivity

class PremiumStateCollectJob(private val activity: PremiumActivity) {
    /**
     * Suspends until premiumState completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        activity.viewModel.premiumState.collect(
            UiStateCollector(
                activity,
                4
            )
        )
    }
}
