/*
 * Keeps the manager's ad slot and showing flag in step with the app-open ad's full-screen events.
 */
package app.utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** The app-open ad's full-screen callback (kind 0): while it shows the manager knows; once closed or failed, the next ad loads. */
class AppOpenContentCallback(private val manager: AppOpenAdsManager, private val kind: Int) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        // The slot is cleared and the flag reset before loadAd, so the manager's state is settled
        // when the next load starts.
        manager.ad = null
        manager.isShowingAd = false
        manager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        onAdDismissedFullScreenContent()
    }
}
