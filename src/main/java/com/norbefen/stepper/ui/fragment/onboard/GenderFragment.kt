package com.norbefen.stepper.ui.fragment.onboard

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.GenderBinding
import utils.withActivity

@AndroidEntryPoint
class GenderFragment : BaseFragment<GenderBinding>(GenderBinding::inflate) {

    private val viewModel by activityViewModels<StepperViewModel>()

    /**
     * Ads are loaded once here; onResume shows them again each time the fragment comes back to the
     * foreground.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        withActivity { activity ->
            viewModel.fetchData(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        withActivity { activity ->
            viewModel.pushData(activity)
        }
    }
}
