/*
 * Handles a day picker button press. Kind 0 saves the owner's selected day and record id through
 * its view model on the IO dispatcher, then closes the dialog. Any other kind only closes it.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DayFragmentAction (
    private val owner: DayPickerFragment,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    owner.viewModel.updateWeekSettings(owner.selectedDay, owner.recordId)
                    withContext(Dispatchers.Main) {
                        owner.dismiss()
                    }
                }
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
