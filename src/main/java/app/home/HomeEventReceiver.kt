/*
 * Reacts to broadcasts for the home activity (kind 0) by refreshing consent and loading any ads
 * the ViewModel's ads repository does not yet hold. It does this only while the activity is
 * resumed, online and past a minimum interval since the last refresh. The refresh time is stamped
 * first, so repeated broadcasts within that interval do nothing. Each load is skipped when the
 * repository already holds that ad, and load results are routed back through HomeCallback kinds 2
 * to 5. Kinds other than 0 are ignored.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import app.ads2.BannerAds
import app.ads2.InterstitialAds
import app.ads2.NativeAds
import app.consent.MultiCallback
import app.utils.AppOpenAdsManager
import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.home.HomeActivity

// One receiver type serving several targets; kind selects the behaviour.
class HomeEventReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                val home = target as HomeActivity
                // elapsedRealtime is monotonic, so changing the wall clock cannot bypass or stall
                // the throttle; for example, a refresh at 10,000 ms with minIntervalMs 5,000
                // blocks later broadcasts until 15,000 ms.
                if (home.lifecycle.currentState == Lifecycle.State.RESUMED &&
                    AppUtils.isNetworkAvailable(home) &&
                    SystemClock.elapsedRealtime() - home.lastNetworkRefresh >= home.minIntervalMs
                ) {
                    // The time is stamped before any load starts, so broadcasts that arrive while
                    // loads are still in flight fail the interval check.
                    home.lastNetworkRefresh = SystemClock.elapsedRealtime()
                    if (AppUtils.isNetworkAvailable(home)) {
                        home.consentManager.gatherConsent(
                            home,
                            ConsentFormCallback(home),
                            MultiCallback(1)
                        )
                    }
                    if (home.getHomeViewModel().adsRepository.intentInterstitialAd == null) {
                        val show = home.getHomeViewModel().adsRepository.config.intent_interstitial.show
                        InterstitialAds.loadInterstitialAd(
                            home,
                            "intent",
                            home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                            show,
                            HomeCallback(home, 2)
                        )
                    }
                    // The check reads the repository, and the new manager is written to both the
                    // activity and the repository so later broadcasts see it and skip creation.
                    if (AppUtils.isNetworkAvailable(home) && home.getHomeViewModel().adsRepository.appOpenAdsManager == null) {
                        val application = home.getApplication()
                        val preferenceUseCase = home.getHomeViewModel().preferenceUseCase
                        home.appOpenAdsManager = AppOpenAdsManager(application, preferenceUseCase)
                        home.getHomeViewModel().adsRepository.appOpenAdsManager = home.appOpenAdsManager
                    }
                    if (home.getHomeViewModel().adsRepository.exitNativeAd == null) {
                        val show = home.getHomeViewModel().adsRepository.config.exit_native.show
                        NativeAds.loadNativeAd(
                            home,
                            "ca-app-pub-0000000000000000/0000000001",
                            "exit",
                            home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                            show,
                            onLoaded = HomeCallback(home, 3)
                        )
                    }
                    // Priority 1 loads a native ad, only if none is held, with HomeAdLoader kind 0
                    // as its failure path. Priority 2 loads a banner into nativeAdStartLayout,
                    // passing the shimmer container. Any other priority loads nothing here.
                    val priority = home.getHomeViewModel().adsRepository.config.home_native.priority
                    val show = home.getHomeViewModel().adsRepository.config.home_native.show
                    if (priority != 1) {
                        if (priority == 2) {
                            BannerAds.loadBannerAd(
                                home,
                                "ca-app-pub-0000000000000000/0000000002",
                                "home",
                                home.binding.nativeAdStartLayout,
                                home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                                show,
                                true,
                                home.binding.shrimerad.shimmerViewContainer,
                                HomeCallback(home, 5),
                                HomeAdLoader(home, show, 1)
                            )
                        }
                    } else if (home.getHomeViewModel().adsRepository.homeNativeAd == null) {
                        NativeAds.loadNativeAd(
                            home,
                            "ca-app-pub-0000000000000000/0000000003",
                            "home",
                            home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                            show,
                            onLoaded = HomeCallback(home, 4),
                            onFailed = HomeAdLoader(home, show, 0)
                        )
                    }
                }
            }
        }
    }
}
