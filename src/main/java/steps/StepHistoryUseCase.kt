package steps

/** The service's name for stepper.dao.StepperDeleter. */
typealias StepHistoryUseCase = stepper.dao.StepperDeleter
