/*
 * A banner load can only be Loaded; an interstitial load is either Failed or Loaded, and Loaded
 * carries the ad object.
 */
package app.onboard

/** Where the splash banner's load stands. */
sealed class SplashBannerAdsState {
    object Loaded : SplashBannerAdsState()
}

/** Where the splash interstitial's load stands. */
sealed class SplashInterstitialAdsState {
    object Failed : SplashInterstitialAdsState()

    class Loaded(val ad: Any?) : SplashInterstitialAdsState()
}
