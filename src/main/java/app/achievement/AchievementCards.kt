/*
 * Three small closers, one for each achievement card screen. Whatever mode it was built with, each
 * invoke only finishes its activity, so the user returns to the screen beneath.
 */
package app.achievement

import com.norbefen.stepper.ui.activity.achievement.DayAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.LevelAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.StepAchivementActivity

// The achievement cards' close / share buttons (0 / 1), as ActivityFinisher does for the distance card.

class DayAchivementCloseAction(private val activity: DayAchivementActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

class LevelAchievementFinisher(private val activity: LevelAchivementActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

class StepAchievementFinisher(private val activity: StepAchivementActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}
