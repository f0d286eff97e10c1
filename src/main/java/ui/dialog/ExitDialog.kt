/*
 * A fragment whose setup is deferred: initViews posts DispatchRunnable to the view's queue, so it
 * runs later on the main thread instead of during creation.
 */
package ui.dialog

import android.os.Bundle
import app.achievement.DispatchRunnable
import base.BaseFragment
import com.norbefen.stepper.databinding.DialogExitBinding

/** The exit sheet shown on back from home; DispatchRunnable 24 colours its navigation bar and wires its views. */
class ExitDialog : BaseFragment<DialogExitBinding>(DialogExitBinding::inflate) {
    override fun initViews(savedInstanceState: Bundle?) {
        // With no view, nothing is posted.
        view?.post(DispatchRunnable(this, savedInstanceState))
    }
}
