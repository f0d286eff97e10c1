/*
 * A confirm popup whose content is set through companion fields before it is shown. initViews runs
 * PopupUpdateListener 1 once, and onStart runs 0 on every start.
 */
package ui.dialog

import android.os.Bundle
import app.utils.runIfFragmentAttached
import base.BaseFragment
import com.norbefen.stepper.databinding.PopupDialogBinding

/** The home popup confirm (reset today's steps / turn step counting off), filled by PopupUpdateListener. */
class PopupDialog : BaseFragment<PopupDialogBinding>(PopupDialogInflater) {
    override fun initViews(savedInstanceState: Bundle?) {
        runIfFragmentAttached(PopupUpdateListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        runIfFragmentAttached(PopupUpdateListener(this, 0))
    }

    /** Set by the caller before show(); the second and third names are the callers' names for the same fields. */
    companion object {
        /**
         * Companion values persist across instances, so a later popup sees the previous popup's
         * type and callbacks unless the caller sets them again.
         */
        var popupType = ""
        var onConfirm: (() -> Unit)? = null
        var onCancel: (() -> Unit)? = null
        var iconKey by this::popupType
        var positive by this::onConfirm
        var negative by this::onCancel
        var iconName by this::popupType
        var onPositive by this::onConfirm
        var onNegative by this::onCancel
    }
}
