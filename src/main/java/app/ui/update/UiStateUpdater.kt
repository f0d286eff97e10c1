package app.ui.update

import app.ads2.NativeAds
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/** Takes a flow's values for a screen; kind 1: the onboarding native ad the splash loaded, shown in MainActivity's ad slot. */
class UiStateUpdater(private val kind: Int, private val first: Any?, private val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val activity = first as MainActivity
                val binding = second as ActivityMainBinding
                activity.nativeAd = value as NativeAd?
                NativeAds.populateNativeAdView(value, activity.viewModel.preferenceUseCase.getBoolean("premium"), binding.inc.adFrame, binding.inc)
            }
        }
    }
}
