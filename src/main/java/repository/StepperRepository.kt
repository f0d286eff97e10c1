package repository

import kotlinx.coroutines.flow.map
import q4.DatabaseHolder

/** The StepperDetails DAO as the stepper use cases reach it. */
class StepperRepository(val dao: DatabaseHolder) {
    fun getTotalEvents() = dao.sumFlow().map { it.totalSteps }
}
