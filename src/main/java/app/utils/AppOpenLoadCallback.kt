/*
 * Receives the result of the load started in AppOpenAdsManager.loadAd. A success stores the ad,
 * and both outcomes clear isLoading so that a later loadAd can request again.
 */
package app.utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val appOpenAdsManager: AppOpenAdsManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        appOpenAdsManager.isLoading = false
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        appOpenAdsManager.ad = appOpenAd
        appOpenAdsManager.isLoading = false
    }


}
