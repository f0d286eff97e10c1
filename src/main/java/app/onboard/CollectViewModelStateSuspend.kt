/*
 * Collects the view model's adsFlow into a UiStateUpdater tied to this activity and binding,
 * suspending until collection is cancelled.
 */
package app.onboard

import app.ui.update.UiStateUpdater
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.ui.activity.onboard.MainActivity

suspend fun MainActivity.collectViewModelStateSuspend(
    binding: ActivityMainBinding
) {
    val shared = viewModel
    val collector = UiStateUpdater(1, this, binding)

    shared.adsFlow.collect(collector)
}
