/*
 * Builds and binds the Room insert for StepperDetails rows. createQuery gives the SQL with twelve
 * placeholders, and bind fills them in column order from one StepperEntity for each insert.
 */
package stepper.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.norbefen.stepper.data.db.entities.StepperEntity

/**
 * Inserts one StepperDetails row (kind 9, the only kind AppDb_Impl creates).
 */
class StepperInsertionAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<StepperEntity>(database) {
    /**
     * INSERT OR REPLACE makes a row that clashes with an existing one on a unique key replace it
     * instead of failing. nullif(?, 0) sends a stepperId of 0 as NULL.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `StepperDetails` (`stepperId`,`Steps`,`Calories`,`Distance`,`Minutes`,`Date`,`Month`,`Year`,`Week`,`Hour`,`Day`,`ModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholder positions follow the column list in createQuery, so a column added there needs
     * its bind here at the same index.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: StepperEntity) {
        statement.bindLong(1, entity.stepperId)
        statement.bindLong(2, entity.steps.toLong())
        statement.bindDouble(3, entity.calories)
        statement.bindDouble(4, entity.distance)
        statement.bindLong(5, entity.minutes.toLong())
        // Date, month and day may be null and are then bound as SQL NULL; the numeric fields
        // always get a value.
        entity.date?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
        entity.month?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
        statement.bindLong(8, entity.year.toLong())
        statement.bindLong(9, entity.week.toLong())
        statement.bindLong(10, entity.hour.toLong())
        entity.day?.let { statement.bindString(11, it) } ?: statement.bindNull(11)
        statement.bindLong(12, entity.modifiedDate)
    }
}
