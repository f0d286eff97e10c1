package steps

/** The service's name for stepper.dao.StepperReader. */
typealias StepRecordUseCase = stepper.dao.StepperReader
