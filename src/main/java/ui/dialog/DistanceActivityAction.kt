/*
 * DistanceFragment invokes this with kind 0 from onViewCreated and kind 1 from every onStart.
 */
package ui.dialog

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.utils.configureDialog
import app.utils.runIfFragmentAttached
import kotlinx.coroutines.launch
import ui.setup.BindingSetupAction

/**
 * Kind 0 starts unit-state observation and binds the dialog's views; any other kind sizes the
 * dialog.
 */
class DistanceActivityAction(private val kind: Int, private val fragment: DistanceFragment): (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when(kind){
            0-> {
                // The collection runs in the fragment's lifecycleScope, so it ends when that scope
                // is cancelled.
                fragment.lifecycleScope.launch { observeUnitCoroutine(fragment) }
                // Nothing is wired if the binding is already null.
                fragment.binding?.let { fragment.runIfFragmentAttached(BindingSetupAction(2, it, fragment)) }
            }
            else-> {
                fragment.configureDialog(0.95, 0.0, true)
            }
        }

    }
}
