/*
 * Keeps ads and remote-config values that several screens read and write, as mutable fields on one
 * instance built with the preferences store. Three pairs of names are delegated properties sharing
 * one backing field. Two state flows publish native ads: loadAds fills adsFlow through the
 * loader's callback, and showAds re-publishes what it holds.
 */
package datasource

import app.onboard.SplashBannerAdsState
import app.onboard.SplashInterstitialAdsState
import app.utils.AppOpenAdsManager
import com.norbefen.stepper.data.model.RemoteConfigModel
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.PrefsStore
import android.content.Context
import app.ads2.NativeAds

/** The ads and remote-config state the screens share, one per app. */
class ConfigState(private val prefs: PrefsStore) {
    /** The remote config the splash fetched; the defaults until then. */
    var model = RemoteConfigModel()
    /**
     * A getter, not a copy, so a later reassignment of model shows through config.
     */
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
    /**
     * Delegated to the property reference: preloadedAd, reserveAd and displayedAd read and write
     * intentInterstitialAd, exitNativeAd and homeNativeAd, with no storage of their own.
     */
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

    /** An onboarding screen ([key]) asks for the onboarding native ad; it loads unless one is kept or the user is premium. */
    fun loadAds(key: Any?) {
        // Does nothing when an ad is already held or the key is not a Context. The premium
        // preference is passed as a flag.
        if (adsFlow.value == null && key is Context) {
            NativeAds.loadNativeAd(key, "ca-app-pub-0000000000000000/0000000002", "onBoard", prefs.getBoolean("premium"), onLoaded = { adsFlow.value = it })
        }
    }

    /** An onboarding screen ([key]) comes back: the kept ad is handed out again so the screen shows it. */
    fun showAds(key: Any?) {
        val ad = adsFlow.value ?: return
        // A StateFlow ignores an assignment equal to its value, so the ad is cleared and set back;
        // with no ad held, nothing happens.
        adsFlow.value = null
        adsFlow.value = ad
    }

    fun setBannerAdsState(state: SplashBannerAdsState) {
        bannerState = state
    }

    fun setInterstitialAdsState(state: SplashInterstitialAdsState) {
        interstitialAdState = state
    }
}
