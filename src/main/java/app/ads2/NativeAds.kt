/*
 * Loads native ads and binds them into a NativeAdView. loadNativeAd uses the same per-key pending
 * guard as the other ad types and can show a shimmer. It builds an AdLoader with muted video,
 * top-right AdChoices and landscape media. The ad goes to a MultiCallback built with onLoaded, and
 * status and failures go to a NativeAdListener, which clears the key's flag. populateNativeAdView
 * fills one of two layout bindings from the ad's assets and registers those views on the
 * NativeAdView.
 */
package app.ads2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.NativeAdLayoutBinding
import com.norbefen.stepper.databinding.NativeAdTextLayoutBinding
import app.onboard.MultiCallback
import app.utils.hideView
import app.utils.isNetworkAvailable
import app.utils.printLog
import app.utils.showView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAds {

    /**
     * Holds true for a key while its request is pending; it is internal so NativeAdListener can
     * reset it.
     */
    internal val loadingStates = mutableMapOf<String,Boolean>()

    @JvmStatic
    fun loadNativeAd(
        context: Context,
        adUnitId: String,
        adKey: String,
        isPremium: Boolean,
        showAds: Boolean = true,
        showShimmer: Boolean = false,
        shimmerLayout: ShimmerFrameLayout? = null,
        onLoaded: (NativeAd) -> Any?,
        onFailed: ((Any) -> Any?)? = null
    ) {
        // A repeat request for a pending key returns without calling onFailed.
        if (loadingStates[adKey] == true) {
            printLog("AdmobAds NativeAd -> Request already in progress for $adKey")
            return // Request already in progress
        }
        // A premium user, showAds false or no network skips the request and reports an empty
        // string to onFailed.
        if (!isPremium && showAds && context.isNetworkAvailable()) {
            if (showShimmer) {
                // The shimmer starts only when showShimmer is true and a layout was passed.
                shimmerLayout?.startShimmer()
                shimmerLayout?.showView()
            }
            // The flag is set before the loader is built, so a second call for this key made
            // before the response arrives is skipped.
            loadingStates[adKey]=true
            printLog("AdmobAds NativeAd -> loading $adKey")
            val builder = AdLoader.Builder(context, adUnitId)
                .apply {
                    val videoOptions = VideoOptions.Builder()
                        .setStartMuted(true)
                        .build()
                    val adOptions =
                        NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                            .build()
                    withNativeAdOptions(adOptions)
                    // The loaded NativeAd goes to this handler, not to the listener on the next
                    // line, which only sees status and failures.
                    forNativeAd(MultiCallback(10, adKey, onLoaded))
                    withAdListener(NativeAdListener(adKey, shimmerLayout, onFailed))
                }
            val adLoader = builder.build()
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        } else {
            printLog("AdmobAds NativeAd -> $adKey failed if")
            onFailed?.invoke("")
        }
    }
    fun populateNativeAdView(nativeAd: Any?, isPremium: Boolean, nativeAdView: NativeAdView, adLayout: Any?) {
        // A premium user, a null nativeAd or any non-NativeAd value leaves the view untouched.
        if (isPremium) return
        val ad = nativeAd as? NativeAd ?: return
        // Only these two binding types are handled; any other adLayout leaves nativeAdView
        // unchanged and not shown.
        if(adLayout is NativeAdLayoutBinding) {
            // Each asset view is registered on nativeAdView as it is taken from the binding,
            // before setNativeAd, so the SDK links those views to this ad.
            val headingView = adLayout.headline.also {
                nativeAdView.headlineView = it
            }
            val bodyView = adLayout.body.also {nativeAdView.bodyView = it }
            val ctaView = adLayout.callToAction.also {nativeAdView.callToActionView = it }
            val adIconView = adLayout.icon.also { nativeAdView.iconView = it }
            headingView.text = ad.headline
            // Set the secondary views.
            if (ad.body == null) {
                // A missing body or call to action uses INVISIBLE, which keeps its space in the
                // layout, while a missing icon goes through hideView.
                bodyView.visibility = View.INVISIBLE
            } else {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text =
                    ad.body
            }
            if (ad.callToAction == null) {
                ctaView.visibility = View.INVISIBLE
            } else {
                ctaView.showView()
                (ctaView as TextView).text =
                    ad.callToAction
            }
            if (ad.icon == null) {
                adIconView.hideView()
            } else {
                (adIconView as AppCompatImageView).setImageDrawable(ad.icon?.drawable)
                adIconView.showView()
            }
            // setNativeAd comes only after every asset view is registered and filled, and the ad
            // view is made visible last.
            nativeAdView.setNativeAd(ad)
            nativeAdView.showView()
        }
        else if(adLayout is NativeAdTextLayoutBinding) {
            val headingView = adLayout.headline.also {
                nativeAdView.headlineView = it
            }
            val bodyView = adLayout.body.also {nativeAdView.bodyView = it }
            val ctaView = adLayout.callToAction.also {nativeAdView.callToActionView = it }
            val adIconView = adLayout.icon.also { nativeAdView.iconView = it }
            // This layout also binds a media view, looked up by R.id.ad_media inside nativeAdView
            // rather than taken from the binding.
            val adMediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media)
            nativeAdView.mediaView = adMediaView
            headingView.text = ad.headline
            // Set the secondary views.
            if (ad.body == null) {
                bodyView.visibility = View.INVISIBLE
            } else {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text =
                    ad.body
            }
            if (ad.callToAction == null) {
                ctaView.visibility = View.INVISIBLE
            } else {
                ctaView.showView()
                (ctaView as TextView).text =
                    ad.callToAction
            }
            if (ad.icon == null) {
                adIconView.hideView()
            } else {
                (adIconView as AppCompatImageView).setImageDrawable(ad.icon?.drawable)
                adIconView.showView()
            }
            nativeAdView.setNativeAd(ad)
            println("collect show")
            nativeAdView.showView()
        }
    }
}
