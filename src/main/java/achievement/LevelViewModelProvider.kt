/*
 * Supplies the hosting activity's ViewModel store (kind 0), creation extras (kind 1) or default
 * factory (any other kind), so a ViewModel built from them is scoped to the activity.
 */
package achievement

import com.norbefen.stepper.ui.fragment.achievement.LevelFragment

class LevelViewModelProvider(private val kind: Int, private val fragment: LevelFragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
