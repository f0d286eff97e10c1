package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService

/**
 * Applies every emitted personal-info record to the service through the kind-0 collector.
 */
suspend fun StepperService.loadPersonalInfo() {
    getPersonalInfo.personalInfo()
        .collect(ServiceFlowCollector(this, 0))
}
