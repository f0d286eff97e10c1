package tracking

import repository.StepperRepository

/** The service's use case over the StepperDetails DAO. */
class StepFlowUseCase(val repository: StepperRepository)
