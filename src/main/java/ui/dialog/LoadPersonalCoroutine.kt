package ui.dialog

import com.norbefen.stepper.ui.viewModel.HomeViewModel
import com.norbefen.stepper.databinding.DialogeYesterdayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPersonal(
    fragment: YesterdayDialog,
    binding: DialogeYesterdayBinding,
) {
    // The cast throws if the fragment's view model is not a HomeViewModel.
    val viewModel = fragment.viewModel as HomeViewModel
    // update goal
    val personal = viewModel.personalRepository.getPersonal()
    // getPersonal runs on the caller's dispatcher, which is IO from YesterdayDialogAction. Views
    // are only touched on Main.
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
