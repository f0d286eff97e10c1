/*
 * Returns one of the activity's ViewModel parts by kind: 0 the provider factory, 1 the
 * ViewModelStore, otherwise default creation extras.
 */
package app.home

import com.norbefen.stepper.ui.activity.home.HomeActivity

class HomeOwnerProvider(private val activity: HomeActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
