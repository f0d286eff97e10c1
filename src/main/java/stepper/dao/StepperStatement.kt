/*
 * Supplies the SQL text of one shared StepperDetails statement, picked by kind.
 */
package stepper.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The StepperDetails statements: 26 adds a step delta to the row of one date and hour and sets
 * its other values (StepperWriter.insertDetails); any other kind deletes a date's rows
 * (StepperDeleter.deleteByDate).
 */
class StepperStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        // Kind 26 binds ten values in order: step delta, calories, distance, minutes, month, year,
        // week, day, then the date and hour that pick the row.
        26 -> "UPDATE StepperDetails SET Steps = Steps + ?, Calories = ?, Distance = ?, Minutes = ?, Month = ?, Year = ?, Week = ?, Day = ? WHERE Date = ? AND Hour = ?"
        else -> "DELETE FROM StepperDetails WHERE Date = ?"
    }
}
