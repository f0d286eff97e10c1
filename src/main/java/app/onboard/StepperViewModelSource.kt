/*
 * Supplies the activity's ViewModel factory, store or creation extras on each call, reading them
 * from the activity every time rather than caching them.
 */
package app.onboard

import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class StepperViewModelSource(
    val activity: StepperActivity,
    val kind: Int
) : () -> Any {
    /**
     * Kind 0 yields the factory, 1 the store, and any other value the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
