/*
 * Gives an activity the application's component, the same object for every screen, plus one
 * ExtrasHolder kept for this manager's lifetime.
 */
package managers

import android.app.Activity
import dagger.hilt.internal.GeneratedComponentManager
import holders.ExtrasHolder

/** A screen's component manager: hands the screen the app's component and keeps its creation extras. */
class ActivityComponentManager(private val activity: Activity) {
    private val holder = ExtrasHolder()

    /**
     * Throws if the application's component is null.
     */
    fun generatedComponent(): Any = (activity.application as GeneratedComponentManager<*>).generatedComponent()!!

    fun savedStateHandleHolder(): ExtrasHolder = holder
}
