/*
 * Handles the height and weight unit toggles. Mode 0 selects centimeters, 1 selects feet and
 * inches, 2 selects kilograms, and any other value selects pounds. Each branch restyles its toggle
 * pair, stores the unit on the fragment and converts the value already entered. The height
 * branches show and hide the matching input fields and run on every call. The weight branches
 * return early when the chosen unit is already active, so a repeated tap does not convert the
 * value again.
 */
package app.onboard2

import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.fragment.onboard.HeightFragment
import com.norbefen.stepper.databinding.FragmentHeightBinding
import text.StringUtils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.min

class HeightFragmentActions(
    private val fragment: HeightFragment,
    private val binding: FragmentHeightBinding,
    private val mode: Int
) : Function0<Unit> {

    /**
     * Secondary constructor that takes binding first and delegates with the arguments reordered.
     */
    constructor(binding: FragmentHeightBinding, fragment: HeightFragment, mode: Int) :
        this(fragment, binding, mode)

    override fun invoke() {
        when (mode) {
            // Centimeter mode: hide the feet and inch fields, show the centimeter field and record
            // "centimeter".
            0 -> {
                binding.cmButton.setBackgroundResource(R.drawable.selected_height_unit_btn)
                binding.feetButton.setBackgroundResource(R.drawable.unselected_height_unit_btn)
                AppUtils.setTextColorFromRes(binding.cmButton, R.color.white)
                AppUtils.setTextColorFromRes(binding.feetButton, R.color.black_theme)
                AppUtils.hideView(binding.editFeet)
                AppUtils.hideView(binding.editInch)
                AppUtils.hideView(binding.labelFeet)
                AppUtils.hideView(binding.labelInch)
                AppUtils.showView(binding.editCentimeter)
                AppUtils.showView(binding.labelCm)
                fragment.heightUnit = "centimeter"
                // Converts only when the feet field holds text that StringUtils.parseInt reads as
                // above zero; otherwise the centimeter field keeps its previous text.
                if (binding.editFeet.text.toString().length > 0 && StringUtils.parseInt(binding.editFeet) > 0) {
                    // An empty inch field counts as 0 inches.
                    if (binding.editInch.text.toString() == "") {
                        // The toCentimeters result is cut toward zero by toInt and then formatted
                        // with the default locale's number format.
                        binding.editCentimeter.setText(
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(
                                AppUtils.toCentimeters(
                                    binding.editFeet.text.toString().toInt(), 0
                                ).toInt().toLong()
                            )
                        )
                    } else {
                        binding.editCentimeter.setText(
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(
                                AppUtils.toCentimeters(
                                    StringUtils.parseInt(binding.editFeet),
                                    binding.editInch.text.toString().toInt()
                                ).toInt().toLong()
                            )
                        )
                    }
                }
            }

            // Feet mode: show the feet and inch fields, hide the centimeter field and record
            // "Feet".
            1 -> {
                binding.cmButton.setBackgroundResource(R.drawable.unselected_height_unit_btn)
                binding.feetButton.setBackgroundResource(R.drawable.selected_height_unit_btn)
                AppUtils.setTextColorFromRes(binding.cmButton, R.color.black_theme)
                AppUtils.setTextColorFromRes(binding.feetButton, R.color.white)
                AppUtils.showView(binding.editFeet)
                AppUtils.showView(binding.editInch)
                AppUtils.showView(binding.labelFeet)
                AppUtils.showView(binding.labelInch)
                AppUtils.hideView(binding.editCentimeter)
                AppUtils.hideView(binding.labelCm)
                fragment.heightUnit = "Feet"
                if (binding.editCentimeter.text.toString().length > 0) {
                    if (StringUtils.parseInt(binding.editCentimeter) > 0) {
                        // The centimeter text is parsed with toInt. The pair that comes back is
                        // used as feet (first) and inches (second).
                        val feetInches = AppUtils.cmToFeetInches(
                            binding.editCentimeter.text.toString().toInt()
                        )
                        // One locale formatter serves both values, so feet and inches use the same
                        // grouping and digits.
                        val format = NumberFormat.getNumberInstance(Locale.getDefault())

                        val feetText = format.format(feetInches.first)
                        val inchText = format.format(feetInches.second)
                        binding.editFeet.setText(feetText)
                        binding.editInch.setText(inchText)
                    }
                }
            }

            // Kilogram mode; skipped when weightUnit is already "kg".
            2 -> if (fragment.weightUnit != "kg") {
                binding.kgButton.setBackgroundResource(R.drawable.selected_height_unit_btn)
                binding.lbsButton.setBackgroundResource(R.drawable.unselected_height_unit_btn)
                AppUtils.setTextColorFromRes(binding.kgButton, R.color.white)
                AppUtils.setTextColorFromRes(binding.lbsButton, R.color.black_theme)
                fragment.weightUnit = "kg"
                // weightUnitLabel shows the active unit name.
                binding.weightUnitLabel.setText("kg")
                // An empty weight field stays empty; only a positive value is converted.
                if (binding.weightInput.text.toString().length > 0) {
                    // For example, 150 lbs gives 150 / 2.205 = 68.03, shown as 68. 800 lbs
                    // gives 362.8, cut to 362 and then capped to 300.
                    if (StringUtils.parseInt(binding.weightInput) > 0) {
                        // Pounds to kilograms, capped at 300
                        binding.weightInput.setText(
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(
                                min(
                                    (StringUtils.parseInt(binding.weightInput) / 2.205).toInt().toDouble(),
                                    300.0
                                ).toLong()
                            )
                        )
                    }
                }
            }

            else -> if (fragment.weightUnit != "Lbs") {
                // Pound mode for any mode other than 0 to 2; skipped when weightUnit is already
                // "Lbs". The comparison is case-sensitive.
                binding.kgButton.setBackgroundResource(R.drawable.unselected_height_unit_btn)
                binding.lbsButton.setBackgroundResource(R.drawable.selected_height_unit_btn)
                AppUtils.setTextColorFromRes(binding.kgButton, R.color.black_theme)
                AppUtils.setTextColorFromRes(binding.lbsButton, R.color.white)
                fragment.weightUnit = "Lbs"
                binding.weightUnitLabel.setText("Lbs")
                if (binding.weightInput.text.toString().length > 0) {
                    // For example, 70 kg times 2.205 is 154.35, shown as 154. The cap is 661,
                    // which is 300 times 2.205 cut to a whole number, so 400 kg shows 661. Because
                    // both directions cut decimals, switching back turns 154 lbs into 69 kg, not
                    // 70.
                    if (StringUtils.parseInt(binding.weightInput) > 0) {
                        // Kilograms to pounds, capped at 661
                        binding.weightInput.setText(
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(
                                min(
                                    (StringUtils.parseInt(binding.weightInput) * 2.205).toInt().toDouble(),
                                    661.0
                                ).toLong()
                            )
                        )
                    }
                }
            }
        }

    }

}
