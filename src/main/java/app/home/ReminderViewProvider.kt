/*
 * Returns the activity's default view-model factory for kind 0, its ViewModelStore for kind 1, and
 * its default creation extras for any other kind.
 */
package app.home

import com.norbefen.stepper.ui.activity.home.ReminderActivity

class ReminderViewProvider(val activity: ReminderActivity, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return if (kind != 0) {
            if (kind != 1) {
                activity.defaultViewModelCreationExtras
            } else {
                activity.viewModelStore
            }
        } else {
            activity.defaultViewModelProviderFactory
        }
    }
}
