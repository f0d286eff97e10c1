/*
 * Switches the height dialog between centimeter and feet/inch entry, or submits it, depending on
 * kind. Kind 0 moves to centimeter mode and kind 1 moves to feet/inch mode. Each mode switch
 * restyles the two toggle buttons, swaps which fields and labels are visible, sets the fragment's
 * unit, and carries a positive value already typed into the newly shown fields. Any other kind
 * hands off to HeightDialogSetup's save path once the fragment is attached.
 */
package ui.dialog

import app.utils.AppUtils
import app.utils.hideView
import app.utils.runIfFragmentAttached
import app.utils.setTextColorFromRes
import app.utils.showView
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeHeightBinding

class UnitSwitchAction(val kind: Int, val fragment: HeightDialog, val binding: DialogeHeightBinding) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                with(fragment) {
                    val binding = this@UnitSwitchAction.binding
                    // Pressing again while already in centimeter mode leaves the block early, so
                    // the centimeter field is not overwritten.
                    if (unit == "centimeter") {
                        return@with
                    } else {
                        binding.feetButton.setBackgroundResource(R.drawable.button_primary)
                        binding.inchButton.setBackgroundResource(R.drawable.button_outline)
                        binding.feetButton.setTextColorFromRes(R.color.white)
                        binding.inchButton.setTextColorFromRes(R.color.client_gray)
                        binding.editFeet.hideView()
                        binding.editInch.hideView()
                        binding.labelFeet.hideView()
                        binding.labelInch.hideView()
                        binding.editCentimeter.showView()
                        binding.labelCm.showView()
                        // HeightDialogSetup compares against this exact lowercase string to decide
                        // how to parse the height.
                        unit = "centimeter"

                        // Carry the entered feet/inches over to the centimeter field
                        if (binding.editFeet.text.toString().isNotEmpty()) {
                            // Only a positive feet count is converted; an empty field or 0 leaves
                            // the centimeter field as it was.
                            if (binding.editFeet.text.toString().toInt() > 0) {
                                // An empty inch field counts as 0 inches. The toCentimeters result
                                // is truncated by toInt(), so a value such as 170.9 is shown as
                                // "170".
                                if (binding.editInch.text.toString() == "") {
                                    binding.editCentimeter.setText(
                                        AppUtils.toCentimeters(
                                            binding.editFeet.text.toString().toInt(),
                                            0
                                        )
                                            .toInt()
                                            .toString()
                                    )
                                } else {
                                    binding.editCentimeter.setText(
                                        AppUtils.toCentimeters(
                                            binding.editFeet.text.toString().toInt(),
                                            binding.editInch.text.toString().toInt()
                                        )
                                            .toInt()
                                            .toString()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                with(fragment) {
                    val binding = this@UnitSwitchAction.binding
                    // Pressing again while already in feet mode does nothing, which keeps the
                    // typed feet and inches intact.
                    if (unit == "Feet") {
                        return@with
                    } else {
                        binding.feetButton.setBackgroundResource(R.drawable.button_outline)
                        binding.inchButton.setBackgroundResource(R.drawable.button_primary)
                        binding.feetButton.setTextColorFromRes(R.color.client_gray)
                        binding.inchButton.setTextColorFromRes(R.color.white)
                        binding.editFeet.showView()
                        binding.editInch.showView()
                        binding.labelFeet.showView()
                        binding.labelInch.showView()
                        binding.editCentimeter.hideView()
                        binding.labelCm.hideView()
                        // The case here differs from "centimeter". HeightDialogSetup treats any
                        // value other than "centimeter" as feet/inches.
                        unit = "Feet"

                        // Carry the entered centimeters over to the feet/inch fields
                        if (binding.editCentimeter.text.toString().isNotEmpty()) {
                            // Only a positive centimeter value is converted. The pair's first
                            // value fills the feet field and its second fills the inch field.
                            if (binding.editCentimeter.text.toString().toInt() > 0) {
                                val heightPair =
                                    AppUtils.cmToFeetInches(binding.editCentimeter.text.toString().toInt())
                                binding.editFeet.setText(heightPair.first.toString())
                                binding.editInch.setText(heightPair.second.toString())
                            }
                        }
                    }
                }
            }

            else -> {
                // runIfFragmentAttached supplies the activity, and HeightDialogSetup kind 1 then
                // checks the error label and saves the height.
                fragment.runIfFragmentAttached { act ->
                    HeightDialogSetup(kind = 1, binding, fragment).invoke(act)
                }
            }
        }
    }
}
