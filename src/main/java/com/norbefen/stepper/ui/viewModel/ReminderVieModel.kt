package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import prefs.PrefsStore

/**
 * Holds only the injected preferences store and declares no members.
 */
@HiltViewModel
class ReminderVieModel @Inject constructor(private val preferenceUseCase: PrefsStore) :ViewModel() {
}
