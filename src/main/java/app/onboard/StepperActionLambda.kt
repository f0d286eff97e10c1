/*
 * Wraps no-argument actions on a StepperActivity, chosen by kind, so they can be passed wherever a
 * plain function is expected. Kind 0 clears the stored splash interstitial and the adReady flag,
 * then opens HomeActivity. Kind 1 returns the consent request's result, and kind 3 shows the
 * splash ad. Kind 2 and every kind above 3 continue without an ad.
 */
package app.onboard

import android.content.Intent
import com.norbefen.stepper.core.appUtills.GoogleConsentManager
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class StepperActionLambda(val activity: StepperActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val it = activity
        when (kind) {
            0 -> {
                it.stepperViewModel.stepperSplashAddRepository.adReady = false
                it.stepperViewModel.stepperSplashAddRepository.interstitialAd = null
                it.startActivity(Intent(it, HomeActivity::class.java))
                return Unit
            }

            1 -> {
                return GoogleConsentManager.requestConsent(it)
            }

            2 -> {
                StepperActivity.continueWithoutAd(it); return Unit
            }

            3 -> {
                StepperActivity.showSplashAd(it); return Unit
            }

            4 -> {
                StepperActivity.continueWithoutAd(it); return Unit
            }

            5 -> {
                StepperActivity.continueWithoutAd(it); return Unit
            }

            else -> {
                StepperActivity.continueWithoutAd(it); return Unit
            }
        }
    }
}
