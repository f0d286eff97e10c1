package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import common.ExtrasHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ConfigState
import javax.inject.Inject
import repository.DailyStepDao
import repository.PersonalRepository
import repository.RankRepository
import stepper.dao.StepperWriter
import prefs.PrefsStore

/**
 * LevelFragment treats a null or small maximum from here as the fixed 100 to 1000 ladder.
 */
@HiltViewModel
class RankingViewModel @Inject constructor(
    private val stepperRepository: DailyStepDao,
    private val personalRepository: PersonalRepository,
    private val rankRepository: RankRepository,
    private val settingsRepository: StepperWriter,
    private val extrasHolder: ExtrasHolder,
    private val preferenceUseCase: PrefsStore,
    val adsRepository: ConfigState,
) : ViewModel() {

    // Highest total of Steps summed over a single Date in stepperdetails
    fun maxTotalSteps() = stepperRepository.maxTotalSteps()
}
