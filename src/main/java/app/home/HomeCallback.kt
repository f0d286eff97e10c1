package app.home

import android.app.Activity
import app.ads2.BannerAds
import app.ads2.NativeAds
import app.databinding.HomeBinding2
import app.utils.AppUtils
import com.google.android.gms.ads.AdView
import com.norbefen.stepper.ui.activity.home.HomeActivity

/**
 * Callback shared by the home screen; [kind] selects what is done with the value passed in.
 */
class HomeCallback(
    val activity: HomeActivity,
    val kind: Int,
) : Function1<Any, Unit> {
    /**
     * The value of kind fixed at construction picks the branch. Kinds above 6 fall to the last
     * branch and are handled like kind 4.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the argument is an Activity.
                arg as Activity
                val adView = activity.adView
                if (adView != null) {
                    adView.resume()
                }
                // Premium users get all three ad slots cleared and the ad layout hidden.
                if (activity.homeViewModel.prefs.getBoolean("premium")) {
                    activity.homeViewModel.ads.displayedAd = null
                    activity.homeViewModel.ads.reserveAd = null
                    activity.homeViewModel.ads.preloadedAd = null
                    AppUtils.hideView((activity.binding as HomeBinding2).adLayout)
                }
                return
            }

            1 -> {
                val updateInfo = arg as r3.a_2
                // 2: an update is available
                if (updateInfo.a == 2) {
                    r3.l_2.a()
                    val pendingIntent = updateInfo.c
                    if (pendingIntent != null) {
                        if (!activity.isFinishing && activity.helper != null) {
                            r3.l_2.a()
                            val updateIntent = updateInfo.c
                            // The d flag is set before the launch, so each update info object
                            // starts the flow at most once.
                            if (updateIntent != null && !updateInfo.d) {
                                updateInfo.d = true
                                // The result comes back to the activity under request code
                                // 111000111.
                                activity.startIntentSenderForResult(updateIntent.intentSender,
                                    111000111, null, 0, 0, 0, null)
                            }
                        }
                        // While a pending intent exists, this return skips the downloaded check
                        // and leaves the listener registered. This holds even when nothing was
                        // launched because the activity is finishing.
                        return
                    }
                }
                // 11: the update has been downloaded
                if (updateInfo.b == 11) {
                    // Any other install status unregisters the listener added by HomeInitializer.
                    activity.showUpdateDialog()
                } else {
                    val manager = activity.helper
                    if (manager != null) {
                        val listener = activity.listener
                        // The locks are taken on the manager and then on the registry, the same
                        // order HomeInitializer uses when registering.
                        synchronized(manager) {
                            val registry = manager.b
                            synchronized(registry) {
                                registry.a.d("unregisterListener")
                                // A null listener throws while both locks are held.
                                if (listener == null) {
                                    throw NullPointerException(
                                        "Unregistered Play Core listener should not be null.")
                                }
                                registry.d.remove(listener)
                                registry.a()
                            }
                        }
                    }
                }
                return
            }

            2 -> {
                activity.homeViewModel.ads.preloadedAd = arg
                return
            }

            3 -> {
                activity.homeViewModel.ads.reserveAd = arg
                return
            }

            4 -> {
                activity.homeViewModel.ads.displayedAd = arg
                NativeAds.populateNativeAdView(arg,
                    activity.homeViewModel.prefs.getBoolean("premium"),
                    (activity.binding as HomeBinding2).nativeAdBinding.adFrame,
                    (activity.binding as HomeBinding2).nativeAdBinding)
                return
            }

            5 -> {
                // Kinds 5 and 6 do the same thing. The argument must be an AdView.
                activity.adView = arg as AdView
                activity.homeViewModel.ads.displayedAd = arg
                BannerAds.hideContainer(activity.homeViewModel.prefs.getBoolean("premium"),
                    (activity.binding as HomeBinding2).bannerContainer)
                return
            }

            6 -> {
                activity.adView = arg as AdView
                activity.homeViewModel.ads.displayedAd = arg
                BannerAds.hideContainer(activity.homeViewModel.prefs.getBoolean("premium"),
                    (activity.binding as HomeBinding2).bannerContainer)
                return
            }

            else -> {
                activity.homeViewModel.ads.displayedAd = arg
                NativeAds.populateNativeAdView(arg,
                    activity.homeViewModel.prefs.getBoolean("premium"),
                    (activity.binding as HomeBinding2).nativeAdBinding.adFrame,
                    (activity.binding as HomeBinding2).nativeAdBinding)
            }
        }
    }
}
