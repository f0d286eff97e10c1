/*
 * On initialize, asks StepperViewModel to load ads with the activity, then runs two
 * GenderFragmentActions, with indices 0 and 1, through the attached-activity helper. On every
 * onResume it asks the same view model to show ads. Both requests return at once and run as
 * coroutines in the view model.
 */
package com.norbefen.stepper.ui.fragment.onboard

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.FragmentGenderBinding
import app.onboard2.GenderFragmentActions
import app.utils.runIfFragmentAttached

@AndroidEntryPoint
class GenderFragment : BaseFragment<FragmentGenderBinding>(FragmentGenderBinding::inflate) {

    /**
     * Holds the Lazy itself rather than delegating with by, so each use goes through .value. The
     * activity-scoped instance is created on the first such call.
     */
    val viewModel = activityViewModels<StepperViewModel>()

    override fun initialize(savedInstanceState: Bundle?) {
        runIfFragmentAttached { activity ->
            viewModel.value.fetchData(activity)
        }
        runIfFragmentAttached(GenderFragmentActions(this, 0))
        runIfFragmentAttached(GenderFragmentActions(this, 1))
    }

    override fun onResume() {
        super.onResume()
        runIfFragmentAttached { activity ->
            viewModel.value.pushData(activity)
        }
    }
}
