/*
 * Feeds repository personal info to a StepGoalFragment through UiStateCollector kind 9.
 */
package ui.dialog

import app.achievement.UiStateCollector

suspend fun observeFlowCoroutine(fragment: StepGoalFragment)
{
    val viewModel = fragment.viewModel.value
    viewModel.personalRepository.personalInfo().collect(UiStateCollector(fragment, 9))
}
