/*
 * Sets up the step goal dialog for a StepGoalFragment, with the work chosen by kind. Kind 0 fills
 * the picker from stepGoalOptions, starts the observe coroutine and wires Cancel and OK, with OK
 * launching the save on the IO dispatcher. Any other kind only sizes the dialog.
 */
package ui.dialog

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.utils.setDialogSize
import app.utils.setOnClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StepGoalDialogSetup(
    private val owner: StepGoalFragment,
    private val kind: Int
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        when (kind) {
            0 -> {
                owner.binding?.let {
                    with(it.numberPicker) {
                        minValue = 0
                        maxValue = owner.stepGoalOptions.size - 1
                        displayedValues = owner.stepGoalOptions
                        setOnValueChangedListener(ValueChangeListener(owner, 1))
                    }
                }

                owner.lifecycleScope.launch { observeFlowCoroutine(owner) }

                owner.binding?.let {
                    it.btnCancel.setOnClickAction {
                        owner.dismiss()
                    }
                    it.btnOk.setOnClickAction {
                        // selectedIndex is the picker value plus 1 (ValueChangeListener kind 1),
                        // so picker index 3 gives selectedIndex 4 and position 3 again.
                        val position = owner.selectedIndex - 1
                        val stepValue = owner.stepGoalOptions[position].toInt()
                        println("value is $stepValue")


                        owner.lifecycleScope.launch(Dispatchers.IO) { saveStepGoalCoroutine(owner) }
                    }
                }
            }
            else -> {
                setDialogSize(owner, 0.9, 0.0, true)
            }
        }
    }

}
