/*
 * Shows the distance-unit dialog, with its view built by DialogDistanceBindingInflater. Setup is
 * handed to DistanceActivityAction: kind 0 once the view exists, kind 1 on each start. recordId
 * and unit are plain mutable state shared with helpers: UnitToggleAction writes unit, and
 * saveUnitCoroutine reads both.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.utils.runIfFragmentAttached
import com.norbefen.stepper.databinding.DialogeDistanceBinding
import com.norbefen.stepper.ui.viewModel.UserViewModel
import base.BaseFragment

@Suppress("UNCHECKED_CAST")
class DistanceFragment : BaseFragment<DialogeDistanceBinding>(DialogDistanceBindingInflater()) {
    /**
     * Created on first access to value; the unchecked casts depend on DistanceViewModelProvider
     * kinds 0, 1 and 2 returning store, extras and factory.
     */
    val viewModel: Lazy<UserViewModel> = createViewModelLazy(
        UserViewModel::class,
        DistanceViewModelProvider(0, this) as () -> ViewModelStore,
        DistanceViewModelProvider(1, this) as () -> CreationExtras,
        DistanceViewModelProvider(2, this) as () -> ViewModelProvider.Factory
    )

    var recordId: Long = 0L
    /**
     * Starts as "Km"; UnitToggleAction sets it to "Mile" or "Km", and the save passes on whatever
     * it holds.
     */
    var unit = "Km"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runIfFragmentAttached(DistanceActivityAction(0, this))
    }
    override fun onStart() {
        super.onStart()
        runIfFragmentAttached(DistanceActivityAction(1, this))
    }
}
