/*
 * Starts the adsFlow collection each time the activity reaches STARTED and cancels it when it
 * drops below. Returns only once the lifecycle is destroyed.
 */
package app.onboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.ui.activity.onboard.MainActivity

suspend fun MainActivity.repeatOnStartedSuspend(
    binding: ActivityMainBinding
) {

    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectViewModelStateSuspend(binding)
    }
}
