/*
 * Collects the ViewModel's adsState into an AdLoadEmitter of kind 0, suspending for as long as
 * that flow runs.
 */
package app.onboard

import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class LanguageAdCollectJob(private val activity: StepperActivity, private val isPremium: Boolean) {
    suspend fun run() {
        val vm = activity.stepperViewModel
        vm.adsState.collect(AdLoadEmitter(activity, isPremium, 0))
    }
}
