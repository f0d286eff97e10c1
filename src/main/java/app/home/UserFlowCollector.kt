package app.home

import app.achievement.UiStateCollector
import com.norbefen.stepper.ui.activity.home.UserActivity

/**
 * Suspends for as long as the flow keeps emitting. Each value goes to UiStateCollector with
 * selector 2.
 */
private suspend fun UserActivity.collectUserFlow() {
    viewModel.billingHelper.observe()
        .collect(UiStateCollector(this, 2))
}
