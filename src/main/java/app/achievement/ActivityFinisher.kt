/*
 * A no-argument callback that finishes the held activity; mode 0 and every other mode both end in
 * the same finish call.
 */
package app.achievement

import com.norbefen.stepper.ui.activity.achievement.DistanceAchivementActivity

class ActivityFinisher(
    private val activity: DistanceAchivementActivity,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> activity.finish()
            else -> activity.finish()
        }
    }
}
