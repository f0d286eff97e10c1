package app.achievement

import achievement.ActivityAction
import app.utils.AppUtils
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment

/** Runs a screen's action on its host, chosen by [kind]: 7 opens the tapped level's card from the level list. */
class ActivityCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> AppUtils.runIfFragmentAttached(target as LevelFragment, ActivityAction(value as Int, target))
        }
    }
}
