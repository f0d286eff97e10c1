/*
 * Starts banner loads keyed by adKey and skips a new request for any key whose loadingStates flag
 * is true. loadBannerAd checks the gates, adds a fresh AdView to the container and hands the
 * actual request to a BannerLayoutListener, which sizes and loads the ad after layout. A
 * BannerAdListener later clears the key's flag on either result. The show helpers only make the
 * container visible for non-premium users.
 */
package app.ads2

import android.app.Activity
import android.widget.FrameLayout
import app.home.HomeAdLoader
import app.utils.isNetworkAvailable
import app.utils.printLog
import app.utils.showView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicBoolean

object BannerAds {
    /**
     * Holds true while a banner request for that key is pending. It is set here and reset to false
     * by BannerAdListener on either result; an absent key counts as not loading.
     */
    val loadingStates = mutableMapOf<String, Boolean>()
    fun loadBannerAd(
        activity: Activity,
        adUnitId: String,
        adKey: String,
        container: FrameLayout,
        isPremium: Boolean,
        showAds: Boolean = true,
        showShimmer: Boolean = false,
        shimmerLayout: ShimmerFrameLayout? = null,
        onLoaded: (AdView) -> Unit,
        onFailed: HomeAdLoader? = null
    ) {
        // A repeat call for a pending key returns without invoking onFailed, so the caller gets no
        // callback for it.
        if (loadingStates[adKey] == true) {
            printLog("AdmobAds NativeAd -> Request already in progress for $adKey")
            return // Request already in progress
        }
        if (!isPremium && showAds && activity.isNetworkAvailable()) {
            if (showShimmer) {
                shimmerLayout?.showView()
                shimmerLayout?.startShimmer()
            }
            // The flag is set before the layout pass runs, so calls made while waiting for layout
            // are also skipped.
            loadingStates[adKey] = true
            printLog("AdmobAds BannerAd -> loading $adKey")
            val adView = AdView(activity)
            container.addView(adView)
            val loaded = AtomicBoolean(false)
            container.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    loaded,
                    activity,
                    container,
                    adView,
                    adUnitId,
                    shimmerLayout,
                    adKey,
                    onLoaded,
                    onFailed
                )

            )
        } else {
            printLog("AdmobAds NativeAd -> $adKey failed if")
            // A premium user, showAds false or no network all report failure with an empty string
            // instead of a LoadAdError.
            onFailed?.invoke("")
        }
    }

    fun showContainer(isPremium: Boolean, container: FrameLayout) {
        if (!isPremium)
            container.showView()
    }

    fun showBanner(isPremium: Boolean, container: FrameLayout) = showContainer(isPremium, container)

    /**
     * Uses screenName as the loading key, with no shimmer and no failure callback.
     */
    fun loadBannerAdWithDefaults(activity: Activity, adUnitId: String, screenName: String, frameLayout: FrameLayout, isSubscribed: Boolean, onAdLoaded: (AdView) -> Unit) =
        loadBannerAd(activity, adUnitId, screenName, frameLayout, isSubscribed, onLoaded = onAdLoaded)


}
