/*
 * Hands the view-model machinery one of the activity's three sources. The cast to T is unchecked,
 * so a mismatched kind fails only where the result is used.
 */
package app.achievement

import com.norbefen.stepper.ui.activity.achievement.DistanceActivity

/** DistanceActivity's view-model producers: 1 its store, 0 its factory, else its creation extras. */
class DistanceViewModelProvider<T>(private val activity: DistanceActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> activity.viewModelStore
        0 -> activity.defaultViewModelProviderFactory
        else -> activity.defaultViewModelCreationExtras
    } as T
}
