/*
 * Applies a gender choice in the gender dialog: kind 0 picks male and any other kind picks female.
 * The choice is stored in fragment.sex, which savePersonal later binds into its update statement.
 * Both options are then restyled so that only the chosen one looks selected. The chosen option
 * gets a checked icon, the filled chip background and white text. The other option gets the
 * unchecked icon, the white chip background and gray text.
 */
package ui.dialog

import androidx.core.content.ContextCompat
import android.app.Activity
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeGenderBinding
import app.utils.AppUtils

class GenderOptionAction(
    val fragment: GenderDialog,
    val binding: DialogeGenderBinding,
    val activity: Activity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() { when (kind) {
        0 -> {
            // This exact string is what savePersonal writes as the first bound argument, so it
            // must match what the stored profile expects.
            fragment.sex = "Male"
            binding.maleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_checkbox_selected
                )
            )
            binding.maleButton.apply {
                setBackgroundResource(R.drawable.chips_backgroundcolor)
                AppUtils.setButtonTextColor(
                    this,
                    R.color.textColorWhite
                )
            }

            // The other option is reset too, so switching from female to male leaves no stale
            // selected look behind.
            binding.femaleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_checkbox_notchecked
                )
            )
            binding.femaleButton.apply {
                setBackgroundResource(R.drawable.chip_mainwhite_background)
                AppUtils.setButtonTextColor(
                    this,
                    R.color.grayTextColor
                )
            }
        }
        else -> {
            // Mirror of the male branch with the two options swapped.
            fragment.sex = "Female"
            binding.femaleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_checkbox_checked
                )
            )
            binding.femaleButton.apply {
                setBackgroundResource(R.drawable.chips_backgroundcolor)
                AppUtils.setButtonTextColor(
                    this,
                    R.color.textColorWhite
                )
            }
            binding.maleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_checkbox_notchecked
                )
            )
            binding.maleButton.apply {
                setBackgroundResource(R.drawable.chip_mainwhite_background)
                AppUtils.setButtonTextColor(
                    this,
                    R.color.grayTextColor
                )
            }

        }
    }
    }
}
