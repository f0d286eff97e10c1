/*
 * Callback for a PopupDialog, chosen by index: 0 sizes the dialog, and any other index fills the
 * popup's texts according to the shared PopupDialog.popupType and wires its buttons to the shared
 * onCancel and onConfirm callbacks, each followed by dismissal.
 */
package ui.dialog

import android.app.Activity
import com.norbefen.stepper.R
import app.utils.configureDialog
import app.utils.setOnClickAction

class PopupUpdateListener(private val owner: PopupDialog, private val index: Int): (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (index) {
            0 -> {
                owner.configureDialog(0.9, 0.0, false)
            }
            else -> {
                // If binding is null, every update and click handler below is
                // skipped.
                val binding = owner.binding
                // Only "imgReset" and "imgOff" change the content; any other popupType leaves the
                // layout's own texts and icon.
                when (PopupDialog.popupType) {
                    "imgReset" -> {
                        binding?.title?.text = owner.getString(R.string.reset_steps_title)
                        binding?.message?.text = owner.getString(R.string.reset_steps_message)

                    }
                    "imgOff" -> {
                        binding?.title?.text = owner.getString(R.string.text_turn_off)
                        binding?.ok?.text = owner.getString(R.string.text_turn_off)
                        // For imgOff the ok button is restyled as well, taking the same label as
                        // the title and a different background.
                        binding?.ok?.setBackgroundResource(R.drawable.button_background_2)
                        binding?.message?.text = owner.getString(R.string.turn_off_message)
                        binding?.icon?.setImageResource(R.drawable.ic_turn_off)
                    }
                }
                binding?.apply {
                    cancel.setOnClickAction {
                        PopupDialog.onCancel?.invoke()
                        owner.dismiss()
                    }
                    ok.setOnClickAction {
                        PopupDialog.onConfirm?.invoke()
                        owner.dismiss()
                    }
                }
            }
        }
    }
}
