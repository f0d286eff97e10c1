/*
 * Turns an interstitial ad's dismissal into navigation out of the settings screen, as a plain ()
 * -> Unit so it fits wherever such a callback is expected.
 */
package app.history

import android.app.Activity
import android.content.Intent
import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.achievement.RankingActivity
import com.norbefen.stepper.ui.activity.home.FeedbackActivity
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import com.norbefen.stepper.ui.activity.home.UserActivity
import com.norbefen.stepper.ui.activity.language.SelectLanguageActivity

/**
 * Runs when the interstitial shown before a settings screen closes: the ad is used up, then the screen picked by
 * [kind] opens (0 achievements, 1 language, 2 profile, 3 reminder, else feedback for a result).
 */
class SettingsAdCallback(private val fragment: SettingFragment, private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The slot is emptied before any screen opens, so the repository no longer holds the
        // closed ad even if a launch below throws.
        fragment.getViewModel().adsRepository.interstitialAd = null
        // Any kind above 3, or any negative kind, opens feedback, whose result reaches
        // SettingFragment.onActivityResult through feedbackRequestCode.
        when (kind) {
            0 -> fragment.startActivity(Intent(activity, RankingActivity::class.java))
            // Only the language screen opens through AppUtils with the activity; the others start
            // from the fragment.
            1 -> AppUtils.launchActivity(activity, SelectLanguageActivity::class.java)
            2 -> fragment.startActivity(Intent(activity, UserActivity::class.java))
            3 -> fragment.startActivity(Intent(activity, ReminderActivity::class.java))
            else -> fragment.startActivityForResult(Intent(activity, FeedbackActivity::class.java), fragment.feedbackRequestCode)
        }
    }
}
