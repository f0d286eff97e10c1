/*
 * Wires up and handles the weight dialog's controls. Kind 0, run from WeightActivityAction,
 * attaches click actions to the kg and lbs labels and the save button, a text watcher to the
 * weight field, and a cancel handler. Any other kind checks the entered weight; if it is a whole
 * number and no error is showing, it stores the weight on the fragment and starts the save in the
 * background.
 */
package ui.dialog

import android.app.Activity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.utils.AppUtils
import app.utils.setOnClickAction
import app.utils.showToast
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogWeightBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.ClickActionTask

class WeightSetupAction(private val kind: Int, private val fragment: WeightFragment, private val binding: DialogWeightBinding): (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when(kind){
            0-> {
               binding.run {
                 tvKg.setOnClickAction( WeightUnitSwitchAction(0, fragment, binding))
                 tvLbs.setOnClickAction( WeightUnitSwitchAction(1, fragment, binding))
                 etWeight.addTextChangedListener(WeightTextWatcher(fragment, binding, 0))
                 btnSave.setOnClickAction(WeightUnitSwitchAction(2, fragment, binding))
                 AppUtils.setOnClickAction(btnCancel, ClickActionTask(fragment,  8))
                }
            }
            else-> {
                binding.run {
                    // The visible error label or a field that is no whole number blocks saving.
                    if (tvError.isVisible || etWeight.text.toString().trim().toIntOrNull() == null) {
                        activity.showToast(fragment.getString(R.string.enter_valid_wt_tost))
                    } else {
                        // toInt cannot throw here because the condition above already rejected
                        // text that toIntOrNull could not parse; for example, " 72 " is trimmed to
                        // 72.
                        fragment.weight = etWeight.text.toString().trim().toInt()
                        // The save runs on Dispatchers.IO in the fragment's lifecycleScope, so it
                        // stops if that scope is cancelled.
                        fragment.lifecycleScope.launch(Dispatchers.IO) { saveWeightCoroutine(fragment) }
                    }
                }
            }
        }

    }
}
