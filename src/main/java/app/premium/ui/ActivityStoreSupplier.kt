/*
 * Returns, by kind, the activity's default view-model factory (0), view-model store (1) or default
 * creation extras (any other value), cast unchecked to T.
 */
package app.premium.ui

import com.norbefen.stepper.ui.activity.premium.PremiumActivity

class ActivityStoreSupplier<T>(
    private val activity: PremiumActivity,
    private val kind: Int,
) : Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
