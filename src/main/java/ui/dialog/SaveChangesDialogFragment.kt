/*
 * Shows a confirmation dialog whose title and OK label depend on its fragment tag, "off" or
 * "reset". Cancel dismisses it, and OK passes 1 to the shared ReminderAlarmHandler. That handler
 * must be assigned before OK is pressed; while it is null, OK does nothing.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import app.home.ReminderAlarmHandler
import app.utils.runIfFragmentAttached
import app.utils.setDialogSize
import app.utils.setOnClickAction
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeSaveChangesBinding
import base.BaseFragment

class SaveChangesDialogFragment : BaseFragment<DialogeSaveChangesBinding>(DialogeSaveChangesBinding::inflate) {

    companion object{
        /**
         * Held in the companion, so one handler is shared by every instance and outlives any
         * single dialog.
         */
        var  sharedDialog: ReminderAlarmHandler?=null
    }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runIfFragmentAttached(this) {

            // Any other tag, including null, keeps the texts from the layout.
            when (tag) {
                "off" -> {
                    binding?.let {
                        it.tvTitle.text = getString(R.string.text_turn_off)
                        it.btnOk.text = getString(R.string.ok)
                    }
                }
                "reset" -> {
                    binding?.let {
                        it.tvTitle.text = getString(R.string.reset_steps_txt)
                        it.btnOk.text = getString(R.string.reset)
                    }
                }

            }

            binding?.let {

                it.btnCancel.setOnClickAction {
                    dismiss()
                }

                it.btnOk.setOnClickAction {
                    // OK does not dismiss this dialog; the handler saves the alarm (result 1).
                    sharedDialog?.invoke(1)
                }
            }

        }
    }

        override fun onStart() {
            super.onStart()

            runIfFragmentAttached(this) {
                // Applied in onStart, after the dialog window exists.
                setDialogSize(this, 0.9, 0.0, true)
            }
        }

}
