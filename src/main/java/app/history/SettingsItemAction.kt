/*
 * Runs the click action for one settings item chosen by caseIndex. Cases 1, 3, 4, 5 and 7 only
 * forward to SettingsClickHandler cases 5, 2, 6, 4 and 7 (feedback, ranking, reminder, profile and
 * language). Cases 0, 2, 6 and 8 log an event and show a dialog on the child fragment manager.
 * Case 9 opens the privacy page, and any other index shares the app.
 */
package app.history

import android.content.Intent
import android.net.Uri
import app.utils.AppUtils
import ui.dialog.DayPickerFragment
import ui.dialog.ThemeDialog
import ui.dialog.RateFragment
import ui.dialog.StepGoalFragment

/**
 * Click actions of the settings items, picked by [caseIndex].
 */
class SettingsItemAction(
    private val settingsFragment: SettingFragment,
    private val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val activity = settingsFragment.activity
                if (activity != null) {
                    // The event is logged only when the fragment still has an activity; the dialog
                    // below does not depend on it.
                    AppUtils.logFirebaseEvent(activity, "SettingFragment", "rate_clicked")
                }
                // A dialog is shown only while the child fragment manager has not saved its state,
                // since a fragment transaction after that point throws IllegalStateException.
                // Otherwise the click is dropped.
                if (!settingsFragment.childFragmentManager.isStateSaved) {
                    // showOkButton is static, so it is set before every show and an earlier value
                    // does not carry over.
                    RateFragment.showOkButton = false
                    RateFragment().show(settingsFragment.childFragmentManager, "RateDialoge")
                }
            }
            1 -> {
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 5))
            }
            2 -> {
                val activity = settingsFragment.activity
                if (activity != null) {
                    AppUtils.logFirebaseEvent(activity, "SettingFragment", "darkMode_clicked")
                }
                if (!settingsFragment.childFragmentManager.isStateSaved) {
                    // The static callback is set before show, so the dialog reports the chosen
                    // theme index to case 8 of SettingsClickHandler for this fragment.
                    ThemeDialog.sharedDialog = SettingsClickHandler(settingsFragment, 8)
                    ThemeDialog().show(settingsFragment.childFragmentManager, "DarkMode")
                }
            }
            3 -> {
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 2))
            }
            4 -> {
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 6))
            }
            5 -> {
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 4))
            }
            6 -> {
                val activity = settingsFragment.activity
                if (activity != null) {
                    AppUtils.logFirebaseEvent(activity, "SettingFragment", "dayOfWeek_clicked")
                }
                if (!settingsFragment.childFragmentManager.isStateSaved) {
                    DayPickerFragment().show(settingsFragment.childFragmentManager, "DayDialoge")
                }
            }
            7 -> {
                AppUtils.runIfFragmentAttached(settingsFragment, SettingsClickHandler(settingsFragment, 7))
            }
            8 -> {
                val activity = settingsFragment.activity
                if (activity != null) {
                    AppUtils.logFirebaseEvent(activity, "SettingFragment", "stepGoal_clicked")
                }
                if (!settingsFragment.childFragmentManager.isStateSaved) {
                    // The step goal dialog is shown under the tag "WeightDialoge", so any lookup
                    // by tag must use that string.
                    StepGoalFragment().show(settingsFragment.childFragmentManager, "WeightDialoge")
                }
            }
            9 -> {
                val activity = settingsFragment.activity
                if (activity != null) {
                    AppUtils.logFirebaseEvent(activity, "SettingFragment", "privacyPolicy_clicked")
                }
                // Any exception from starting the view, such as no app handling the link, is
                // caught and ignored, and the click then does nothing.
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse("https://policy.example/privacy-policy/"))
                    settingsFragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            else -> {
                val activity = settingsFragment.activity
                if (activity != null) {
                    AppUtils.logFirebaseEvent(activity, "SettingFragment", "share_clicked")
                }
                // The share text goes out as plain text through the system's ACTION_SEND, without
                // a chooser.
                val shareIntent = Intent()
                shareIntent.setAction("android.intent.action.SEND")
                shareIntent.putExtra(
                    "android.intent.extra.TEXT",
                    "Install the Pedometer Daily Step Counter app now and start tracking your steps. Download Now!\nhttps://play.google.com/store/apps/details?id=pedometer.offlinesteptracker.walkingtracker.stepcounter.calorieburner\n\n",
                )
                shareIntent.setType("text/plain")
                settingsFragment.startActivity(shareIntent)
            }
        }
    }
}
