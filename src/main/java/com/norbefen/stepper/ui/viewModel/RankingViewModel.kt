/*
 * Gives the ranking and level screens the best single-day step total, straight from DailyStepDao.
 * It also keeps a highlighted milestone index as a string, both in the preference store and in a
 * state flow that screens observe. Several injected dependencies are public vals that screens
 * reach directly.
 */
package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import domain.SetRankDateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ConfigState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import stepper.dao.DailyStepDao
import repository.PersonalRepository
import repository.RankRepository
import stepper.dao.StepperWriter
import prefs.PrefsStore

@HiltViewModel
class RankingViewModel @Inject constructor(
    val stepperRepository: DailyStepDao,
    val personalRepository: PersonalRepository,
    val rankRepository: RankRepository,
    val stepperWriter: StepperWriter,
    private val setRankDateUseCase: SetRankDateUseCase,
    private val preferenceUseCase: PrefsStore,
    val adsRepository: ConfigState,
) : ViewModel() {

    // Highest total of Steps summed over a single Date in stepperdetails
    fun maxTotalSteps() = stepperRepository.maxTotalSteps()

    // The milestone index DayActivity highlights, kept in the settings store
    private val indexValue = MutableStateFlow(preferenceUseCase.getString("indexValue").ifEmpty { "0" })
    /**
     * Exposed read-only as a Flow, which emits the current value on collection and then each new
     * distinct value.
     */
    fun getIndexValue(): Flow<String> = indexValue
    /**
     * Writes the store first and the flow second, so a collector never sees a value the store
     * lacks. Saving the same string again emits nothing, because a StateFlow skips equal values.
     */
    fun saveIndexValue(value: String) = preferenceUseCase.putString("indexValue", value).also { indexValue.value = value }
    /**
     * Starts with no value, so observers receive nothing until something posts to it.
     */
    val singleImageNameEditor = MutableLiveData<String>()
}
