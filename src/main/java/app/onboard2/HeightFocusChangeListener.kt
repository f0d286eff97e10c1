/*
 * Swaps one input field's background between the focused and normal drawables as focus moves. Mode
 * picks the field: 0 for centimeters, 1 for inches, 2 for feet, and any other value for weight.
 */
package app.onboard2

import android.view.View
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.FragmentHeightBinding

class HeightFocusChangeListener(private val binding: FragmentHeightBinding, private val mode: Int) :
    View.OnFocusChangeListener {
    /**
     * The view argument v is ignored and the field comes from mode, so each instance must be
     * attached to the field its mode names, or a different field changes color.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> if (hasFocus) {
                binding.editCentimeter.setBackgroundResource(R.drawable.bg_edit_text_focused)
            } else {
                binding.editCentimeter.setBackgroundResource(R.drawable.bg_edit_text)
            }

            1 -> if (hasFocus) {
                binding.editInch.setBackgroundResource(R.drawable.bg_edit_text_focused)
            } else {
                binding.editInch.setBackgroundResource(R.drawable.bg_edit_text)
            }

            2 -> if (hasFocus) {
                binding.editFeet.setBackgroundResource(R.drawable.bg_edit_text_focused)
            } else {
                binding.editFeet.setBackgroundResource(R.drawable.bg_edit_text)
            }

            else -> if (hasFocus) {
                binding.weightInput.setBackgroundResource(R.drawable.bg_edit_text_focused)
            } else {
                binding.weightInput.setBackgroundResource(R.drawable.bg_edit_text)
            }
        }

    }

}
