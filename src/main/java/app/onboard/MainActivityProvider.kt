/*
 * Supplies on demand the activity's default view-model factory (kind 0), its view-model store
 * (kind 1) or its creation extras (any other kind).
 */
package app.onboard

import com.norbefen.stepper.ui.activity.onboard.MainActivity

class MainActivityProvider(
    val activity: MainActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
