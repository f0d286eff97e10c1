package datasource

import app.onboard.SplashBannerAdsState
import app.onboard.SplashInterstitialAdsState
import app.utils.AppOpenAdsManager
import com.norbefen.stepper.data.model.RemoteConfigModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The ads and remote-config state the screens share, one per app. */
class ConfigState {
    /** The remote config the splash fetched; the defaults until then. */
    var model = RemoteConfigModel()
    val config get() = model

    /** The splash interstitial once loaded, shown when the splash routes on. */
    var interstitialAd: Any? = null
    val cachedAd get() = interstitialAd
    var adReady = false
    var loginloaded = false

    var appOpenAdsManager: AppOpenAdsManager? = null

    /** Home's ad slots (intent interstitial, exit native, home native or banner) and the app-open ad switches. */
    var intentInterstitialAd: Any? = null
    var exitNativeAd: Any? = null
    var homeNativeAd: Any? = null
    var preloadedAd by this::intentInterstitialAd
    var reserveAd by this::exitNativeAd
    var displayedAd by this::homeNativeAd
    var loadCallback: Any? = null
    var dismissCallback: Any? = null
    var canShowAd = true
    var interstitialAdState: SplashInterstitialAdsState? = null
    var bannerState: SplashBannerAdsState? = null

    /** The native ads loaded on the splash for the language screen and for onboarding; null until loaded. */
    val adsState = MutableStateFlow<Any?>(null)
    val adsFlow = MutableStateFlow<Any?>(null)

    fun setBannerAdsState(state: SplashBannerAdsState) {
        bannerState = state
    }

    fun setInterstitialAdsState(state: SplashInterstitialAdsState) {
        interstitialAdState = state
    }
}
