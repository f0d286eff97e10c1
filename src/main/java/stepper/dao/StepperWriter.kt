/*
 * Provides an observable per-date total of steps, calories, distance and minutes, and inserts
 * detail rows through the DAO's prepared insert statement. getTotalsByDate returns a Room flow
 * that reruns the sum query whenever the stepperdetails table changes. insertDetails binds ten
 * values, executes them in a transaction and releases the statement afterwards. mode does not
 * affect the stored repository.
 */
package stepper.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.norbefen.stepper.data.model.SumModel
import kotlinx.coroutines.flow.Flow
import repository.StepperRepository

class StepperWriter(stepperRepository: StepperRepository, mode: Int) {
    val repository: StepperRepository

    fun getTotalsByDate(date: String?): Flow<SumModel> {
        val dao = repository.dao
        val finalQuery =
            RoomSQLiteQuery.acquire("SELECT SUM(Steps) as totalSteps,SUM(Calories) as totalCalories ,SUM(Distance) as totalDistance,SUM(Minutes) as totalMinutes  FROM stepperdetails where Date = ?", 1)
        // With a null date the filter becomes Date = NULL, which matches no row in SQL, so every
        // sum comes back NULL.
        date?.let { finalQuery.bindString(1, it) } ?: finalQuery.bindNull(1)
        // false means the query is not run inside a transaction. The table list tells Room which
        // invalidations rerun it.
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf("stepperdetails"), StepperDetailsQuery(dao, finalQuery, 3))
    }

    fun insertDetails(stepsPerDay: Int, caloriesPerStep: Double, distancePerStep: Double, minutesPerDay: Int, date: String, month: String, yearFull: Int, weekFull: Int, hourFull: Int, day: String) {
        val dao = this.repository.dao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val detailsQuery = dao.insertDetailsStatement
        // The statement belongs to the DAO and is shared, so it is borrowed here and handed back
        // through release in the outer finally.
        val finalQuery = detailsQuery.acquire()

        // Slots follow the statement's column order, not this method's parameters: month is 5, day
        // 8, date 9, hour 10.
        finalQuery.bindLong(1, stepsPerDay.toLong())
        finalQuery.bindDouble(2, caloriesPerStep)
        finalQuery.bindDouble(3, distancePerStep)
        finalQuery.bindLong(4, minutesPerDay.toLong())
        finalQuery.bindString(5, month)
        finalQuery.bindLong(6, yearFull.toLong())
        finalQuery.bindLong(7, weekFull.toLong())
        finalQuery.bindString(8, day)
        finalQuery.bindString(9, date)
        finalQuery.bindLong(10, hourFull.toLong())

        // endTransaction runs even if the update throws, while setTransactionSuccessful is
        // reached only on success.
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

    init {
        when (mode) {
            1 -> this.repository = stepperRepository
            else -> this.repository = stepperRepository
        }
    }
}
