package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveUnitCoroutine(fragment: DistanceFragment) {
    val viewModel = fragment.viewModel.value
    val unit =  fragment.unit
    val recordId = fragment.recordId

    // Runs on the caller's dispatcher; DistanceButtonAction launches it on IO.
    viewModel.personalRepository.saveUnit(
        unit,
        recordId
    )

   withContext(Dispatchers.Main){ fragment.dismiss() }
}
