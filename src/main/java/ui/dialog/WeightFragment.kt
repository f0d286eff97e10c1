/*
 * Fragment for the weight dialog that uses a UserViewModel scoped to the host activity and keeps
 * weight, unit and recordId fields. Its view setup and its start-time work are both delegated to
 * WeightActivityAction, kind 0 and kind 1. Each one runs only while the fragment is attached.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.UserViewModel
import androidx.fragment.app.createViewModelLazy
import com.norbefen.stepper.databinding.DialogWeightBinding
import app.utils.AppUtils

class WeightFragment :
    BaseFragment<DialogWeightBinding>(DialogWeightBinding::inflate) {
    /**
     * The three providers return the activity's store, extras and factory. The view model
     * therefore lives as long as the activity, and any fragment that resolves it the same way gets
     * the same instance.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel = createViewModelLazy(
        UserViewModel::class,
        WeightViewModelProvider(this, 0) as () -> ViewModelStore,
        WeightViewModelProvider(this, 1) as () -> CreationExtras,
        WeightViewModelProvider(this, 2) as () -> ViewModelProvider.Factory
    )
    /**
     * Starting values until something overwrites them: weight 70, unit "kg".
     */
    var weight = 70
    var unit = "kg"
    var recordId: Long = 0

    override fun onStart() {
        super.onStart()
        // Runs on every start, which follows onViewCreated in the fragment lifecycle, so the kind
        // 0 setup has already run.
        AppUtils.runIfFragmentAttached(
            this,
            WeightActivityAction(
                1,
                this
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
        AppUtils.runIfFragmentAttached(
            this,
            WeightActivityAction(
                0,
                this
            )
        )
    }
}
