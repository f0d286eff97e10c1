/*
 * Deletes the stepper records dated today, formatted as yyyy-MM-dd from the current clock, then
 * runs DismissPopupCoroutine for the fragment and activity.
 */
package app.history

import android.app.Activity
import app.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeLoadCoroutine {
    val homeFragment: HomeFragment
    val activity: Activity
    suspend fun load() {                 homeFragment.viewModel.stepperDeleter.deleteByDate(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))
        // The deletion runs on the caller's dispatcher; only the popup dismissal is forced onto
        // the main thread.
        withContext(Dispatchers.Main) { DismissPopupCoroutine(homeFragment, activity, null).invokeSuspend(Unit) }
    }
    constructor(homeFragment: HomeFragment, activity: Activity) {
        this.homeFragment = homeFragment; this.activity = activity
    }
}
