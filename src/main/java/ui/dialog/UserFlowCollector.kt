package ui.dialog

import android.app.Activity
import com.norbefen.stepper.ui.viewModel.UserViewModel
import app.ui.update.UiStateUpdater

/**
 * Suspends for as long as the billing flow keeps emitting. Each value goes to UiStateUpdater kind
 * 4.
 */
suspend fun collectUserFlow(
    fragment: GenderFragment2,
    activity: Activity,
) {
    val viewModel = fragment.viewModel.value as UserViewModel
    viewModel.personalRepository.personalInfo().collect(
        UiStateUpdater(
            4,
            fragment,
            activity
        )
    )
}
