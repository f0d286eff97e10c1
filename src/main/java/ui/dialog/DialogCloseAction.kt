/*
 * Click handler for the gender dialog: kind 0 starts savePersonal on an IO coroutine, which writes
 * the choice and then dismisses; any other kind dismisses at once.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogCloseAction(
    val fragment: GenderDialog,
    val kind: Int
) : () -> Unit { override fun invoke() {
        when (kind) {
            0 -> {
                fragment.lifecycleScope.launch(
                    Dispatchers.IO
                ) {
                    savePersonal(fragment)
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
