/*
 * A theme-choice dialog. onViewCreated runs ThemeListener 1 once per view, onStart resizes the
 * window on every start, and sharedDialog is a companion field that all instances read.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import app.history.SettingsClickHandler
import app.utils.runIfFragmentAttached
import app.utils.windowsSize
import com.norbefen.stepper.databinding.DarkThemeBinding
import base.BaseFragment

class ThemeDialog : BaseFragment<DarkThemeBinding>(DarkThemeInflater) {

    companion object {
        /**
         * Shared by every instance through the companion object, so it stays set after this dialog
         * is dismissed until it is reassigned.
         */
        var sharedDialog: SettingsClickHandler? = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        runIfFragmentAttached(ThemeListener(this, 1))

    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so after a rotation the window is sized from the new screen
        // width and height.
        runIfFragmentAttached(this) {


            // When there is no dialog, window is null and setLayout is skipped.
            val window = dialog?.window

            // The dialog takes 85% of screen width and 70% of height, e.g. a 1080x2400 screen
            // gives 918x1680.
            val width = windowsSize().x
            val height = windowsSize().y

// Set the new width and height in layout parameters
            window?.setLayout((width * 0.85).toInt(), (height * 0.70).toInt())
        }
    }
}
