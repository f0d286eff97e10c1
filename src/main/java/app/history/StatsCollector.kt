/*
 * Writes flow emissions into the settings screen binding, casting each value to the type its mode
 * expects. The fragment's unit and totalValue are shared state, so whichever emission arrives
 * second can still redraw the distance correctly.
 */
package app.history

import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.databinding.FragmentSettingBinding
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 shows the personal settings, mode 1 the summed step statistics.
class StatsCollector : FlowCollector<Any?> {
    val mode: Int
    val fragment: SettingFragment
    val binding: FragmentSettingBinding
    /**
     * Attaching the wrong flow to a mode makes the cast throw ClassCastException.
     */
    override suspend fun emit(value: Any?) {                 when (mode) { 0 -> {
                val entity = value as PersonalEntity
                // Values 1 to 7 map Sunday through Saturday; anything else shows "Invalid day".
                binding.firstDayText.text = when (entity.firstDay) { 1 -> "Sunday"; 2 -> "Monday"; 3 -> "Tuesday"; 4 -> "Wednesday"; 5 -> "Thursday"; 6 -> "Friday"; 7 -> "Saturday"; else -> "Invalid day" }
                binding.stepGoalText.text = entity.stepGoals.toString()
                // A null unit keeps the fragment's current unit.
                if (entity.unit != null) fragment.unit = entity.unit!!
                // Redraws the distance from the total stored by an earlier mode-1 emission, so a
                // unit change shows even if the sum came first. Distance is kept in km; miles
                // divide by 1.609, e.g. 16.09 becomes 10.0.
                if (fragment.totalValue > 0.0) { val isKm = fragment.unit == "Km"; binding.distanceText.text = if (isKm) AppUtils.roundTo(fragment.totalValue, 2).toString() else AppUtils.roundTo(fragment.totalValue / 1.609, 2).toString(); binding.distanceUnitText.text = fragment.getString(if (isKm) R.string.kmString else R.string.milsString) }
            }
            else -> { val sum = value as SumModel
                // Thresholds are checked from highest down and the first match wins, e.g. 650000
                // steps picks ic_progress5p. A zero or negative total leaves every view unchanged.
                if (sum.totalSteps > 0) { val totalSteps = sum.totalSteps; binding.progressImage.setImageResource( with(fragment) { when { totalSteps >= 1500000 -> R.drawable.ic_progress7; totalSteps >= 1000000 -> R.drawable.ic_progress6; totalSteps >= 800000 -> R.drawable.ic_progress5; totalSteps >= 600000 -> R.drawable.ic_progress5p; totalSteps >= 400000 -> R.drawable.ic_progress4; totalSteps >= 200000 -> R.drawable.ic_progress3; totalSteps >= 100000 -> R.drawable.ic_progress2; totalSteps >= 50000 -> R.drawable.ic_progress1; totalSteps >= 10000 -> R.drawable.ic_progress; else -> R.drawable.ic_progress_start } })
                    // Stored so a later mode-0 emission can redraw the distance in a new unit.
                    fragment.totalValue = sum.totalDistance
                    binding.stepsText.text = AppUtils.formatNumber(sum.totalSteps)
                    binding.caloriesText.text = AppUtils.roundTo(sum.totalCalories, 1).toString()
                    val isKm = fragment.unit == "Km"
                    binding.distanceText.text = if (isKm) AppUtils.roundTo(sum.totalDistance, 2).toString() else AppUtils.roundTo(sum.totalDistance / 1.609, 2).toString()
                    binding.distanceUnitText.text = fragment.getString(if (isKm) R.string.kmString else R.string.milsString)
                }
            }
        }
    }
    /**
     * The two constructors differ only in parameter order: (fragment, binding) gives mode 1,
     * (binding, fragment) mode 0.
     */
    constructor(fragment: SettingFragment, binding: FragmentSettingBinding) {
        mode = 1; this.fragment = fragment; this.binding = binding
    }

    constructor(binding: FragmentSettingBinding, fragment: SettingFragment) {
        mode = 0; this.binding = binding; this.fragment = fragment
    }
}
