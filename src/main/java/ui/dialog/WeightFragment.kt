package ui.dialog

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.UserViewModel
import d6.d_2
import databinding.DialogStepsBinding
import app.utils.AppUtils

class WeightFragment :
    BaseFragment<DialogStepsBinding>(WeightBindingInflater) {
    /**
     * The store, extras and factory all come from the host activity, not from this fragment.
     */
    val viewModel = d_2.R(
        this,
        UserViewModel::class,
        WeightViewModelProvider(this, 0),
        WeightViewModelProvider(this, 1),
        WeightViewModelProvider(this, 2)
    )
    /**
     * Starting values until something overwrites them: goal 70, unit "kg".
     */
    var goal = 70
    var unit = "kg"
    var timestamp: Long = 0

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment restarts, so kind 1 repeats. It runs only
        // while the fragment is attached.
        AppUtils.runIfFragmentAttached(
            this,
            WeightActivityAction(
                this,
                1
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Kind 0 runs after the view exists, so the binding is already available.
        AppUtils.runIfFragmentAttached(
            this,
            WeightActivityAction(
                this,
                0
            )
        )
    }
}
