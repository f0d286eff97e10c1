package app.onboard

import com.norbefen.stepper.ui.activity.onboard.StepperActivity

class StepperSecondaryFlowCollectJob(private val activity: StepperActivity, private val value: Boolean) {
    suspend fun run() {
        val vm = activity.stepperViewModel
        vm.adsFlow.collect(AdLoadEmitter(activity, value, 1))
    }
}
