/*
 * Handles the back button on the home screen. On the home tab, a press does one of four things: it
 * finishes the task if this is the second press inside the window, or shows the exit bottom sheet
 * when an exit native ad is loaded, or offers the rate dialog once 24 hours have passed since the
 * stored "setTime", or else arms the double-press toast. Off the home tab, back opens the premium
 * dialog when an intent interstitial is loaded; otherwise it returns to the steps tab.
 */
package app.home

import android.app.Activity
import androidx.fragment.app.DialogFragment
import app.history.HomeFragment
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.activity.home.HomeActivity
import ui.dialog.ExitDialog
import ui.dialog.RateFragment

class HomeBackPressHandler(private val activity: HomeActivity) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        val home = activity
        if (home.currentFragment is HomeFragment) {
            // backPressedOnce is set by a first press and cleared 2000 ms later, so a second press within
            // that window finishes the whole task.
            if (home.backPressedOnce) {
                home.finishAffinity()
            } else {
                RateFragment.showOkButton = true
                val rateFragment = RateFragment()
                ExitDialog()
                val exitDialog: DialogFragment = ExitDialog().also {
                    // A loaded exit ad takes priority over the rate dialog, and isCancelable false
                    // stops a tap outside or a back press from dismissing the sheet.
                    if (home.getHomeViewModel().adsRepository.exitNativeAd != null) {
                        it.isCancelable = false
                        it.show(home.supportFragmentManager, "ExitNativeBottomSheet")
                    } else if (!rateFragment.isAdded() && !rateFragment.isVisible()) {
                        // A missing "setTime" reads as 0, so the difference exceeds 86,400,000 ms
                        // and the rate dialog is offered.
                        val timestamp = home.getHomeViewModel().dataRepository.store.sharedPreferences.getLong("setTime", 0L)
                        if (System.currentTimeMillis() - timestamp > 24L * 60 * 60 * 1000) {
                            // Showing a dialog after state is saved throws IllegalStateException,
                            // so nothing is shown at that point.
                            if (!home.supportFragmentManager.isStateSaved) {
                                rateFragment.show(home.supportFragmentManager, "RateDialoge")
                            }
                        } else {
                            AppUtils.showToast(home, home.getString(R.string.press_back_again_to_exit))
                            home.backPressedOnce = true
                            AppUtils.runOnMainDelayed({ home.backPressedOnce = false }, 2000L)
                        }
                    } else {
                        home.backPressedOnce = true
                        AppUtils.showToast(home, home.getString(R.string.press_back_again_to_exit))
                        AppUtils.runOnMainDelayed({
                            home.backPressedOnce = false
                        }, 2000L)
                    }
                }
            }
        } else if (home.getHomeViewModel().adsRepository.intentInterstitialAd != null) {
            home.showPremiumDialog()
        } else {
            home.binding.bottomNavigation.setSelectedItemId(R.id.steps)
        }
    }
}
