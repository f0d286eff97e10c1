package steps

/** The service's name for stepper.dao.StepperWriter. */
typealias DailyStepUseCase = stepper.dao.StepperWriter
