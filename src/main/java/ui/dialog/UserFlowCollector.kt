package ui.dialog

import android.app.Activity
import app.ui.update.UiStateUpdater

/**
 * Suspends for as long as the profile flow keeps emitting. Each value goes to UiStateUpdater kind
 * 4.
 */
suspend fun collectUserFlow(
    fragment: GenderDialog,
    activity: Activity,
) {
    val viewModel = fragment.viewModel.value
    viewModel.personalRepository.personalInfo().collect(
        UiStateUpdater(
            4,
            fragment,
            activity
        )
    )
}
