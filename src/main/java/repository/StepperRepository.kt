package repository

import q4.DatabaseHolder

/** The StepperDetails DAO as the stepper use cases reach it. */
class StepperRepository(val dao: DatabaseHolder)
