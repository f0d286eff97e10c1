/*
 * Runs StepperDetails queries for the step history. The list queries and the aggregates return
 * Room flows that rerun whenever the StepperDetails table changes, while getStepCount is a
 * one-time blocking read. Every query acquires a RoomSQLiteQuery. Blocking reads release it in
 * finally, whereas flow callables keep theirs for reruns and release it only in finalize. The
 * lateinit fields must be assigned before any method runs, or the first access throws.
 */
package stepper.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.norbefen.stepper.data.db.entities.StepperEntity
import com.norbefen.stepper.data.model.StepperModel
import com.norbefen.stepper.data.model.SumModel
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The StepperDetails DAO. AppDb_Impl sets its statements; StepperReader, StepperWriter and
 * StepperDeleter run them, and the queries below serve the screens and the service.
 */
class DailyStepDao {
    lateinit var database: RoomDatabase
    lateinit var insertionAdapter: EntityInsertionAdapter<StepperEntity>
    lateinit var insertDetailsStatement: SharedSQLiteStatement
    lateinit var deleteByDateStatement: SharedSQLiteStatement

    /**
     * Rows come back ordered by hour, one model per stored row; date must match the stored Date
     * text exactly.
     */
    fun getStepsByDate(date: String): Flow<Array<StepperModel>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM StepperDetails WHERE Date = ? ORDER BY Hour", 1)
        _statement.bindString(1, date)
        return CoroutinesRoom.createFlow(database, false, arrayOf("StepperDetails"), modelsOf(_statement))
    }

    fun getStepsByMonth(month: String): Flow<Array<StepperModel>> {
        // Ordered by Date and then Hour, so a month's rows arrive day by day, with each day's
        // hours ascending.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM StepperDetails WHERE Month = ? ORDER BY Date, Hour", 1)
        _statement.bindString(1, month)
        return CoroutinesRoom.createFlow(database, false, arrayOf("StepperDetails"), modelsOf(_statement))
    }

    fun getStepsBetweenDate(from: String, to: String): Flow<Array<StepperModel>> {
        // BETWEEN includes both ends; for example, from and to set to the same date return that
        // one day's rows.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM StepperDetails WHERE Date BETWEEN ? AND ? ORDER BY Date, Hour", 2)
        _statement.bindString(1, from)
        _statement.bindString(2, to)
        return CoroutinesRoom.createFlow(database, false, arrayOf("StepperDetails"), modelsOf(_statement))
    }

    fun maxTotalSteps(): Flow<Int?> {
        // Sums each date's steps and then takes the largest total: dates totalling 3000 and 5000
        // give 5000.
        val _statement = RoomSQLiteQuery.acquire("SELECT MAX(total) FROM (SELECT SUM(Steps) AS total FROM StepperDetails GROUP BY Date)", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("StepperDetails"), object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor = query(database, _statement, false, null)
                try {
                    // MAX over an empty table is NULL, which returns null rather than 0.
                    return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getInt(0) else null
                } finally {
                    _cursor.close()
                }
            }

            // The flow reruns this callable on each table change, so the query is released only
            // when the callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    fun sumFlow(): Flow<SumModel> {
        val _statement = RoomSQLiteQuery.acquire("SELECT SUM(Steps) as totalSteps,SUM(Calories) as totalCalories ,SUM(Distance) as totalDistance,SUM(Minutes) as totalMinutes  FROM stepperdetails", 0)
        // Hands the summing to StepperDetailsQuery, which owns the statement from here on and
        // releases it.
        return CoroutinesRoom.createFlow(database, false, arrayOf("stepperdetails"), StepperDetailsQuery(this, _statement, 3))
    }

    fun getStepCount(date: String): Int {
        val _statement = RoomSQLiteQuery.acquire("SELECT SUM(Steps) FROM StepperDetails WHERE Date = ?", 1)
        _statement.bindString(1, date)
        // Room's guard against this blocking read running inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // A SUM without GROUP BY always yields one row, so the 0 fallback covers only a cursor
            // with no row at all.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Shared by the three list queries: it maps every row to a StepperModel, with column indexes
     * looked up by name.
     */
    private fun modelsOf(_statement: RoomSQLiteQuery) = object : Callable<Array<StepperModel>> {
        override fun call(): Array<StepperModel> {
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                val _cursorIndexOfStepperId = getColumnIndexOrThrow(_cursor, "stepperId")
                val _cursorIndexOfSteps = getColumnIndexOrThrow(_cursor, "Steps")
                val _cursorIndexOfCalories = getColumnIndexOrThrow(_cursor, "Calories")
                val _cursorIndexOfDistance = getColumnIndexOrThrow(_cursor, "Distance")
                val _cursorIndexOfMinutes = getColumnIndexOrThrow(_cursor, "Minutes")
                val _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "Date")
                val _cursorIndexOfMonth = getColumnIndexOrThrow(_cursor, "Month")
                val _cursorIndexOfYear = getColumnIndexOrThrow(_cursor, "Year")
                val _cursorIndexOfWeek = getColumnIndexOrThrow(_cursor, "Week")
                val _cursorIndexOfHour = getColumnIndexOrThrow(_cursor, "Hour")
                val _cursorIndexOfDay = getColumnIndexOrThrow(_cursor, "Day")
                val _cursorIndexOfModifiedDate = getColumnIndexOrThrow(_cursor, "ModifiedDate")
                // The cursor starts before the first row, so moveToNext in element i lands on row
                // i; the Array takes its size from count.
                return Array(_cursor.count) {
                    _cursor.moveToNext()
                    // NULL text columns become empty strings.
                    StepperModel(_cursor.getLong(_cursorIndexOfStepperId), _cursor.getInt(_cursorIndexOfSteps), _cursor.getDouble(_cursorIndexOfCalories), _cursor.getDouble(_cursorIndexOfDistance), _cursor.getInt(_cursorIndexOfMinutes), _cursor.getString(_cursorIndexOfDate) ?: "", _cursor.getString(_cursorIndexOfMonth) ?: "", _cursor.getInt(_cursorIndexOfYear), _cursor.getInt(_cursorIndexOfWeek), _cursor.getInt(_cursorIndexOfHour), _cursor.getString(_cursorIndexOfDay) ?: "", _cursor.getLong(_cursorIndexOfModifiedDate))
                }
            } finally {
                _cursor.close()
            }
        }

        protected fun finalize() {
            _statement.release()
        }
    }
}
