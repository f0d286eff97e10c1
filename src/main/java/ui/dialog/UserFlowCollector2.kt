package ui.dialog

import app.achievement.UiStateCollector as FragmentStateCollector

class UserFlowCollector2(private val fragment: ProfileFragment)
    {
        suspend fun run()
        {
            // collect suspends until the flow completes or the calling coroutine is cancelled.
            fragment.viewModel.personalRepository.personalInfo().collect(FragmentStateCollector(fragment, 8))
        }
    }
