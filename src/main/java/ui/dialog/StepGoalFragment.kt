/*
 * Shows the step-goal dialog, using the generated DialogStepGoalBinding inflate. Setup is handed
 * to StepGoalDialogSetup: kind 0 once the view exists, kind 1 on each start. The record id,
 * selected index and option list are the state those helpers work on.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.utils.runIfFragmentAttached
import com.norbefen.stepper.databinding.DialogStepGoalBinding
import com.norbefen.stepper.ui.viewModel.UserViewModel
import base.BaseFragment

@Suppress("UNCHECKED_CAST")
class StepGoalFragment : BaseFragment<DialogStepGoalBinding>(DialogStepGoalBinding::inflate) {

    /**
     * Created on first access to value, with store, extras and factory from
     * StepGoalViewModelProvider kinds 0, 1 and 2.
     */
    val viewModel: Lazy<UserViewModel> = createViewModelLazy(
        UserViewModel::class,
        StepGoalViewModelProvider(0, this) as () -> ViewModelStore,
        StepGoalViewModelProvider(1, this) as () -> CreationExtras,
        StepGoalViewModelProvider(2, this) as () -> ViewModelProvider.Factory
    )

    var recordId: Long = 0L
    /**
     * Read as 1-based by saveStepGoalCoroutine, so 5 selects "5000".
     */
    var selectedIndex = 5
    /**
     * Holds 50 strings from "1000" to "50000" in steps of 1000, so array index i is (i + 1) *
     * 1000, and a 1-based selectedIndex of 50 picks "50000".
     */
    val stepGoalOptions: Array<String> = (1000..50000 step 1000).map { it.toString() }.toTypedArray()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfFragmentAttached(StepGoalDialogSetup(this, 0))
    }
    override fun onStart() {
        super.onStart()
        runIfFragmentAttached(StepGoalDialogSetup(this, 1))
    }
}
