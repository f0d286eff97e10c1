/*
 * A dialog of yesterday's totals that shares HomeViewModel with its host activity.
 * YesterdayDialogAction fills it, and unit and goal, read by showYesterdayTotals, choose the
 * distance unit and the goal share.
 */
package ui.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.databinding.DialogeYesterdayBinding
import app.utils.runIfFragmentAttached
import com.norbefen.stepper.ui.viewModel.HomeViewModel

class YesterdayDialog :
    BaseFragment<DialogeYesterdayBinding>(YesterdayBindingInflater) {

    val viewModel: HomeViewModel by activityViewModels()

    companion object {
        // Companion properties are shared by every YesterdayDialog instance and outlive any single
        // one.
        var onConfirm : (() -> Any?)? = null
        var onCancel : (() -> Any?)? = null
    }

    /**
     * Compared with the exact string "Mile" by showYesterdayTotals; anything else shows
     * kilometres.
     */
    var unit = "Km"
    /**
     * Starts at 0, which shows 0% until a goal is set.
     */
    var goal = 0
    private var unitIndex = 0

    /**
     * Runs once at view setup with action 1; onStart runs action 0 on every start, so code under
     * action 0 repeats each time the fragment becomes visible.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        runIfFragmentAttached(YesterdayDialogAction(this, 1))
    }

    override fun onStart() {
        super.onStart()
        runIfFragmentAttached(YesterdayDialogAction(this, 0))
    }

}
