/*
 * Gets the app's component from the application context on every call, then marks the screen
 * chosen by kind as injected. Only the splash kind, 15, also copies fields from the component.
 */
package app.achievement

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.norbefen.stepper.ui.activity.achievement.DistanceActivity
import com.norbefen.stepper.ui.activity.language.LanguageActivity
import com.norbefen.stepper.ui.activity.language.SelectLanguageActivity
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import com.norbefen.stepper.ui.activity.onboard.StepperActivity
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent

/**
 * Injects a screen once its context is available, from the app's component; the kind names the screen
 * (12 language choice, 13 language from Settings, 14 onboarding, 15 splash, 16 premium).
 */
class ActivityContextListener(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The application must implement GeneratedComponentManager with an AppComponent, or these
        // casts throw before any kind is handled.
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        when (kind) {
            // Kind 4 is the distance screen, which the list above leaves out.
            4 -> (activity as DistanceActivity).componentInjected = true
            12 -> (activity as LanguageActivity).injected = true
            13 -> (activity as SelectLanguageActivity).injected = true
            14 -> (activity as MainActivity).injected = true
            16 -> (activity as PremiumActivity).injected = true
            15 -> with(activity as StepperActivity) {
                // The flag makes a repeated callback a no-op, so remoteConfig and preferenceStore
                // are set once and never replaced.
                if (!injected) {
                    injected = true
                    remoteConfig = component.remoteConfig
                    preferenceStore = component.prefsStore
                }
            }
        }
    }
}
