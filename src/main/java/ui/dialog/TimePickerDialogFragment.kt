/*
 * An AlertDialog with a thanks message and an OK button that dismisses the fragment.
 * onCreateDialog builds it anew each time the fragment creates its dialog.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norbefen.stepper.R

/** The dialog shown once feedback was sent (tag "FeedbackDialoge"); OK closes it. */
class TimePickerDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.feedback_thanks)
            .setPositiveButton(R.string.ok) { _, _ -> dismiss() }.create()
}
