/*
 * Feeds every value of the ViewModel's adsFlow to an AdLoadEmitter of kind 1; run suspends until
 * the flow ends.
 */
package app.onboard

import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class OnboardAdCollectJob(private val activity: StepperActivity, private val isPremium: Boolean) {
    suspend fun run() {
        val vm = activity.stepperViewModel
        vm.adsFlow.collect(AdLoadEmitter(activity, isPremium, 1))
    }
}
