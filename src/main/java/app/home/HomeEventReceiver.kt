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
import app.install.InstallListenerRegistry
import app.review.AppReviewHelper
import app.update.UpdateIntentHandler
import app.utils.AppOpenAdsManager
import app.utils.AppUtils
import com.google.android.play.core.install.zza
import com.norbefen.stepper.databinding.HomeBinding2
import com.norbefen.stepper.ui.activity.home.HomeActivity

// One receiver type serving several targets; kind selects the behaviour.
class HomeEventReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    /**
     * kind decides both the behaviour and the type target is cast to; a mismatched pair throws
     * ClassCastException.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            // While resumed and online, refresh consent and preload any ad not yet held, at most
            // once per minIntervalMs.
            0 -> {
                val home = target as HomeActivity
                // elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle;
                // with minIntervalMs 30000, a second broadcast 10 s later is ignored.
                if (home.lifecycle.currentState == Lifecycle.State.RESUMED &&
                    AppUtils.isNetworkAvailable(home) &&
                    SystemClock.elapsedRealtime() - home.lastTimestamp >= home.minIntervalMs
                ) {
                    // The timestamp is stored before the loads start, so broadcasts arriving while
                    // they run are throttled too.
                    home.lastTimestamp = SystemClock.elapsedRealtime()
                    if (AppUtils.isNetworkAvailable(home)) {
                        home.consentManager.gatherConsent(
                            home,
                            ConsentFormCallback(home),
                            MultiCallback(1)
                        )
                    }
                    // Each load is guarded by a null check so an ad already held is not requested
                    // again.
                    if (home.getHomeViewModel().adsRepository.intentInterstitialAd == null) {
                        val show = home.getHomeViewModel().adsRepository.config.getIntent_interstitial().getShow()
                        InterstitialAds.loadIntentInterAds(
                            home,
                            "intent",
                            home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                            show,
                            HomeCallback(home, 2)
                        )
                    }
                    // The same manager instance is stored on the activity and in the repository.
                    if (AppUtils.isNetworkAvailable(home) && home.getHomeViewModel().adsRepository.appOpenAdsManager == null) {
                        val application = home.getApplication()
                        val preferenceUseCase = home.preferenceUseCase
                        home.billingClient = AppOpenAdsManager(application, preferenceUseCase)
                        home.getHomeViewModel().adsRepository.appOpenAdsManager = home.billingClient
                    }
                    if (home.getHomeViewModel().adsRepository.exitNativeAd == null) {
                        val show = home.getHomeViewModel().adsRepository.config.getExit_native().getShow()
                        NativeAds.showFirstNative(
                            home,
                            "ca-app-pub-0000000000000000/0000000001",
                            "exit",
                            home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                            show,
                            null,
                            HomeCallback(home, 3),
                            null
                        )
                    }
                    val priority = home.getHomeViewModel().adsRepository.config.getHome_native().getPriority()
                    val show = home.getHomeViewModel().adsRepository.config.getHome_native().getShow()
                    // Priority 1 loads the home native only when none is held; priority 2
                    // refreshes it on every pass; any other value loads nothing.
                    if (priority != 1) {
                        if (priority == 2) {
                            BannerAds.refreshHomeNativeAds(
                                home,
                                "ca-app-pub-0000000000000000/0000000002",
                                "home",
                                (home.getBinding() as HomeBinding2).nativeAdStartLayout,
                                home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                                show,
                                true,
                                (home.getBinding() as HomeBinding2).nativeAdLayout.adFrame,
                                HomeCallback(home, 5),
                                HomeAdLoader(home, show, 1)
                            )
                        }
                    } else if (home.getHomeViewModel().adsRepository.homeNativeAd == null) {
                        NativeAds.showFirstNative(
                            home,
                            "ca-app-pub-0000000000000000/0000000003",
                            "home",
                            home.getHomeViewModel().preferenceUseCase.getBoolean("premium"),
                            show,
                            (home.getBinding() as HomeBinding2).nativeAdLayout.adFrame,
                            HomeCallback(home, 4),
                            HomeAdLoader(home, show, 0)
                        )
                    }
                }
            }
            1 -> {
                // A null intent is ignored here.
                if (intent != null) {
                    (target as UpdateIntentHandler).handleIntent(intent)
                }
            }
            2 -> {
                (target as AppReviewHelper).handleBroadcast()
            }
            else -> {
                val registry = target as InstallListenerRegistry
                // intent is required non-null in this branch. Broadcasts naming another package
                // are only logged.
                if (context.getPackageName() != intent!!.getStringExtra("package.name")) {
                    registry.logger.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logger.log("List of extras in received intent:")
                    // getExtras()!! throws when the intent carries no extras.
                    for (key in intent.getExtras()!!.keySet()) {
                        val value = intent.getExtras()!!.get(key)
                        registry.logger.log("Key: %s; value: %s", key, value)
                    }
                    registry.logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    registry.logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    registry.logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing numeric extras default to 0 and a missing package name to null.
                    val installState = zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    synchronized(registry) {
                        // Iterating a copy taken under the registry lock lets a listener
                        // unregister during the loop without breaking iteration.
                        val it = HashSet(registry.listeners).iterator()
                        while (it.hasNext()) {
                            val listener = it.next() as InstallStateListener
                            val activity = listener.activity
                            // 11: update downloaded
                            if (installState.a == 11) {
                                activity.showUpdateDialog()
                            }
                        }
                    }
                }
            }
        }
    }
}
