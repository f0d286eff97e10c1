/*
 * Wires the distance-unit dialog's four buttons to their actions once the host activity is at
 * hand. Only kind 2 does this; any other kind does nothing.
 */
package ui.setup

import android.app.Activity
import app.utils.setOnClickAction
import com.norbefen.stepper.databinding.DialogeDistanceBinding
import ui.dialog.DistanceButtonAction
import ui.dialog.DistanceFragment
import ui.dialog.UnitToggleAction

/** Kind 2 wires the distance-unit dialog: Mile and Km pick the unit, Save stores it, Cancel closes. */
class BindingSetupAction(private val kind: Int, private val binding: DialogeDistanceBinding, private val fragment: DistanceFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (kind == 2) {
            // UnitToggleAction 0 is tied to Mile and 1 to Km; DistanceButtonAction 0 saves and 1
            // closes.
            binding.btnMile.setOnClickAction(UnitToggleAction(0, binding, fragment))
            binding.btnKm.setOnClickAction(UnitToggleAction(1, binding, fragment))
            binding.tvSave.setOnClickAction(DistanceButtonAction(0, fragment))
            binding.tvCancel.setOnClickAction(DistanceButtonAction(1, fragment))
        }
    }
}
