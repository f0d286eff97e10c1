package app.onboard2

import com.norbefen.stepper.databinding.FragmentHeightBinding
import com.norbefen.stepper.data.mapper.mapToEntity
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.RankModel
import com.norbefen.stepper.ui.fragment.onboard.HeightFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the onboarding gender, weight and height values into the fragment,
 * stores them as a PersonalEntity together with an initial RankEntity,
 * then continues on the main thread.
 *
 * Note: this mutates fragment fields directly (gender, height, weight).
 */
suspend fun saveHeight(fragment: HeightFragment, onComplete: Boolean) {
    fragment.gender = fragment.viewModel.preferenceUseCase.getString("gender")
    // An empty stored gender falls back to "Male".
    if (fragment.gender.isEmpty()) fragment.gender = "Male"

    // Blank or decimal weight text keeps the weight the fragment last read, as its watcher does.
    val binding = fragment.binding
    fragment.weight = binding?.weightInput?.text.toString().trim().toIntOrNull() ?: fragment.weight

    // Only the exact string "centimeter" selects cm; any other unit reads the feet and inch
    // fields.
    fragment.height = if (fragment.heightUnit == "centimeter") {
        binding?.heightCmInput?.text?.toString()?.trim()!!.toDouble()
    } else {
        // Feet and inches are joined as decimal text: 5 ft 11 in becomes 5.11, and 5 ft 1 in
        // becomes 5.01, the inches always taking two places.
        val feetStr = binding?.heightFeetInput?.text?.toString()?.trim()
        val inchStr = binding?.heightInchInput?.text.toString().trim()
        "$feetStr.${inchStr.padStart(2, '0')}".toDouble()
    }

    val personalEntity = PersonalEntity(
        System.currentTimeMillis(),
        fragment.gender,
        fragment.weight,
        fragment.weightUnit,
        fragment.height,
        fragment.heightUnit,
        5000,
        2,
        "Km"
    )
    // Each insert runs in its own transaction, so a failing rank insert leaves the personal row
    // committed.
    val personalDao = fragment.viewModel.personalRepository.dao
    val personalDb = personalDao.database
    personalDb.assertNotSuspendingTransaction()
    personalDb.beginTransaction()
    try {
        personalDao.insertionAdapter.insert(personalEntity)
        personalDb.setTransactionSuccessful()
    } finally {
        personalDb.endTransaction()
    }

    val rankModel = RankModel(System.currentTimeMillis(), System.currentTimeMillis())
    val viewModel = fragment.viewModel
    val rankEntity = viewModel.stepperMapper.mapToEntity(rankModel)
    val rankDao = viewModel.rankRepository.dao
    val rankDb = rankDao.__db
    rankDb.assertNotSuspendingTransaction()
    rankDb.beginTransaction()
    try {
        rankDao.insertionAdapter.insert(rankEntity)
        rankDb.setTransactionSuccessful()
    } finally {
        rankDb.endTransaction()
    }

    // onProfileSaved runs on the main thread, and only after both inserts have finished.
    withContext(Dispatchers.Main) {
        fragment.onProfileSaved(onComplete)
    }
}
