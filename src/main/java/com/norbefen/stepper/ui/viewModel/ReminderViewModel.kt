package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import prefs.PrefsStore

/**
 * Holds only the injected preferences store, which the reminder screen reads and writes.
 */
@HiltViewModel
class ReminderViewModel @Inject constructor(val preferenceUseCase: PrefsStore) :ViewModel() {
}
