package app.onboard2

import android.text.Editable
import android.text.TextWatcher
import com.norbefen.stepper.databinding.FragmentHeightBinding
import text.StringUtils
import app.utils.AppUtils

/**
 * Watches an input EditText and toggles the error label visibility based on
 * a valid range per [mode].
 *
 * Mode 0: height in feet, valid range 2..9
 * Mode 1: height in inches, valid range 0..11
 * Other modes: height in cm, valid range 61..303
 *
 * Invariant: error label is shown when the field is empty or out-of-range;
 * hidden only when the field is non-empty AND within range.
 */
class OnboardFieldWatcher(
    private val binding: FragmentHeightBinding,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Only the field chosen by mode is checked; the edited text s is ignored and the value is
        // re-read from binding.
        when (mode) {
            // Mode 0: feet — range 2..9 valid
            0 -> {
                if (binding.heightFeetInput.text.toString().isEmpty()) {
                    AppUtils.showView(binding.labelError)
                } else {
                    val value = StringUtils.parseInt(binding.heightFeetInput)
                    // Bounds are inclusive: 2 and 9 hide the label, 10 shows it.
                    if (value in 2..9) AppUtils.hideView(binding.labelError)
                    else AppUtils.showView(binding.labelError)
                }
            }
            // Mode 1: inches — range 0..11 valid
            1 -> {
                if (binding.heightInchInput.text.toString().isEmpty()) {
                    AppUtils.showView(binding.labelError)
                } else {
                    val value = StringUtils.parseInt(binding.heightInchInput)
                    // 0 is valid, so 5 feet 0 inches passes both checks.
                    if (value in 0..11) AppUtils.hideView(binding.labelError)
                    else AppUtils.showView(binding.labelError)
                }
            }
            // Other modes: cm — range 61..303 valid
            else -> {
                if (binding.heightCmInput.text.toString().isEmpty()) {
                    AppUtils.showView(binding.labelError)
                } else {
                    val value = StringUtils.parseInt(binding.heightCmInput)
                    // Inclusive bounds: 61 and 303 hide the label, 60 and 304 show it.
                    if (value in 61..303) AppUtils.hideView(binding.labelError)
                    else AppUtils.showView(binding.labelError)
                }
            }
        }
    }
}
