package ui.dialog

import android.widget.NumberPicker
import base.BaseFragment

// kind 0 updates the day picker dialog, any other kind the step goal dialog
class ValueChangeListener(
    private val owner: BaseFragment<*>,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (kind) {
            0 -> {
                // This cast throws if kind 0 is paired with any other fragment.
                val fragment = owner as DayPickerFragment
                // Picker values are 0-based, so the stored day is 1-based: picker value 0 (Sunday)
                // becomes 1.
                fragment.selectedDay = newVal + 1
            }
            else -> {
                val fragment = owner as StepGoalFragment
                fragment.selectedIndex = newVal + 1
            }
        }
    }
}
