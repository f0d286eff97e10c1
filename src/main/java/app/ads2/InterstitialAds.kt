package app.ads2

import android.app.Activity
import android.content.Context
import app.onboard.StepperCallbackLambda
import app.utils.AdCallbackListener
import app.utils.isNetworkAvailable
import app.utils.logMessage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialAds {
    val loadingStates = mutableMapOf<String, Boolean>()

    fun Context.loadInterstitialAd(
        adKey: String,
        isPremium: Boolean,
        showAds: Boolean = true,
        onLoaded: (InterstitialAd) -> Unit,
        onFailed: StepperCallbackLambda? = null
    ) {
        // Only one request per key runs at a time. A duplicate returns without calling onFailed.
        if (loadingStates[adKey] == true) {
            logMessage("AdmobAds InterstitialAd -> Request already in progress for $adKey")
            return // Request already in progress
        }
        if (!isPremium && showAds && isNetworkAvailable()) {
            loadingStates[adKey] = true
            logMessage("AdmobAds InterstitialAd -> loading $adKey")
            // The unit id is fixed here, unlike the banner and native loaders, which take it as a
            // parameter.
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                InterstitialLoadCallback(adKey, onLoaded, onFailed)
            )
        } else {
            logMessage("AdmobAds InterstitialAd -> $adKey failed if")
            onFailed?.invoke("")
        }
    }

    /**
     * Nothing is shown when interstitialAd is not an InterstitialAd or the user is premium. In
     * that case onDismissed is never called, so callers must not wait on it.
     */
    fun Activity.showInterstitialAd(
        interstitialAd: Any?,
        isPremium: Boolean,
        onDismissed: () -> Unit
    ) {
        if (interstitialAd is InterstitialAd && !isPremium) {
            interstitialAd.fullScreenContentCallback = AdCallbackListener(onDismissed = onDismissed)
            interstitialAd.show(this)
        }
    }
}
