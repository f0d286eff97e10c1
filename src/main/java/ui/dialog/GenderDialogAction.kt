/*
 * Builds the gender dialog's two setup steps as functions of the host activity. GenderDialog runs
 * them through runIfFragmentAttached.
 */
package ui.dialog

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.utils.configureDialog
import app.utils.setOnClickAction
import kotlinx.coroutines.launch

/**
 * The gender dialog's action: kind 0 restores the saved gender and wires the chips and the
 * save / cancel texts; any other kind sizes the dialog.
 */
fun genderDialogAction(fragment: GenderDialog, kind: Int): (Activity) -> Unit = { activity ->
    if (kind == 0) {
        // The profile is followed in the fragment's lifecycle scope, so collection stops when the
        // fragment is destroyed.
        fragment.lifecycleScope.launch { collectUserFlow(fragment, activity) }
        fragment.binding?.let {
            // Option 0 is male and 1 is female, the same codes restoreGender passes.
            it.maleButton.setOnClickAction(GenderOptionAction(fragment, it, activity, 0))
            it.femaleButton.setOnClickAction(GenderOptionAction(fragment, it, activity, 1))
            it.secondText.setOnClickAction(DialogCloseAction(fragment, 0))
            it.firstText.setOnClickAction(DialogCloseAction(fragment, 1))
        }
    } else {
        fragment.configureDialog(0.9, 0.0, true)
    }
}
