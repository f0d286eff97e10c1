/*
 * Reads and inserts stepper detail rows through the repository's DAO. getDetailsByDate runs a raw
 * query for one date and turns each cursor row into a StepperEntity. It closes the cursor before
 * mapping the entities to StepperModel with the converter. insertModel goes the other way: it
 * converts first, then writes through the DAO's insertion adapter inside a transaction. Both
 * fields are set in init, and mode does not change what they hold.
 */
package stepper.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.data.db.entities.StepperEntity
import com.norbefen.stepper.data.model.StepperModel
import repository.StepperRepository

class StepperReader(stepperRepository: StepperRepository, converter: StepperMapper?, mode: Int) {

    val repository: StepperRepository
    val converter: StepperMapper?

    fun getDetailsByDate(date: String): ArrayList<StepperModel> {
        val dao = this.repository.dao
        // The one-slot query is borrowed from Room's shared pool and must be released, which the
        // finally below does.
        val finalQuery = RoomSQLiteQuery.acquire("SELECT * FROM stepperdetails where Date = ?", 1)
        finalQuery.bindString(1, date)
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, finalQuery, false, null)
        val entities = try {
            // Every column index is looked up before any row is read, so a missing column throws
            // at once. The finally still closes the cursor and releases the query.
            val stepperIdIndex = getColumnIndexOrThrow(cursor, "stepperId")
            val stepsIndex = getColumnIndexOrThrow(cursor, "Steps")
            val caloriesIndex = getColumnIndexOrThrow(cursor, "Calories")
            val distanceIndex = getColumnIndexOrThrow(cursor, "Distance")
            val minutesIndex = getColumnIndexOrThrow(cursor, "Minutes")
            val dateIndex = getColumnIndexOrThrow(cursor, "Date")
            val monthIndex = getColumnIndexOrThrow(cursor, "Month")
            val yearIndex = getColumnIndexOrThrow(cursor, "Year")
            val weekIndex = getColumnIndexOrThrow(cursor, "Week")
            val hourIndex = getColumnIndexOrThrow(cursor, "Hour")
            val dayIndex = getColumnIndexOrThrow(cursor, "Day")
            val modifiedDateIndex = getColumnIndexOrThrow(cursor, "ModifiedDate")
            val list = ArrayList<StepperEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Only the Date, Month and Day text columns are checked with isNull and may come
                // out null. The arguments follow StepperEntity's order: id, steps, calories,
                // distance, minutes, date, month, year, week, hour, day, modified date.
                val entity = StepperEntity(cursor.getLong(stepperIdIndex), cursor.getInt(stepsIndex), cursor.getDouble(caloriesIndex), cursor.getDouble(distanceIndex), cursor.getInt(minutesIndex), if (cursor.isNull(dateIndex)) null else cursor.getString(dateIndex), if (cursor.isNull(monthIndex)) null else cursor.getString(monthIndex), cursor.getInt(yearIndex), cursor.getInt(weekIndex), cursor.getInt(hourIndex), if (cursor.isNull(dayIndex)) null else cursor.getString(dayIndex), cursor.getLong(modifiedDateIndex))
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            finalQuery.release()
        }
        // The converter is dereferenced only inside the loop. Zero rows return an empty list even
        // when converter is null, while a single row with a null converter throws.
        val models = ArrayList<StepperModel>(entities.size)
        for (entity in entities) {
            models.add(this.converter!!.mapToModel(entity))
        }
        return models
    }

    fun insertModel(model: StepperModel?) {
        // Conversion happens before any database call, so a null converter or model touches
        // nothing.
        val modelEntity = converter!!.mapToEntity(model)
        val dao = repository.dao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            dao.insertionAdapter.insert(modelEntity)
            // Reached only if the insert returns normally, while endTransaction always runs.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    init {
        when (mode) {
            1 -> {
                this.repository = stepperRepository;
                this.converter = converter;
            }
            else -> {
                this.repository = stepperRepository;
                this.converter = converter;
            }
        }
    }
}
