/*
 * Dispatches on kind. A tap in the level list arrives as a boxed row position, and the height
 * screen's Next arrives with its activity as the value. Any other kind, including the default 0,
 * does nothing.
 */
package app.achievement

import achievement.ActivityAction
import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.onboard2.saveHeight
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment
import com.norbefen.stepper.ui.fragment.onboard.HeightFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs a screen's action on its host, chosen by [kind]: 7 opens the tapped level's card from the level list,
 * 8 saves the onboarding profile (HeightFragment's Next) off the main thread.
 */
class ActivityCallback(private val target: Any?, private val kind: Int = 0) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // value must be the Int position that LevelAdapter reports, or the cast throws.
            7 -> AppUtils.runIfFragmentAttached(target as LevelFragment, ActivityAction(value as Int, target))
            8 -> (target as HeightFragment).let {
                // A shown error label (height out of range or empty) blocks saving, as in the profile dialog.
                if (it.binding?.labelError?.visibility == View.VISIBLE) AppUtils.showToast(value as Activity, it.getString(R.string.please_enter_a_valid_input))
                else it.lifecycleScope.launch(Dispatchers.IO) { saveHeight(it, true) }
            }
        }
    }
}
