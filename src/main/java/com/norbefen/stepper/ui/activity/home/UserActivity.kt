/*
 * Shows the stored user profile and lets the back button and four rows each open a
 * UserDialogLauncher, told apart by an index from 0 to 4. bindViews wires these clicks and starts
 * collectUserFlow in lifecycleScope, so the screen keeps updating while the activity lives.
 */
package com.norbefen.stepper.ui.activity.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.norbefen.stepper.ui.viewModel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.UserBinding
import app.home.UserDialogLauncher
import app.home.collectUserFlow
import app.utils.AppUtils
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserActivity :
    BaseActivity<UserBinding>(UserBinding::inflate) {

    val viewModel: UserViewModel by viewModels()

    /**
     * The viewModels() delegate above takes its factory from here; the result wraps the default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    public override fun bindViews(savedInstanceState: Bundle?) {
        // The rows open the profile dialogs; the texts follow the stored profile. Runs only while
        // this activity is still alive.
        AppUtils.runIfActivityAlive(this) {
            AppUtils.setOnClickAction(binding.backButton, UserDialogLauncher(this, 0))
            AppUtils.setOnClickAction(binding.genderRow, UserDialogLauncher(this, 1))
            AppUtils.setOnClickAction(binding.heightRow, UserDialogLauncher(this, 2))
            AppUtils.setOnClickAction(binding.weightRow, UserDialogLauncher(this, 3))
            AppUtils.setOnClickAction(binding.unitRow, UserDialogLauncher(this, 4))
            // lifecycleScope is cancelled when the activity is destroyed, which ends this
            // collection.
            lifecycleScope.launch { collectUserFlow() }
        }
    }
}
