/*
 * Starts the ads SDK for the splash activity. Then, on the main thread, it loads the home banner,
 * requests a splash interstitial once, schedules the start-exit screen unless the Splash
 * preference is set, and creates the shared app-open ad manager once. Results reach the rest of
 * the app only through stepperViewModel.adsRepository: the callbacks store Loaded or Failed states
 * there, and the repository's non-null fields stop repeat calls from loading again.
 */
package app.onboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.BannerAds
import app.ads2.InterstitialAds
import app.utils.AppOpenAdsManager
import com.google.android.gms.ads.MobileAds
import com.norbefen.stepper.ui.activity.onboard.StepperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MobileAds.initialize runs on the caller's dispatcher; the view and ad work after it is switched
 * to the main thread.
 */
internal suspend fun StepperActivity.initMobileAds() {
    MobileAds.initialize(this)

    withContext(Dispatchers.Main) {

        // Ads are muted before any banner or interstitial load starts.
        MobileAds.setAppMuted(true)
        // isSubscribed takes the premium preference as it stands at this moment, so a later
        // purchase does not reach this load.
        BannerAds.loadBannerAdWithDefaults(
            activity = this@initMobileAds,
            adUnitId = "YOUR_BANNER_AD_UNIT_ID",
            screenName = "home",
            frameLayout = binding.adContainer,
            isSubscribed = stepperViewModel.preferenceUseCase.getBoolean("premium"),
            onAdLoaded = {
                stepperViewModel.adsRepository.setBannerAdsState(SplashBannerAdsState.Loaded)
            }
        )
        // A non-null state means a splash interstitial was already requested, so repeated calls do
        // not load another.
        if (stepperViewModel.adsRepository.interstitialAdState == null) {
            // The loaded ad is wrapped in SplashInterstitialAdsState.Loaded so that readers of the
            // repository can tell it apart from Failed.
            InterstitialAds.loadInterstitialAd(
                activity = this@initMobileAds,
                screenName = "splash",
                isSubscribed = stepperViewModel.preferenceUseCase.getBoolean("premium"),
                onLoadingError = {
                    stepperViewModel.adsRepository.setInterstitialAdsState(
                        SplashInterstitialAdsState.Failed
                    )
                },
                onAdLoaded = { interstitialAds ->
                    stepperViewModel.adsRepository.setInterstitialAdsState(
                        SplashInterstitialAdsState.Loaded(interstitialAds)

                    )
                }
            )
        }
        // Unless the "Splash" preference is set, launchStartExitScreen reruns on every STARTED and
        // is cancelled when the activity stops.
        if(!stepperViewModel.preferenceUseCase.getBoolean("Splash")){
            // lifecycleScope ties the loop to the activity, and launch keeps this function from
            // suspending until the activity is destroyed.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launchStartExitScreen()
                }
            }
        }

        // Only one AppOpenAdsManager is created; later calls reuse the instance stored in the
        // repository.
        if (stepperViewModel.adsRepository.appOpenAdsManager == null) {
            // The activity keeps its own reference in adController alongside the copy in the
            // repository.
            adController =
                AppOpenAdsManager(this@initMobileAds.application, preferenceUseCase)
            stepperViewModel.adsRepository.appOpenAdsManager = adController
        }
    }

}
