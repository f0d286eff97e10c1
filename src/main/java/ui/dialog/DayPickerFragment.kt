/*
 * Lets the user pick a weekday and save it. Setup builds the picker, starts collecting a profile
 * flow that fills recordId and selectedDay, then wires Cancel and OK to DayFragmentAction.
 * Scrolling the picker writes selectedDay through ValueChangeListener kind 0. OK reads that value
 * together with recordId, so both must be current when it is pressed.
 */
package ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.achievement.UiStateCollector
import app.utils.runIfFragmentAttached
import app.utils.setDialogSize
import app.utils.setOnClickAction
import com.norbefen.stepper.databinding.DialogeDayBinding
import com.norbefen.stepper.ui.viewModel.UserViewModel
import kotlinx.coroutines.launch
import base.BaseFragment

class DayPickerFragment : BaseFragment<DialogeDayBinding>(DialogeDayBinding::inflate) {

    /**
     * Scoped to the host activity, so this is the same instance that other screens of that
     * activity use.
     */
    val viewModel: UserViewModel by activityViewModels()

    // 1-based index of the picked day, Sunday = 1
    var selectedDay: Int = 2
    /**
     * Stays 0 until the profile flow emits a row.
     */
    var recordId: Long = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        runIfFragmentAttached(this) {

            setupDayPicker()

            lifecycleScope.launch {
                // Each emitted profile row sets the record id and the picked day; collection lasts
                // until the fragment's lifecycle is destroyed.
                viewModel.personalRepository.personalInfo().collect(UiStateCollector(this@DayPickerFragment, 6))
            }

            binding?.let { dayBinding ->
                runIfFragmentAttached(this) {
                    // Cancel (kind 1) only closes; OK (kind 0) saves selectedDay and recordId
                    // first.
                    dayBinding.btnCancel.setOnClickAction(DayFragmentAction(this, 1))
                    dayBinding.btnOk.setOnClickAction(DayFragmentAction(this, 0))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        runIfFragmentAttached(this) {
            // Sized in onStart, once the dialog window exists.
            setDialogSize(this, 0.9, 0.0, true)
        }
    }

    private fun setupDayPicker() {
        // Setup Picker
        binding?.let {
            // Picker index i shows values[i], and ValueChangeListener stores i + 1, so picking
            // Tuesday (index 2) gives selectedDay 3.
            val values = arrayOf(
                "Sunday",
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday"
            )

            with(it.numberPicker) {
                minValue = 0
                maxValue = values.size - 1
                displayedValues = values
                setOnValueChangedListener(ValueChangeListener(this@DayPickerFragment, 0))
            }
        }

    }


}
