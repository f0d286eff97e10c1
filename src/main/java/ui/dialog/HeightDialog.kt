/*
 * A height dialog that shares UserViewModel with its host activity. It keeps its state in unit,
 * height and age, which the DialogShowAction steps read and write.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import base.BaseFragment
import androidx.fragment.app.activityViewModels
import app.utils.runIfFragmentAttached
import com.norbefen.stepper.databinding.DialogeHeightBinding
import com.norbefen.stepper.ui.viewModel.UserViewModel

class HeightDialog : BaseFragment<DialogeHeightBinding>(DialogHeightBindingInflater) {

    /**
     * activityViewModels gives the activity's instance, so other screens using the same
     * UserViewModel see what is saved here.
     */
    val viewModel: UserViewModel by activityViewModels()

    /**
     * Compared as exact strings, "Feet" or "centimeter", by UnitSwitchAction and
     * HeightDialogSetup.
     */
    var unit = "Feet"
    /**
     * Feet-mode heights are stored as feet.inches, inches in two places, so 5 ft 6 in is 5.06.
     */
    var height = 5.06
    var age = 0L

    override fun onStart() {
        super.onStart()
        // Runs only while the fragment is attached.
        runIfFragmentAttached(DialogShowAction(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action 1 runs once per view; action 0 in onStart runs on every start.
        runIfFragmentAttached(DialogShowAction(this, 1))
    }

}
