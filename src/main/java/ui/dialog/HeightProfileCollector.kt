/*
 * Follows the profile flow and hands each emitted value to UiStateCollector kind 8 together with
 * the height dialog.
 */
package ui.dialog

import app.achievement.UiStateCollector

class HeightProfileCollector(private val fragment: HeightDialog)
    {
        suspend fun run()
        {
            // collect suspends until the flow completes or the calling coroutine is cancelled.
            fragment.viewModel.personalRepository.personalInfo().collect(UiStateCollector(fragment, 8))
        }
    }
