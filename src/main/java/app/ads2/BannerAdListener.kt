/*
 * Reacts to a banner AdView's load result. On success or failure it stops and hides the optional
 * shimmer and clears the key's flag in BannerAds.loadingStates, so a later loadBannerAd call with
 * the same key is no longer skipped. It then hands the view to onLoaded or the LoadAdError to
 * onFailed.
 */
package app.ads2

import android.widget.FrameLayout
import app.home.HomeAdLoader
import app.utils.hideView
import app.utils.printLog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val shimmerLayout: ShimmerFrameLayout?,
    private val adKey: String,
    private val onLoaded: (AdView) -> Unit,
    private val adView: AdView,
    private val onFailed: HomeAdLoader?,
    private val container: FrameLayout
) : AdListener() {
    override fun onAdClosed() {
        // Closing the ad hides the whole container, not just the ad view.
        container.hideView()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        shimmerLayout?.hideView()
        shimmerLayout?.stopShimmer()
        BannerAds.loadingStates[adKey] = false
        onFailed?.invoke(loadAdError)
        printLog("AdmobAds BannerAd -> Failed $adKey")
    }

    override fun onAdLoaded() {
        shimmerLayout?.hideView()
        shimmerLayout?.stopShimmer()
        BannerAds.loadingStates[adKey] = false
        onLoaded(adView)
        printLog("AdmobAds BannerAd -> Success $adKey")
    }

    override fun onAdOpened() {}
}
