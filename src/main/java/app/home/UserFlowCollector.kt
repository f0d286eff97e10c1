/*
 * Collects the repository's personal info flow into a UiStateCollector of kind 2, suspending the
 * caller until the flow completes or the coroutine is cancelled.
 */
package app.home

import app.achievement.UiStateCollector
import com.norbefen.stepper.ui.activity.home.UserActivity

suspend fun UserActivity.collectUserFlow() {
    viewModel.personalRepository.personalInfo()
        .collect(UiStateCollector(this, 2))
}
