/*
 * Sizes and requests a banner once its container has been laid out. On the first global layout
 * pass it computes an anchored adaptive banner size from the available width in dp and configures
 * the AdView. It then attaches a BannerAdListener carrying the same key and callbacks, and starts
 * the load.
 */
package app.ads2

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Display
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.home.HomeAdLoader
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicBoolean

class BannerLayoutListener(
    private val loaded: AtomicBoolean,
    private val activity: Activity,
    private val container: FrameLayout,
    private val adView: AdView,
    private val adUnitId: String,
    private val shimmerLayout: ShimmerFrameLayout?,
    private val adKey: String,
    private val onLoaded: (AdView) -> Unit,
    private val onFailed: HomeAdLoader?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // getAndSet(true) lets one layout pass win, and that pass removes the listener.
        if (!loaded.getAndSet(true)) {
            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val adSize: AdSize = run {
                val display: Display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                // The width is the container's, in pixels; before layout it can be 0, so the
                // screen width is used instead.
                var adWidthPixels = container.width.toFloat()
                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }
                // The adaptive size API takes dp: a 1080 px width at density 2.75 gives 392.7,
                // which truncates to 392.
                val adWidth = (adWidthPixels / density).toInt()
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            }

            adView.adUnitId = adUnitId
            adView.setAdSize(adSize)

            // Start loading the ad in the background.
            val adRequest = AdRequest.Builder().build()

            // The listener is attached before loadAd so that the load result reaches it.
            adView.adListener = BannerAdListener(shimmerLayout, adKey, onLoaded, adView, onFailed, container)
            adView.loadAd(adRequest)
        }
    }
}
