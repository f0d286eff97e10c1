/*
 * Fills dialogs from a flow value. restoreGender casts it to the profile row and selects its
 * gender chip, and showYesterdayTotals casts it to yesterday's totals.
 */
package ui.dialog

import android.app.Activity
import app.utils.formatDuration
import app.utils.formatNumber
import app.utils.roundTo
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.databinding.DialogeYesterdayBinding

/** UiStateUpdater kind 4: the gender dialog takes the profile row's id and gender. */
fun restoreGender(value: Any?, fragment: GenderDialog, activity: Activity) {
    val personal = value as PersonalEntity
    fragment.userId = personal.userId
    val binding = fragment.binding ?: return
    // Any gender other than exactly "Female" selects option 0.
    GenderOptionAction(fragment, binding, activity, if (personal.gender == "Female") 1 else 0).invoke()
}

/** UiStateUpdater kind 5: yesterday's steps, calories, distance (in the dialog's unit), time and share of the goal. */
fun showYesterdayTotals(value: Any?, binding: DialogeYesterdayBinding, fragment: YesterdayDialog) {
    val sum = value as SumModel
    binding.firstValueText.text = formatNumber(sum.totalSteps)
    binding.progressBar.progress = sum.totalSteps
    binding.secondValueText.text = roundTo(sum.totalCalories, 1).toString()
    // For Mile the kilometres are divided by 1.609, so 16.09 km shows as 10.0.
    binding.thirdValueText.text = roundTo(if (fragment.unit == "Mile") sum.totalDistance / 1.609 else sum.totalDistance, 2).toString()
    binding.fourthValueText.text = formatDuration(sum.totalMinutes)
    // This is a whole-number percent of the goal: 7,500 steps of a 10,000 goal give 75%. A goal of
    // 0 shows 0% instead of dividing by zero.
    binding.fifthValueText.text = if (fragment.goal > 0) "${sum.totalSteps * 100 / fragment.goal}%" else "0%"
}
