/*
 * Wraps the caller's next step as an ad callback; the error from a failed show is not examined, so
 * the step runs exactly as it does after a close.
 */
package app.utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** An interstitial's full-screen callback: [onDismissed] runs once the ad is closed or could not show. */
class AdCallbackListener(private val onDismissed: () -> Any?) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        onDismissed()
    }
}
