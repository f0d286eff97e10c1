/*
 * Loads and shows full-screen interstitial ads keyed by screen name. loadInterstitialAd skips any
 * key whose loadingStates flag is true. Otherwise it checks the gates, sets the flag and passes
 * results to an InterstitialLoadCallback, which clears the flag. showInterstitialAd attaches a
 * dismissal callback to a loaded ad and then shows it.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.utils.AdCallbackListener
import app.utils.isNetworkAvailable
import app.utils.printLog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterstitialAds {
    val loadingStates = mutableMapOf<String, Boolean>()

    fun loadInterstitialAd(
        activity: Context,
        screenName: String,
        isSubscribed: Boolean,
        showAds: Boolean = true,
        onAdLoaded: (InterstitialAd) -> Unit,
        onLoadingError: ((Any) -> Any?)? = null
    ) {
        // A repeat call while loading returns silently; neither callback runs.
        if (loadingStates[screenName] == true) {
            printLog("AdmobAds InterstitialAd -> Request already in progress for $screenName")
            return // Request already in progress
        }
        if (!isSubscribed && showAds && activity.isNetworkAvailable()) {
            loadingStates[screenName] = true
            printLog("AdmobAds InterstitialAd -> loading $screenName")
            InterstitialAd.load(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                InterstitialLoadCallback(screenName, onAdLoaded, onLoadingError)
            )
        } else {
            printLog("AdmobAds InterstitialAd -> $screenName failed if")
            // Gate failures report an empty string rather than a LoadAdError.
            onLoadingError?.invoke("")
        }
    }

    fun showInterstitialAd(
        activity: Activity,
        interstitialAd: Any?,
        isPremium: Boolean,
        onDismissed: () -> Any?
    ) {
        // A null or non-InterstitialAd argument, or a premium user, makes this a no-op, and
        // onDismissed is never called.
        if (interstitialAd is InterstitialAd && !isPremium) {
            // The callback is set before show so that dismissal reaches onDismissed.
            interstitialAd.fullScreenContentCallback = AdCallbackListener(onDismissed = onDismissed)
            interstitialAd.show(activity)
        }
    }

    fun showAd(activity: Activity, interstitialAd: Any?, isPremium: Boolean, onDismissed: () -> Any?) =
        showInterstitialAd(activity, interstitialAd, isPremium, onDismissed)
}
