package app.home

import app.ads2.BannerAds
import app.ads2.NativeAds as PreloadAds

import com.norbefen.stepper.ui.activity.home.HomeActivity

/**
 * kind 0 loads a banner into adLayout and any other kind preloads an ad. Both read the premium
 * flag at call time and ignore p0.
 */
class HomeAdLoader(
    val activity: HomeActivity,
    val isLoggedInUser: Boolean,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p0: Any?): Any {
        return when (kind) {
            0 -> {

                BannerAds.loadBannerAd(
                    activity,
                    "ca-app-pub-0000000000000000/0000000001",
                    "home",
                    activity.binding().adLayout,
                    activity.viewModel().prefs.getBoolean("premium"),
                    isLoggedInUser,
                    shimmerLayout = activity.binding().shrimerad.shimmerViewContainer,
                    onLoaded = HomeCallback(activity, 6),
                )

                // Unit is returned to satisfy the (Any?) -> Any signature.
                Unit

            }

            else -> {

                PreloadAds.loadNativeAd(
                    activity,
                    "ca-app-pub-0000000000000000/0000000002",
                    "home",
                    activity.viewModel().prefs.getBoolean("premium"),
                    isLoggedInUser,
                    shimmerLayout = activity.binding().shrimerad.shimmerViewContainer,
                    onLoaded = HomeCallback(activity, 7),
                )

                Unit

            }
        }
    }

}
