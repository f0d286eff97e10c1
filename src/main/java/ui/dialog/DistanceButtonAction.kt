/*
 * A click action of the distance-unit dialog. Kind 0 saves the chosen unit off the main thread,
 * and any other kind closes the dialog.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DistanceButtonAction(private val kind: Int, private val fragment: DistanceFragment): () -> Unit {
    override fun invoke() {
        when(kind){
            0-> {
                // The save runs on IO, and saveUnitCoroutine switches back to Main itself for the
                // follow-up.
                fragment.lifecycleScope.launch(Dispatchers.IO) { saveUnitCoroutine(fragment) }
            }
            else-> {
                // Cancel closes without saving.
                fragment.dismiss()
            }
        }
    }
}
