/*
 * Supplies one of the activity's view model support objects by kind: 0 gives the default factory,
 * 1 the view model store, and any other kind the default creation extras.
 */
package app.home

import com.norbefen.stepper.ui.activity.home.UserActivity

private class ViewModelSupplier(
    private val activity: UserActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
