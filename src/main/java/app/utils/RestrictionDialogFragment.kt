/*
 * Hooks into BaseFragment's initViews to wire the dialog's views through ActivityActionHandler
 * kind 0 once the fragment is attached.
 */
package app.utils

import android.os.Bundle
import base.BaseFragment
import com.norbefen.stepper.databinding.DialogeRestrictionBinding

/** The background-restriction dialog: its button opens the phone's autostart settings, its text closes it. */
class RestrictionDialogFragment : BaseFragment<DialogeRestrictionBinding>(RestrictionBindingInflater) {
    override fun initViews(savedInstanceState: Bundle?) {
        runIfFragmentAttached(ActivityActionHandler(this, 0))
    }

    override fun onStart() {
        super.onStart()
        // Sized here, once the dialog has been created: 0.9 of the width, and cancelable.
        configureDialog(0.9, 0.0, true)
    }
}
