package com.norbefen.stepper.ui.fragment.onboard

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.FragmentGenderBinding as GenderBinding
import app.onboard2.GenderFragmentActions
import app.utils.runIfFragmentAttached as withActivity

@AndroidEntryPoint
class GenderFragment : BaseFragment<GenderBinding>(GenderBinding::inflate) {

    val viewModel = activityViewModels<StepperViewModel>()

    /**
     * Ads are loaded once here; onResume shows them again each time the fragment comes back to the
     * foreground.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        withActivity { activity ->
            viewModel.value.fetchData(activity)
        }
        withActivity(GenderFragmentActions(this, 0))
        withActivity(GenderFragmentActions(this, 1))
    }

    override fun onResume() {
        super.onResume()
        withActivity { activity ->
            viewModel.value.pushData(activity)
        }
    }
}
