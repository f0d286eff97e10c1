/*
 * Implements the steps of the StepperActivity splash flow as one-argument callbacks chosen by
 * kind. These cover remote-config results, consent completion, ad load results and leaving the
 * splash. The activity's isInterstitialDone and isNativeAdDone flags are shared across branches.
 * Kind 7 shows the splash ad as soon as an interstitial arrives, while kind 9 shows it after a
 * native ad only when the interstitial step has already finished. The navigation and showing
 * branches act only while the activity is RESUMED.
 */
package app.onboard

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.ads2.BannerAds
import app.ads2.InterstitialAds
import app.utils.AppUtils
import kotlinx.coroutines.cancelChildren
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.OnCompleteListener
import com.norbefen.stepper.data.model.RemoteConfigModel
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.language.LanguageActivity
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

/**
 * The type of value depends on kind. It is a RemoteConfigModel or null for 0, an Activity for 1
 * and 3 to 5, an AdView or null for 6, and an ad object for 7, 9 and higher kinds.
 */
class StepperCallbackLambda(val activity: StepperActivity, val kind: Int) :
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val it = activity
        when (kind) {
            0 -> {
                val model = value as RemoteConfigModel?
                if (model != null) {
                    it.stepperViewModel.stepperSplashAddRepository.model.intent_interstitial
                    val callback = ActivityActionLambda(0)
                    // A second fetchAndActivate runs whether or not the first result held a model.
                    // Only the continuation handed to MultiCallback differs between the two paths.
                    it.remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(MultiCallback(1, it, callback) as OnCompleteListener<Boolean>)
                } else {
                    val fallback = StepperCallbackLambda(it, 2)
                    it.remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(MultiCallback(1, it, fallback) as OnCompleteListener<Boolean>)
                }
                return Unit
            }

            1 -> {
                val host = value as Activity
                // Consent is treated as settled here: the pending flag is cleared, ads are
                // initialised, consentForm is saved as true, and only then are the splash ads
                // requested.
                it.isConsentPending = false
                it.initializeAds()
                it.stepperViewModel.preferenceRepository.preferences.store.sharedPreferences
                    .edit().putBoolean("consentForm", true).apply()
                it.loadSplashAds()
                return Unit
            }

            2 -> {
                it.stepperViewModel.stepperSplashAddRepository.model.intent_interstitial
                return Unit
            }

            3 -> {
                val host = value as Activity
                if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Cancels the children of the shared timer scope before navigating. The Splash
                    // preference then chooses HomeActivity when it is true and LanguageActivity
                    // otherwise.
                    AppUtils.timerScope.coroutineContext.cancelChildren()
                    if (it.stepperViewModel.preferenceRepository.getBoolean("Splash")) {
                        it.startActivity(Intent(it, HomeActivity::class.java))
                    } else {
                        it.startActivity(Intent(it, LanguageActivity::class.java))
                    }
                }
                return Unit
            }

            4 -> {
                val host = value as Activity
                // Both conditions must hold. If the native ad has not finished, nothing happens
                // and splashTest stays unset.
                if (it.lifecycle.currentState == Lifecycle.State.RESUMED && it.isNativeAdDone) {
                    it.stepperViewModel.preferenceRepository.putBoolean("splashTest", true)
                    it.startActivity(Intent(it, LanguageActivity::class.java))
                }
                return Unit
            }

            5 -> {
                val host = value as Activity
                if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    println("AdmobAds InterstitialAd showing Ad")
                    // Passes StepperActionLambda kind 0 as the continuation, which clears the
                    // stored interstitial and opens HomeActivity.
                    InterstitialAds.showAd(
                        it,
                        it.stepperViewModel.stepperSplashAddRepository.interstitialAd,
                        it.stepperViewModel.preferenceRepository.getBoolean("premium"),
                        StepperActionLambda(it, 0)
                    )
                }
                return Unit
            }

            6 -> {
                // The AdView is stored even when the activity is not resumed. Only the showBanner
                // call waits for RESUMED.
                it.bannerAdView = value as AdView?
                if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    BannerAds.showBanner(
                        it.stepperViewModel.preferenceRepository.getBoolean("premium"),
                        it.binding.adContainer
                    )
                }
                return Unit
            }

            7 -> {
                it.stepperViewModel.stepperSplashAddRepository.interstitialAd = value
                it.isInterstitialDone = true
                StepperActivity.showSplashAd(it)
                return Unit
            }

            8 -> {
                // A failed interstitial still counts as done, so a native ad that loads later in
                // kind 9 can go on to show the splash ad.
                it.isInterstitialDone = true
                StepperActivity.continueWithoutAd(it)
                return Unit
            }

            9 -> {
                it.stepperViewModel.setSplashNativeAd(value)
                it.isNativeAdDone = true
                if (it.isInterstitialDone) {
                    StepperActivity.showSplashAd(it)
                }
                return Unit
            }

            10 -> {
                it.isNativeAdDone = true
                return Unit
            }

            else -> {
                it.stepperViewModel.setPreloadedAd(value)
                return Unit
            }
        }
    }
}
