package app.history

import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.databinding.FragmentSettingBinding
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 shows the personal settings, mode 1 the summed step statistics.
class StatsCollector : FlowCollector<Any?> {
    /**
     * Set by constructor argument order. (fragment, binding) gives 1 and (binding, fragment) gives
     * 0.
     */
    val mode: Int
    val fragment: SettingFragment
    val binding: FragmentSettingBinding
    override suspend fun emit(value: Any?) {                 when (mode) { 0 -> {
                val v = value as PersonalEntity
                // Values 1 to 7 map Sunday through Saturday. Any other value shows "Invalid day".
                binding.firstDayText.text = when (v.firstDay) { 1 -> "Sunday"; 2 -> "Monday"; 3 -> "Tuesday"; 4 -> "Wednesday"; 5 -> "Thursday"; 6 -> "Friday"; 7 -> "Saturday"; else -> "Invalid day" }
                binding.stepGoalText.text = v.stepGoals.toString()
                // The unit is kept on the fragment so later sum emissions format distance the same
                // way.
                if (v.unit != null) fragment.unit = v.unit!!
                // totalValue stays 0 until a sum arrives. Miles are km / 1.609, so 16.09 km shows
                // 10.0.
                if (fragment.totalValue > 0.0) { val s = fragment.unit == "Km"; binding.distanceText.text = if (s) AppUtils.roundTo(fragment.totalValue, 2).toString() else AppUtils.roundTo(fragment.totalValue / 1.609, 2).toString(); binding.distanceUnitText.text = fragment.getString(if (s) R.string.kmString else R.string.milsString) }
            }
            else -> { val s = value as SumModel
                // Thresholds run largest first and the first match wins, so 650000 gives
                // ic_progress5p. A total of zero or less leaves every view unchanged.
                if (s.totalSteps > 0) { val l = s.totalSteps; binding.progressImage.setImageResource( with(fragment) { when { l >= 1500000 -> R.drawable.ic_progress7; l >= 1000000 -> R.drawable.ic_progress6; l >= 800000 -> R.drawable.ic_progress5; l >= 600000 -> R.drawable.ic_progress5p; l >= 400000 -> R.drawable.ic_progress4; l >= 200000 -> R.drawable.ic_progress3; l >= 100000 -> R.drawable.ic_progress2; l >= 50000 -> R.drawable.ic_progress1; l >= 10000 -> R.drawable.ic_progress; else -> R.drawable.ic_progress_start } })
                    // Stored so a later settings emission can redraw this distance in a changed
                    // unit.
                    fragment.totalValue = s.totalDistance
                    binding.stepsText.text = AppUtils.formatNumber(s.totalSteps)
                    binding.caloriesText.text = AppUtils.roundTo(s.totalCalories, 1).toString()
                    val k = fragment.unit == "Km"
                    binding.distanceText.text = if (k) AppUtils.roundTo(s.totalDistance, 2).toString() else AppUtils.roundTo(s.totalDistance / 1.609, 2).toString()
                    binding.distanceUnitText.text = fragment.getString(if (k) R.string.kmString else R.string.milsString)
                }
            }
        }
    }
    constructor(t: SettingFragment, u: FragmentSettingBinding) {
        mode = 1; this.fragment = t; this.binding = u
    }

    constructor(t: FragmentSettingBinding, u: SettingFragment) {
        mode = 0; this.binding = t; this.fragment = u
    }
}
