package ui.dialog

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.utils.configureDialog
import app.utils.runIfFragmentAttached
import kotlinx.coroutines.launch

/**
 * Kind 0 starts weight observation and wires the input listeners; any other kind sizes the
 * dialog.
 */
class WeightActivityAction(private val kind: Int, private val fragment: WeightFragment): (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when(kind){
            0-> {
               fragment.lifecycleScope.launch { observeWeightCoroutine(fragment) }
                fragment.binding?.let { fragment.runIfFragmentAttached(WeightSetupAction(0, fragment, it)) }
            }
            else-> {
                fragment.configureDialog(0.95, 0.0, true)
            }
        }

    }
}
