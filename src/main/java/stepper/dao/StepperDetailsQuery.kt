/*
 * Serves as the Callable behind a summing flow. Each rerun queries through the DAO's database and
 * builds a SumModel, or a default SumModel if no row comes back.
 */
package stepper.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.norbefen.stepper.data.model.SumModel
import java.util.concurrent.Callable

/**
 * Reads the one SUM row of a StepperDetails query; SUM over no rows gives NULL, read as 0.
 */
class StepperDetailsQuery(val dao: DailyStepDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<SumModel> {
    override fun call(): SumModel {
        val _cursor = query(dao.database, query, false, null)
        try {
            return if (_cursor.moveToFirst()) SumModel(_cursor.getInt(0), _cursor.getDouble(1), _cursor.getDouble(2), _cursor.getInt(3)) else SumModel()
        } finally {
            _cursor.close()
        }
    }

    /**
     * Released when the callable is collected, because the flow reruns call with this same
     * statement.
     */
    protected fun finalize() {
        query.release()
    }
}
