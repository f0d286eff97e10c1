package app.achievement

import android.view.LayoutInflater
import com.norbefen.stepper.databinding.ActivityDayAchivementBinding
import com.norbefen.stepper.databinding.DistanceAchievementBinding
import com.norbefen.stepper.databinding.LevelAchievementBinding
import com.norbefen.stepper.databinding.StepAchievementBinding
import com.norbefen.stepper.ui.activity.achievement.DayAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.LevelAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.StepAchivementActivity

// The achievement cards' inflaters and their close / share buttons (0 / 1), as ActivityFinisher does for the distance card.

object DayAchivementInflater {
    @JvmField val inflater: (LayoutInflater) -> ActivityDayAchivementBinding = ActivityDayAchivementBinding::inflate
}

object DistanceAchievementInflater {
    @JvmField val inflateFunction: (LayoutInflater) -> DistanceAchievementBinding = DistanceAchievementBinding::inflate
}

object LevelAchievementBindingFactory {
    @JvmField val inflater: (LayoutInflater) -> LevelAchievementBinding = LevelAchievementBinding::inflate
}

object StepAchievementBindingFactory {
    @JvmField val inflater: (LayoutInflater) -> StepAchievementBinding = StepAchievementBinding::inflate
}

class DayAchivementCloseAction(private val activity: DayAchivementActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

class LevelAchievementFinisher(private val activity: LevelAchivementActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

class StepAchievementFinisher(private val activity: StepAchivementActivity, private val mode: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}
