/*
 * Routes values delivered to home-screen callbacks by a kind fixed at construction. Kind 0 resumes
 * the banner and, for premium users, clears the stored ads. Kind 1 reacts to a Play in-app update
 * check. Kinds 2 and 3 store a loaded ad in the preloaded or reserve slot, and the other kinds
 * record an ad as displayed and render it as a native or banner ad. Every branch works on the
 * HomeActivity given at construction, sharing its ads holder, prefs and bindings with the other
 * callbacks.
 */
package app.home

import android.app.Activity
import app.ads2.BannerAds
import app.ads2.NativeAds
import app.utils.AppUtils
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.norbefen.stepper.ui.activity.home.HomeActivity

/**
 * Callback shared by the home screen; [kind] selects what is done with the value passed in.
 */
class HomeCallback(
    val activity: HomeActivity,
    val kind: Int,
) : Function1<Any, Unit> {
    /**
     * The branch is chosen by kind, not by the runtime type of arg. If arg has the wrong type for
     * its branch, the casts in kinds 0, 1, 5 and 6 throw a ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as Activity
                val adView = activity.adView
                // In this file adView is set only by kinds 5 and 6, so before a banner has loaded
                // there is nothing to resume.
                if (adView != null) {
                    adView.resume()
                }
                // For premium users, all three ad references in the view model are cleared before
                // the ad layout is hidden. Non-premium users keep whatever ads are stored.
                if (activity.homeViewModel.prefs.getBoolean("premium")) {
                    activity.homeViewModel.ads.displayedAd = null
                    activity.homeViewModel.ads.reserveAd = null
                    activity.homeViewModel.ads.preloadedAd = null
                    AppUtils.hideView(activity.binding.adLayout)
                }
                return
            }

            1 -> {
                val updateInfo = arg as AppUpdateInfo
                // 2: an update is available
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // When a flexible update is allowed, this branch starts the Play update flow
                    // and returns at once. When only other update types are allowed, control falls
                    // through to the install-status check below.
                    if (updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // The flow is skipped, but the branch still returns, when the activity is
                        // finishing or no update manager has been created yet.
                        if (!activity.isFinishing && activity.appUpdateManager != null) {
                            activity.appUpdateManager!!.startUpdateFlowForResult(updateInfo, activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 111000111)
                        }
                        return
                    }
                }
                // 11: the update has been downloaded
                if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.showUpdateDialog()
                } else {
                    val manager = activity.appUpdateManager
                    if (manager != null) {
                        manager.unregisterListener(activity.listener)
                    }
                }
                return
            }

            2 -> {
                // Stores the ad without displaying it; kind 3 does the same for the reserve slot.
                activity.homeViewModel.ads.preloadedAd = arg
                return
            }

            3 -> {
                activity.homeViewModel.ads.reserveAd = arg
                return
            }

            4 -> {
                // The ad is recorded as displayedAd before rendering, so the premium branch of
                // kind 0 can clear it later.
                activity.homeViewModel.ads.displayedAd = arg
                NativeAds.populateNativeAdView(arg,
                    activity.homeViewModel.prefs.getBoolean("premium"),
                    activity.binding.nativeAdBinding.adFrame,
                    activity.binding.nativeAdBinding)
                return
            }

            5 -> {
                // Keeping the AdView on the activity lets kind 0 resume it later; showContainer
                // receives the premium flag along with the container.
                activity.adView = arg as AdView
                activity.homeViewModel.ads.displayedAd = arg
                BannerAds.showContainer(activity.homeViewModel.prefs.getBoolean("premium"),
                    activity.binding.bannerContainer)
                return
            }

            6 -> {
                // Same handling as kind 5.
                activity.adView = arg as AdView
                activity.homeViewModel.ads.displayedAd = arg
                BannerAds.showContainer(activity.homeViewModel.prefs.getBoolean("premium"),
                    activity.binding.bannerContainer)
                return
            }

            else -> {
                // Any kind above 6 or below 0 ends here and renders arg as a native ad, the same
                // way kind 4 does.
                activity.homeViewModel.ads.displayedAd = arg
                NativeAds.populateNativeAdView(arg,
                    activity.homeViewModel.prefs.getBoolean("premium"),
                    activity.binding.nativeAdBinding.adFrame,
                    activity.binding.nativeAdBinding)
            }
        }
    }
}
