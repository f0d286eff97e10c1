/*
 * Collects the home ViewModel's premium state only while the activity is at least STARTED,
 * starting a fresh collector on each restart.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norbefen.stepper.ui.activity.home.HomeActivity

class HomeStartedLauncher(private val activity: HomeActivity) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeStateCollector(activity).collect()
        }
    }
}
