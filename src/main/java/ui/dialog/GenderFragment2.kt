package ui.dialog

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.UserViewModel
import d6.d_2
import databinding.DialogeGenderBinding
import app.utils.AppUtils

class GenderFragment2 : BaseFragment<DialogeGenderBinding>(GenderBindingInflater) {
    /**
     * Built from the activity's store, extras and factory rather than this fragment's.
     */
    val viewModel = d_2.R(
        this,
        UserViewModel::class,
        GenderViewModelProvider(this, 0),
        GenderViewModelProvider(this, 1),
        GenderViewModelProvider(this, 2)
    )

    override fun onStart() {
        super.onStart()

        // onStart repeats on each restart, so kind 1 runs again every time while attached.
        AppUtils.runIfFragmentAttached(
            this,
            idempotentSumDailySteps(this, 1)
        )
    }
    /**
     * Saved as-is if no chip is tapped: "Male" and weight 0.
     */
    var sex = "Male"
    var weight: Long = 0

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Kind 0 runs once the view exists, while the fragment is attached.
        AppUtils.runIfFragmentAttached(
            this,
            idempotentSumDailySteps(this, 0)
        )
    }
}
