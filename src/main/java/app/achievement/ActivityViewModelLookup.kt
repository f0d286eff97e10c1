/*
 * Lets a DayActivity stand in where a no-argument provider is expected, returning one of its
 * view-model objects typed as Any, so callers must cast the result.
 */
package app.achievement

import com.norbefen.stepper.ui.activity.achievement.DayActivity

class ActivityViewModelLookup(
    private val activity: DayActivity,
    private val mode: Int
) : () -> Any {

    // 0: factory, 1: store, otherwise: creation extras
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
