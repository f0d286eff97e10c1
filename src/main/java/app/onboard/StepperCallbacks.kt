package app.onboard

import app.utils.AppUtils
import kotlinx.coroutines.cancelChildren
import consent.ConsentShowCallback
import consent.OnConsentGatheringCompleteListener
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class StepperCallbacks(
    val activity: StepperActivity
) : OnConsentGatheringCompleteListener, ConsentShowCallback {
    override fun onConsentGatheringComplete() {
        // Delegates to StepperCallbackLambda kind 1 through runIfActivityAlive.
        AppUtils.runIfActivityAlive(activity, StepperCallbackLambda(activity, 1))
    }

    override fun onConsentShow() {
        // bannerLoaded is set before the children of the app-wide scope, not the activity's, are
        // cancelled.
        activity.bannerLoaded = true
        AppUtils.appScope.coroutineContext.cancelChildren()
    }
}
