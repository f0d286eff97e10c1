package app.onboard

import app.utils.AppUtils
import consent.ConsentShowCallback as OnFinishListener
import consent.LoadWeekCoroutine as OnNextListener
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class StepperCallbacks(
    val activity: StepperActivity
) : OnNextListener, OnFinishListener {
    override fun onConsentGatheringComplete() {
        // Delegates to StepperCallbackLambda kind 1 through runIfActivityAlive.
        AppUtils.runIfActivityAlive(activity, StepperCallbackLambda(activity, 1))
    }

    override fun onConsentShow() {
        // bannerLoaded is set before C5.A_2.d receives the app-wide scope rather than the
        // activity's.
        activity.bannerLoaded = true
        AppUtils.appScope.coroutineContext.cancelChildren()
    }
}
