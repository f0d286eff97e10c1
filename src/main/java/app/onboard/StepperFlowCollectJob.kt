package app.onboard

import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class StepperFlowCollectJob(private val activity: StepperActivity, private val value: Boolean) {
    suspend fun run() {
        val vm = activity.stepperViewModel
        vm.adsState.collect(AdLoadEmitter(activity, value, 0))
    }
}
