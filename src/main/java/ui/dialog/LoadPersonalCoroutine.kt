/*
 * Reads the personal record on the caller's dispatcher, which is IO when started from
 * YesterdayDialogAction. It then switches to the main dispatcher so that updateGoal can write to
 * the views.
 */
package ui.dialog

import com.norbefen.stepper.databinding.DialogeYesterdayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPersonal(
    fragment: YesterdayDialog,
    binding: DialogeYesterdayBinding,
) {
    val viewModel = fragment.viewModel
    // update goal
    val personal = viewModel.personalRepository.getPersonal()
    withContext(
        Dispatchers.Main
    ) {
        updateGoal(
            binding,
            personal,
            fragment,
        )
    }
}
