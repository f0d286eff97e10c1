/*
 * Saves the chosen daily step goal to the profile record, then closes the dialog on the main
 * thread.
 */
package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveStepGoalCoroutine(fragment: StepGoalFragment)
{
    val viewModel = fragment.viewModel.value
    // selectedIndex is read as 1-based, so the default 5 gives "5000". An index of 0 would read
    // position -1 and throw.
    val value =  Integer.parseInt(fragment.stepGoalOptions[(fragment.selectedIndex - 1)])
    val recordId =  fragment.recordId

    viewModel.personalRepository.saveStepGoal(
        value,
        recordId
    )
    // dismiss runs on Main because fragment transactions need the main thread.
    withContext(Dispatchers.Main){ fragment.dismiss() }
}
