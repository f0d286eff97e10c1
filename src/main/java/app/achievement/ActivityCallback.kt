package app.achievement

import achievement.ActivityAction
import androidx.lifecycle.lifecycleScope
import app.onboard2.saveHeight
import app.utils.AppUtils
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
            7 -> AppUtils.runIfFragmentAttached(target as LevelFragment, ActivityAction(value as Int, target))
            8 -> (target as HeightFragment).let { it.lifecycleScope.launch(Dispatchers.IO) { saveHeight(it, true) } }
        }
    }
}
