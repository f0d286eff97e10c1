/*
 * Sets up the height dialog once an Activity is available, with kind choosing the step. Kind 0
 * only sizes the dialog through AppUtils.configureDialog. Any other kind starts
 * HeightProfileCollector in the fragment's lifecycle scope, then hands HeightDialogSetup kind 0 to
 * runIfFragmentAttached.
 */
package ui.dialog

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.utils.AppUtils

class DialogShowAction(
    val fragment: HeightDialog,
    val kind: Int,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) { when (kind) {
        0 -> {
            AppUtils.configureDialog(fragment, 0.95, 0.0, true)
        }
        else -> {
            // The setup below does not wait for the profile to load.
            fragment.lifecycleScope.launch {
                HeightProfileCollector(
                    fragment
                ).run()
            }
            val binding = fragment.binding
            // A null binding skips the view setup, but the collector launched above still runs.
            if (binding != null) {
                AppUtils.runIfFragmentAttached(
                    fragment,
                    HeightDialogSetup(
                        0,
                        binding,
                        fragment,
                    )
                )
            }
        }
    }
    }
}
