package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import app.ads2.BillingViewModel
import com.norbefen.stepper.data.mapper.StepperMapper
import domain.SetRankDateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ConfigState
import repository.PrefsStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import stepper.dao.DailyStepDao
import repository.PersonalRepository
import repository.PremiumRepository
import state.ValueHolder
import stepper.dao.StepperDeleter
import stepper.dao.StepperWriter
import prefs.PrefsStore

@HiltViewModel
class HomeViewModel @Inject constructor(
    val preferenceUseCase: PrefsStore,
    val personalRepository: PersonalRepository,
    val stepperRepository: DailyStepDao,
    val stepperMapper: StepperMapper,
    val stepperWriter: StepperWriter,
    private val setRankDateUseCase: SetRankDateUseCase,
    val stepperDeleter: StepperDeleter,
    val adsRepository: ConfigState,
    val dataRepository: PrefsStorage,
    premiumRepository: PremiumRepository,
    billingClient : BillingViewModel
) : ViewModel() {

    /**
     * Every construction adds a listener that re-queries purchases whenever the billing client
     * notifies its purchase listeners.
     */
    init{
        billingClient.purchaseListeners.add { billingClient.queryPurchases() }
    }

    /**
     * The repository's own holder is exposed directly, not a copy.
     */
    val premiumState: ValueHolder = premiumRepository.premiumState
    val prefs get() = preferenceUseCase
    val ads get() = adsRepository
    val appState get() = adsRepository
    // The History tab's profile flow (goal, distance unit, first day of the week)
    fun personalEntityFlow() = personalRepository.personalInfo()

    // Rows of stepperdetails whose Date equals the given date
    fun stepsByDate(date: String) =
        stepperRepository.getStepsByDate(date).map { stepDetails -> stepDetails.toList() }

    // Rows of stepperdetails whose Month equals the given month
    fun stepsByMonth(month: String) =
        stepperRepository.getStepsByMonth(month).map { stepDetails -> stepDetails.toList() }

    // Rows of stepperdetails whose Date lies between from and to
    fun stepsBetween(from: String, to: String) =
        stepperRepository.getStepsBetweenDate(from, to).map { stepDetails -> stepDetails.toList() }

}
