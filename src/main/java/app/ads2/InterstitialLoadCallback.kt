/*
 * Receives an interstitial load result and clears the key's InterstitialAds.loadingStates flag on
 * both outcomes, so the key can load again. It then forwards the ad to onLoaded or the LoadAdError
 * to onFailed.
 */
package app.ads2

import app.utils.printLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val adKey: String,
    private val onLoaded: (InterstitialAd) -> Unit,
    private val onFailed: ((Any) -> Any?)?
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        printLog("AdmobAds InterstitialAd -> $adKey AdFailed ${loadAdError.message}")
        InterstitialAds.loadingStates[adKey] = false
        onFailed?.invoke(loadAdError)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        printLog("AdmobAds InterstitialAd -> $adKey AdLoaded")
        InterstitialAds.loadingStates[adKey] = false
        onLoaded(interstitialAd)
    }
}
