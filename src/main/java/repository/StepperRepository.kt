/*
 * Turns the running sum query into a flow of total steps only.
 */
package repository

import kotlinx.coroutines.flow.map
import stepper.dao.DailyStepDao

/** The StepperDetails DAO as the stepper use cases reach it. */
class StepperRepository(val dao: DailyStepDao) {
    fun getTotalEvents() = dao.sumFlow().map { it.totalSteps }
}
