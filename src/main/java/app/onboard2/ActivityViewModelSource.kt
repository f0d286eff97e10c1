/*
 * Returns the hosting activity's ViewModel store for mode 0, its default creation extras for mode
 * 1, and its default ViewModel factory for any other mode.
 */
package app.onboard2

import com.norbefen.stepper.ui.fragment.onboard.GenderFragment

class ActivityViewModelSource(private val fragment: GenderFragment, private val mode: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
