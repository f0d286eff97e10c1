/*
 * Acts as a one-argument function that starts a home-screen ad load chosen by kind: a banner
 * placed into the binding's adLayout, or a native ad loaded without a container. Both loads share
 * the shimmer placeholder from the binding. Each hands HomeCallback a completion callback, kind 6
 * for banners and kind 7 for native ads.
 */
package app.home

import app.ads2.BannerAds
import app.ads2.NativeAds

import com.norbefen.stepper.ui.activity.home.HomeActivity

/**
 * kind 0 loads a banner into adLayout and any other kind preloads an ad. Both read the premium
 * flag at call time and ignore the argument.
 */
class HomeAdLoader(
    val activity: HomeActivity,
    val showAds: Boolean,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(ignored: Any?): Any {
        return when (kind) {
            0 -> {

                // The binding and view model are read when invoke runs, so both must already exist
                // by then.
                BannerAds.loadBannerAd(
                    activity,
                    "ca-app-pub-0000000000000000/0000000001",
                    "home",
                    activity.binding().adLayout,
                    activity.viewModel().prefs.getBoolean("premium"),
                    showAds,
                    shimmerLayout = activity.binding().shrimerad.shimmerViewContainer,
                    onLoaded = HomeCallback(activity, 6),
                )

                // Unit is returned so the function yields Any, and the ad load's outcome never
                // reaches the caller.
                Unit

            }

            else -> {

                NativeAds.loadNativeAd(
                    activity,
                    "ca-app-pub-0000000000000000/0000000002",
                    "home",
                    activity.viewModel().prefs.getBoolean("premium"),
                    showAds,
                    shimmerLayout = activity.binding().shrimerad.shimmerViewContainer,
                    onLoaded = HomeCallback(activity, 7),
                )

                Unit

            }
        }
    }

}
