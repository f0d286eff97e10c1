/*
 * A gender dialog that shares UserViewModel with its host activity. onViewCreated runs action 0,
 * which follows the profile and wires the chips and buttons. onStart runs action 1, which sizes
 * the dialog. sex and userId hold the choice and the profile row's id between those callbacks.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.UserViewModel
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.norbefen.stepper.databinding.DialogeGenderBinding
import app.utils.AppUtils

/**
 * The binding comes from GenderDialogBindingInflater, which throws as soon as a required view is
 * missing.
 */
class GenderDialog : BaseFragment<DialogeGenderBinding>(GenderDialogBindingInflater) {
    /**
     * Built from the activity's store, extras and factory rather than this fragment's.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel = createViewModelLazy(
        UserViewModel::class,
        GenderViewModelProvider(this, 0) as () -> ViewModelStore,
        GenderViewModelProvider(this, 1) as () -> CreationExtras,
        GenderViewModelProvider(this, 2) as () -> ViewModelProvider.Factory
    )

    override fun onStart() {
        super.onStart()

        // onStart repeats on each restart, so kind 1 runs again every time while attached.
        AppUtils.runIfFragmentAttached(
            this,
            genderDialogAction(this, 1)
        )
    }
    /**
     * Saved as-is if no chip is tapped: "Male" and user id 0.
     */
    var sex = "Male"
    /**
     * Filled from the profile row by restoreGender.
     */
    var userId: Long = 0

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Kind 0 runs once the view exists, while the fragment is attached.
        AppUtils.runIfFragmentAttached(
            this,
            genderDialogAction(this, 0)
        )
    }
}
