/*
 * Carries out the settings screen actions chosen by caseIndex: showing the screen, filling the
 * reminder, language and theme labels, and opening the ranking, profile, feedback, reminder and
 * language screens. Each case that opens a screen shows the loaded interstitial ad and hands
 * navigation to SettingsAdCallback, or starts the screen at once when no ad is loaded. Some cases
 * chain to another instance of this class through runIfFragmentAttached: case 0 to 9 and case 1 to
 * 3. Every case except 8 casts its argument to Activity.
 */
package app.history

import achievement.ActivityAction
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dispatch.RunnableDispatcher
import app.utils.AppUtils
import app.ads2.InterstitialAds
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Localization
import com.norbefen.stepper.ui.activity.achievement.RankingActivity
import com.norbefen.stepper.ui.activity.home.FeedbackActivity
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import com.norbefen.stepper.ui.activity.home.UserActivity
import com.norbefen.stepper.ui.activity.language.SelectLanguageActivity
import kotlinx.coroutines.launch

/**
 * Settings screen callbacks picked by [caseIndex]; the argument is an Activity,
 * or the chosen theme index for case 8.
 */
class SettingsClickHandler(
    private val settingsFragment: SettingFragment,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(activity: Any?) {
        when (caseIndex) {
            0 -> {
                val baseActivity = activity as Activity
                AppUtils.logFirebaseEvent(baseActivity, "SettingFragment", "showed")
                // With no binding, nothing below runs: no stats load, no delayed task and no theme
                // label.
                val binding = settingsFragment.binding ?: return
                // The stats coroutine runs in the fragment's lifecycle scope, and the shared
                // handler receives its exceptions.
                settingsFragment.lifecycleScope.launch(AppUtils.coroutineExceptionHandler) {
                    PersonalStatsCoroutine(settingsFragment, binding).run()
                }
                // RunnableDispatcher case 6 is posted to run 200 ms later on the main thread. Case
                // 9 of this class, which falls into the else branch, sets the theme label right
                // away.
                AppUtils.runOnMainDelayed(RunnableDispatcher(6, settingsFragment, binding), 200L)
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 9))
            }
            1 -> {
                val baseActivity = activity as Activity
                val adapter = AppUtils.coroutineExceptionHandler
                // From API 33, notifications need POST_NOTIFICATIONS. A result other than 0
                // (PERMISSION_GRANTED) shows the deny text whatever the stored reminder settings
                // are.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(baseActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    settingsFragment.binding?.reminderTime?.setText(settingsFragment.getString(R.string.deny))
                } else if (!settingsFragment.getViewModel().preferenceUseCase.getBoolean("isReminder")) {
                    val fullDate = settingsFragment.getViewModel().preferenceUseCase.getString("fullDate")
                    if (fullDate.length > 0) {
                        settingsFragment.binding?.reminderTime?.setText(settingsFragment.getViewModel().preferenceUseCase.getString("fullDate"))
                    } else {
                        settingsFragment.binding?.reminderTime?.setText("08:30 AM")
                    }
                } else {
                    settingsFragment.binding?.reminderTime?.setText(settingsFragment.getString(R.string.deny))
                }
                // Case 3 then refreshes the language label.
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 3))
            }
            2 -> {
                val baseActivity = activity as Activity
                AppUtils.logFirebaseEvent(baseActivity, "SettingFragment", "achivement_clicked")
                // A loaded ad is shown with the premium flag and SettingsAdCallback index 0.
                // Without an ad, the ranking screen opens directly.
                if (settingsFragment.getViewModel().adsRepository.interstitialAd != null) {
                    val wrapper = SettingsAdCallback(settingsFragment, baseActivity, 0)
                    InterstitialAds.showInterstitialAd(baseActivity, settingsFragment.getViewModel().adsRepository.interstitialAd, settingsFragment.getViewModel().preferenceUseCase.getBoolean("premium"), wrapper)
                } else {
                    settingsFragment.startActivity(Intent(baseActivity, RankingActivity::class.java))
                }
            }
            3 -> {
                val baseActivity = activity as Activity
                // A null language from Localization is treated as "en" before the lookup.
                val language = Localization.getLanguage(baseActivity)
                val lang = language ?: "en"
                val languagesName = settingsFragment.resources.getStringArray(R.array.language_names_display)
                val languagesList = settingsFragment.resources.getStringArray(R.array.language_code)
                // Relies on language_names_display being parallel to language_code and on the stored code
                // being in the list. indexOf gives -1 otherwise.
                val langIndex = languagesList.indexOf(lang)
                settingsFragment.binding?.languageText?.setText(languagesName[langIndex])
            }
            4 -> {
                val baseActivity = activity as Activity
                AppUtils.logFirebaseEvent(baseActivity, "SettingFragment", "profile_clicked")
                // Same ad-or-open pattern as case 2, with callback index 2 and the profile screen.
                if (settingsFragment.getViewModel().adsRepository.interstitialAd != null) {
                    val wrapper = SettingsAdCallback(settingsFragment, baseActivity, 2)
                    InterstitialAds.showInterstitialAd(baseActivity, settingsFragment.getViewModel().adsRepository.interstitialAd, settingsFragment.getViewModel().preferenceUseCase.getBoolean("premium"), wrapper)
                } else {
                    settingsFragment.startActivity(Intent(baseActivity, UserActivity::class.java))
                }
            }
            5 -> {
                val baseActivity = activity as Activity
                AppUtils.logFirebaseEvent(baseActivity, "SettingFragment", "feedback_clicked")
                if (settingsFragment.getViewModel().adsRepository.interstitialAd != null) {
                    val wrapper = SettingsAdCallback(settingsFragment, baseActivity, 4)
                    InterstitialAds.showInterstitialAd(baseActivity, settingsFragment.getViewModel().adsRepository.interstitialAd, settingsFragment.getViewModel().preferenceUseCase.getBoolean("premium"), wrapper)
                } else {
                    // Feedback is opened for a result under feedbackRequestCode, so its answer
                    // comes back to the fragment's result callback.
                    settingsFragment.startActivityForResult(Intent(baseActivity, FeedbackActivity::class.java), settingsFragment.feedbackRequestCode)
                }
            }
            6 -> {
                val baseActivity = activity as Activity
                if (settingsFragment.getViewModel().adsRepository.interstitialAd != null) {
                    // The reminder case uses callback index 3 and, unlike the other screens, logs
                    // no event.
                    val wrapper = SettingsAdCallback(settingsFragment, baseActivity, 3)
                    InterstitialAds.showInterstitialAd(baseActivity, settingsFragment.getViewModel().adsRepository.interstitialAd, settingsFragment.getViewModel().preferenceUseCase.getBoolean("premium"), wrapper)
                } else {
                    settingsFragment.startActivity(Intent(baseActivity, ReminderActivity::class.java))
                }
            }
            7 -> {
                val baseActivity = activity as Activity
                AppUtils.logFirebaseEvent(baseActivity, "SettingFragment", "language_clicked")
                if (settingsFragment.getViewModel().adsRepository.interstitialAd != null) {
                    val wrapper = SettingsAdCallback(settingsFragment, baseActivity, 1)
                    InterstitialAds.showInterstitialAd(baseActivity, settingsFragment.getViewModel().adsRepository.interstitialAd, settingsFragment.getViewModel().preferenceUseCase.getBoolean("premium"), wrapper)
                } else {
                    // Without an ad, the language screen starts through AppUtils.launchActivity
                    // rather than startActivity. The ad path uses callback index 1.
                    AppUtils.launchActivity(baseActivity, SelectLanguageActivity::class.java)
                }
            }
            8 -> {
                // Case 8 gets the chosen theme index as an Int, not an Activity. It is set as the
                // ThemeDialog callback in SettingsItemAction.
                val index = activity as Int
                // The chosen index goes to ActivityAction through runIfFragmentAttached.
                AppUtils.runIfFragmentAttached(settingsFragment, ActivityAction(settingsFragment, index))
            }
            else -> {
                val baseActivity = activity as Activity
                val theme = Localization.getThemeApp(baseActivity)
                // Only the stored values "sd", "dark" and "light" change the label. Any other
                // value, null included, leaves the earlier text.
                when (theme) {
                    "sd" -> settingsFragment.binding?.themeText?.setText(settingsFragment.getString(R.string.system_default))
                    "dark" -> settingsFragment.binding?.themeText?.setText(settingsFragment.getString(R.string.darkMode))
                    "light" -> settingsFragment.binding?.themeText?.setText(settingsFragment.getString(R.string.lightMode))
                }
            }
        }
    }
}
