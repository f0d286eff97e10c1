/*
 * Tracks a native ad request for NativeAds. On success or failure it clears the key's
 * loadingStates flag and stops and hides the shimmer, and it forwards failures to onFailed. The
 * loaded NativeAd itself reaches the caller through the handler passed to forNativeAd in
 * NativeAds, not through this listener.
 */
package app.ads2

import app.utils.hideView
import app.utils.printLog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    private val adKey: String,
    private val shimmerLayout: ShimmerFrameLayout?,
    private val onFailed: ((Any) -> Any?)?
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        printLog("AdmobAds NativeAd -> $adKey AdClicked")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        shimmerLayout?.hideView()
        shimmerLayout?.stopShimmer()
        NativeAds.loadingStates[adKey] = false
        printLog("AdmobAds NativeAd -> $adKey AdFailed ${error.message}")
        onFailed?.invoke(error)
    }

    override fun onAdLoaded() {
        NativeAds.loadingStates[adKey] = false
        shimmerLayout?.stopShimmer()
        shimmerLayout?.hideView()
        printLog("AdmobAds NativeAd -> $adKey AdLoaded")
    }
}
