package ui.dialog

import android.text.Editable
import android.text.TextWatcher
import app.achievement.UiStateCollector
import app.utils.hideView
import app.utils.showView
import com.norbefen.stepper.databinding.DialogWeightBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fills the weight dialog from the profile row (UiStateCollector kind 10). */
suspend fun observeWeightCoroutine(fragment: WeightFragment) {
    fragment.viewModel.value.personalRepository.personalInfo().collect(UiStateCollector(fragment, 10))
}

/** Saves the entered weight and its unit in the profile row, then closes the dialog. */
suspend fun saveWeightCoroutine(fragment: WeightFragment) {
    val repository = fragment.viewModel.value.personalRepository
    val personal = repository.getPersonal()
    personal.weight = fragment.goal
    personal.weightUnit = fragment.unit
    // In a transaction, as PersonalDao.update does, so the profile flow sees the change.
    repository.dao.database.runInTransaction(Runnable { repository.dao.insertionAdapter.insert(personal) })
    withContext(Dispatchers.Main) { fragment.dismiss() }
}

/** Shows the error label while the weight is not a whole number from 1 to 661. */
class WeightTextWatcher(private val fragment: WeightFragment, private val binding: DialogWeightBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().trim().toIntOrNull() in 1..661) binding.tvError.hideView() else binding.tvError.showView()
    }
}
