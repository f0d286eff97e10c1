/*
 * Copies the stored step goal into the yesterday dialog's goal text and progress bar maximum, and
 * into the fragment's goal and unit fields. loadPersonal calls it on the main dispatcher because
 * it touches views.
 */
package ui.dialog

import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.databinding.DialogeYesterdayBinding
import app.utils.AppUtils

fun updateGoal(
    binding: DialogeYesterdayBinding,
    personal: PersonalEntity,
    fragment: YesterdayDialog,
) {
    binding.goalText.text = AppUtils.formatNumber(
        personal.stepGoals
    )


    //update goal progressBar
    binding.progressBar.max = personal.stepGoals


    // update variables
    fragment.unit = personal.unit!!
    fragment.goal = personal.stepGoals
}
