/*
 * Deletes the stepper rows for one date. It borrows the DAO's prepared delete statement, binds the
 * date to its single slot, runs it inside a transaction, then returns the statement to the DAO.
 */
package stepper.dao

import com.norbefen.stepper.data.mapper.StepperMapper
import repository.StepperRepository

class StepperDeleter(stepperRepository: StepperRepository) {
    val repository: StepperRepository = stepperRepository

    /**
     * The converter is accepted and dropped, and only the repository is kept.
     */
    constructor(stepperRepository: StepperRepository, converter: StepperMapper?) : this(stepperRepository)

    fun deleteByDate(dateStr: String?) {
        val dao = this.repository.dao
        val database = dao.database
        database.assertNotSuspendingTransaction()

        val detailsQuery = dao.deleteByDateStatement
        val finalQuery = detailsQuery.acquire()
        // A null date is bound as SQL NULL instead of leaving the slot unbound.
        dateStr?.let { finalQuery.bindString(1, it) } ?: finalQuery.bindNull(1)

        // endTransaction runs whether or not the delete throws, and setTransactionSuccessful runs
        // only after it succeeds. release always runs last.
        try {
            database.beginTransaction()
            try {
                finalQuery.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            detailsQuery.release(finalQuery)
        }
    }
}
