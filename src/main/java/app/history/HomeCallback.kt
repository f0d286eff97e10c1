/*
 * Runs one home-screen step, chosen by the action number given at construction, as a no-argument
 * callback that dialogs can store and run later. Actions 0 to 3 first set appState.loginloaded to
 * true. The other actions pass a handler to AppUtils.withActivity, call the fragment, dismiss its
 * popup or open the system app-details screen.
 */
package app.history

import android.content.Intent
import android.net.Uri
import app.achievement.DispatchRunnable
import app.onboard.ActivityActionLambda
import app.utils.AppUtils

class HomeCallback(private val homeFragment: HomeFragment, private val action: Int) : Function0<Unit> {
    override fun invoke() {
        val fragment = this.homeFragment
        when (action) {
            0 -> {
                fragment.viewModel.appState.loginloaded = true
                AppUtils.withActivity(fragment, HomeClickHandler(fragment, 1))
            }
            1 -> {
                fragment.viewModel.appState.loginloaded = true
                // The DispatchRunnable is posted with a 300 ms delay instead of running at once.
                AppUtils.postDelayed(DispatchRunnable(fragment, 4), 300L)
            }
            3 -> {
                fragment.viewModel.appState.loginloaded = true
                AppUtils.withActivity(fragment, ActivityActionLambda(4))
            }
            2 -> {
                fragment.viewModel.appState.loginloaded = true
                AppUtils.withActivity(fragment, HomeClickHandler(fragment, 3))
            }
            4 -> AppUtils.withActivity(fragment, HomeClickHandler(fragment, 7))
            5 -> fragment.onPermissionGranted()
            6 -> AppUtils.withActivity(fragment, HomeClickHandler(fragment, 10))
            // Actions 7 and 9 only dismiss the popup; ?. skips them when popupWindow is null.
            7 -> fragment.popupWindow?.dismiss()
            8 -> AppUtils.withActivity(fragment, ActivityActionLambda(6))
            9 -> fragment.popupWindow?.dismiss()
            10 -> fragment.startActivityForResult(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:pedometer.offlinesteptracker.walkingtracker.stepcounter.calorieburner")
                ),
                fragment.appSettingsRequestCode
            )
            else -> fragment.startActivityForResult(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + fragment.requireContext().packageName)
                ),
                fragment.appSettingsRequestCode
            )
        }
    }
}
