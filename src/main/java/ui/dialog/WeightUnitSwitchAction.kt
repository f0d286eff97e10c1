/*
 * Click actions of the weight dialog's unit buttons. Switching unit restyles the two buttons,
 * updates the unit label and fragment.unit, and converts a positive number already in the field to
 * the new unit, cut to a whole number and capped. The other kind hands the save over to
 * WeightSetupAction.
 */
package ui.dialog

import app.utils.runIfFragmentAttached
import app.utils.setTextColorFromRes
import text.StringUtils.toDouble
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogWeightBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * Kind 0 switches to kg and kind 1 to Lbs. Any other kind runs the save path through
 * WeightSetupAction kind 1.
 */
class WeightUnitSwitchAction(private val kind: Int, private val fragment: WeightFragment, private val binding: DialogWeightBinding) : () -> Unit {
    override fun invoke() {
        when(kind){
            0-> {
                // binding.run and then fragment.run put both in scope, so etWeight and tvKg come
                // from the binding and unit comes from the fragment.
                binding.run {
                    fragment.run {
                        // Nothing happens when kg is already selected, so a value is never
                        // converted twice in a row.
                        if (unit != "kg") {
                            // The label, fragment.unit and both buttons change together, so the
                            // screen and the saved unit agree.
                            tvUnit.setText("kg")
                            unit = "kg"
                            tvKg.run {
                                // The selected button gets the filled teal background with black
                                // text, and the other gets the stroked one with yellow text.
                                setBackgroundResource(R.drawable.btn_circle_teal)
                                setTextColorFromRes(R.color.black)
                            }
                            tvLbs.run {
                                setBackgroundResource(R.drawable.btn_circle_stroke)
                                setTextColorFromRes(R.color.yellow)
                            }
                            val weightField = etWeight

                            // An empty or zero field keeps its text, and only the unit label and
                            // the buttons change.
                            if (weightField.text.toString().length > 0 && weightField.toDouble() > 0) {
                                // Pounds to kilograms, capped at 661
                                var convertedValue = (weightField.toDouble() / 2.205).toInt()
                                // For example, 154 lb gives 154 / 2.205 = 69.8, cut to 69 kg.
                                // toInt truncates instead of rounding, so switching back gives 69
                                // * 2.205 = 152.1, or 152 lb.
                                if (convertedValue > 661) convertedValue = 661
                                weightField.setText(
                                    NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(convertedValue)
                                )
                            }
                        }
                    }
                }
            }
            1-> {
                binding.run {
                    fragment.run {
                        // Nothing happens when Lbs is already selected, so a value is never
                        // converted twice in a row.
                        if (unit != "Lbs") {
                            unit = "Lbs"

                            tvKg.run {
                                setBackgroundResource(R.drawable.btn_circle_stroke)
                                setTextColorFromRes(R.color.yellow)
                            }
                            tvLbs.run {
                                setBackgroundResource(R.drawable.btn_circle_teal)
                                setTextColorFromRes(R.color.black)
                            }

                            tvUnit.setText("Lbs")

                            val weightField = etWeight
                            // A field whose text is not a number reads as 0 and is left unchanged.
                            if (weightField.text.toString().length > 0 && weightField.toDouble() > 0) {
                                // Kilograms to pounds, capped at 661
                                var convertedValue = (weightField.toDouble() * 2.205).toInt()
                                // For example, 70 kg gives 70 * 2.205 = 154.35, cut to 154 lb. 320
                                // kg gives 705.6, which the cap brings down to 661.
                                if (convertedValue > 661) convertedValue = 661
                                weightField.setText(
                                    NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(convertedValue)
                                )

                            }
                        }
                    }


                }
            }
            else-> {
                // Skipped when the fragment is not attached to an activity.
                fragment.runIfFragmentAttached(WeightSetupAction(1, fragment, binding))
            }
        }

    }
}
