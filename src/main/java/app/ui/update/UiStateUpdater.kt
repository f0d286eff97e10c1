@file:Suppress("UNCHECKED_CAST")

package app.ui.update

import app.ads2.NativeAds
import app.premium.ui.PlanSelectAction
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.databinding.PremiumBinding
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several screens; [kind] selects how an emitted value is applied:
 * 1 = the onboarding native ad the splash loaded, shown in MainActivity's ad slot;
 * 2 = PremiumActivity's product details (prices on the plan cards, the selected plan's product).
 */
class UiStateUpdater(private val kind: Int, private val first: Any?, private val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val activity = first as MainActivity
                val binding = second as ActivityMainBinding
                activity.nativeAd = value as NativeAd?
                NativeAds.populateNativeAdView(value, activity.viewModel.preferenceUseCase.getBoolean("premium"), binding.inc.adFrame, binding.inc)
            }
            2 -> {
                val activity = first as PremiumActivity
                val binding = second as PremiumBinding
                val products = value as Map<String, ProductDetails>
                activity.productsById = products
                products.keys.forEach { activity.bindPlanPrice(binding, it) }
                // The plan already selected gets its product, as if its card had been tapped.
                PlanSelectAction(activity, binding, activity.selectedPlan.ordinal).invoke()
            }
        }
    }
}
