/*
 * Applies each emitted PersonalEntity to the home screen. The step goal becomes the maximum of
 * every progress view, and the unit decides how the distance text reads. The day rings and icons
 * are reset before ViewBindingAction runs. State moves both ways through HomeFragment: its
 * stepGoal, unit and firstDay are written here, and its todayDistance and todaySteps are read. The
 * emission counter comes from personalEntityCoroutine.
 */
package app.history

import android.app.Activity
import android.widget.ImageView
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.DonutProgress
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.databinding.HomeBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PersonalEntityUpdater(
    private val homeFragment: HomeFragment,
    private val binding: HomeBinding,
    private val visitCounter: Ref.IntRef,
    private val activity: Activity,
    private val dayIcons: List<ImageView>,
    private val dayProgressRings: List<DonutProgress>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val entity = value as PersonalEntity
        homeFragment.stepGoal = entity.stepGoals
        binding.stepsProgress.setMax(homeFragment.stepGoal)
        binding.distanceProgress.setMax(homeFragment.stepGoal)
        binding.caloriesProgress.setMax(homeFragment.stepGoal)
        binding.activeTimeProgress.setMax(homeFragment.stepGoal)
        binding.hourlyStepsProgress.setMax(homeFragment.stepGoal)
        binding.monthlyProgress.setMax(homeFragment.stepGoal)
        binding.weeklyProgress.setMax(homeFragment.stepGoal)

        // A null unit keeps the one already on the fragment, so the distance branch below uses the
        // last known unit.
        entity.unit?.let { homeFragment.unit = it }

        // The distance text and its unit label are refreshed on every emission
        if (visitCounter.element >= 0) {
            if (homeFragment.unit == "Km") {
                if (homeFragment.todayDistance > 0.0) {
                    binding.distanceValueText.setText(AppUtils.roundTo(homeFragment.todayDistance, 2).toString())
                }
                binding.distanceUnitText.setText(homeFragment.getString(R.string.km))
            } else {
                if (homeFragment.todayDistance > 0.0) {
                    // Any unit other than exactly "Km" is shown as miles, so 5.0 km becomes 5.0 /
                    // 1.609 ≈ 3.107 before roundTo with 2 places. A distance of 0 leaves the
                    // earlier text in place.
                    binding.distanceValueText.setText(AppUtils.roundTo(homeFragment.todayDistance / 1.609, 2).toString())
                }
                binding.distanceUnitText.setText(homeFragment.getString(R.string.miles))
            }
        }
        // Incremented after the check; it counts the emissions.
        visitCounter.element++

        if (AppUtils.isServiceRunning(this.activity)) {
            AppUtils.runIfFragmentAttached(homeFragment, HomeClickHandler(homeFragment, 2))
        } else {
            AppUtils.runIfFragmentAttached(homeFragment, HomeClickHandler(homeFragment, 6))
        }

        binding.goalText.setText(homeFragment.getString(R.string.goal) + ":" + homeFragment.stepGoal)
        homeFragment.firstDay = entity.firstDay
        val maxSteps = homeFragment.stepGoal

        // Every emission sets the day rings to 0 and hides all day icons before ViewBindingAction
        // runs, so nothing shown by an earlier emission remains.
        binding.dayProgress.setMax(maxSteps)
        dayIcons.forEach { icon -> AppUtils.hideView(icon) }
        dayProgressRings.forEach { ring -> ring.setProgress(0f) }

        AppUtils.runIfFragmentAttached(homeFragment, ViewBindingAction(homeFragment, binding))

        // Today's ring is capped at the goal. With a goal of 6000, 7500 steps show 6000 and 4200
        // steps show 4200. With 0 steps the earlier progress is left as it is.
        if (homeFragment.todaySteps > 0) {
            val goal = homeFragment.stepGoal
            if (homeFragment.todaySteps >= goal) {
                binding.dayProgress.setProgress(goal.toFloat())
            } else {
                binding.dayProgress.setProgress(homeFragment.todaySteps.toFloat())
            }
        }
    }
}
