/*
 * Backs the profile screen with a public PersonalRepository and one pass-through that sets the
 * first day of the week.
 */
package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import domain.SetRankDateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.PrefsStorage
import javax.inject.Inject
import repository.PersonalRepository

/**
 * The profile screen's view model: its profile flow is the personal row.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val setRankDateUseCase: SetRankDateUseCase,
    val personalRepository: PersonalRepository,
    private val dataRepository: PrefsStorage,
    ) : ViewModel() {

    /**
     * Delegates straight to PersonalRepository with the given first day and user id, and returns
     * whatever that call returns, on the caller's thread.
     */
    fun updateWeekSettings(firstDay: Int, userId: Long) = personalRepository.updateWeekSettings(firstDay, userId)
}
