package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import common.ExtrasHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.EntryDateMapper
import javax.inject.Inject
import repository.PersonalRepository

/**
 * Dependencies are held privately; the class declares no members of its own.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val extrasHolder: ExtrasHolder,
    private val personalRepository: PersonalRepository,
    private val dataRepository: EntryDateMapper,
    ) : ViewModel()
