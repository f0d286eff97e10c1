/*
 * Reads and updates the single profile row in PersonalDetails. Reads take the first row only
 * (LIMIT 1) and map it through read, and the flow rereads whenever the table changes. Writes go
 * through shared UPDATE statements, each run by update, which binds values by type and executes
 * inside its own transaction. The insertion adapter handles whole-row inserts and replacements.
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
import androidx.sqlite.db.SupportSQLiteStatement
import com.norbefen.stepper.data.db.entities.PersonalEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The PersonalDetails DAO: the profile row.
 */
class PersonalDao(val database: RoomDatabase) {
    val insertionAdapter = object : EntityInsertionAdapter<PersonalEntity>(database) {
        // nullif turns a userId of 0 into NULL; OR REPLACE overwrites a row whose key conflicts
        // instead of failing.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `PersonalDetails` (`userId`,`Gender`,`Weight`,`WeightUnit`,`Height`,`HeightUnit`,`StepGoals`,`FirstDay`,`Unit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PersonalEntity) {
            statement.bindLong(1, entity.userId)
            statement.bindString(2, entity.gender)
            // Weight is stored as a long here and read back with getInt.
            statement.bindLong(3, entity.weight.toLong())
            // A missing unit string binds SQL NULL, since bindString takes no null.
            entity.weightUnit?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            statement.bindDouble(5, entity.height)
            entity.heightUnit?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            statement.bindLong(7, entity.stepGoals.toLong())
            statement.bindLong(8, entity.firstDay.toLong())
            entity.unit?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
        }
    }

    /**
     * Each SharedSQLiteStatement is compiled once and handed out by acquire; update returns it
     * with release.
     */
    val genderStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE PersonalDetails SET Gender = ? WHERE userId = ?"
    }

    val unitStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE PersonalDetails SET Unit = ? WHERE userId = ?"
    }

    val stepGoalStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE PersonalDetails SET StepGoals = ? WHERE userId = ?"
    }

    fun getPersonal(): PersonalEntity? {
        // Takes whichever row SQLite returns first; with no row, read gives null.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM PersonalDetails LIMIT 1", 0)
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            return read(_cursor)
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    fun personalFlow(): Flow<PersonalEntity?> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM PersonalDetails LIMIT 1", 0)
        // Reruns on any PersonalDetails change and emits null while the table is empty.
        return CoroutinesRoom.createFlow(database, false, arrayOf("PersonalDetails"), object : Callable<PersonalEntity?> {
            override fun call(): PersonalEntity? {
                val _cursor = query(database, _statement, false, null)
                try {
                    return read(_cursor)
                } finally {
                    _cursor.close()
                }
            }

            // Released only when the callable is collected, because each rerun reuses the same
            // query.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    val firstDayStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE PersonalDetails SET FirstDay = ? WHERE userId = ?"
    }

    val heightStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE PersonalDetails SET Height = ?, HeightUnit = ? WHERE userId = ?"
    }

    /**
     * Binds height, then unit, then userId, matching the statement's placeholders.
     */
    fun updateHeight(height: Double, unit: String, userId: Long) = update(heightStatement, height, unit, userId)

    /** Runs [statement] with [values] bound in order (the row's userId last). */
    fun update(statement: SharedSQLiteStatement, vararg values: Any) {
        // Room's guard against this blocking write running inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val _stmt = statement.acquire()
        // Binds by position starting at 1: saveStepGoal(8000, 3) binds 8000 and then userId 3.
        // Strings and Doubles keep their type; any other value is cast to Number and bound as a
        // long, so a value that is not a number throws ClassCastException.
        values.forEachIndexed { i, value ->
            when (value) {
                is String -> _stmt.bindString(i + 1, value)
                is Double -> _stmt.bindDouble(i + 1, value)
                else -> _stmt.bindLong(i + 1, (value as Number).toLong())
            }
        }
        // The outer finally returns the statement to its pool even if the update or the
        // transaction fails.
        try {
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Without setTransactionSuccessful, endTransaction would roll the update back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(_stmt)
        }
    }

    /**
     * Columns are found by name, so their order in the table does not matter; NULL unit columns
     * come back as null.
     */
    private fun read(_cursor: Cursor): PersonalEntity? {
        if (!_cursor.moveToFirst()) return null
        return PersonalEntity(
            _cursor.getLong(getColumnIndexOrThrow(_cursor, "userId")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "Gender")),
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "Weight")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "WeightUnit")),
            _cursor.getDouble(getColumnIndexOrThrow(_cursor, "Height")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "HeightUnit")),
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "StepGoals")),
            _cursor.getInt(getColumnIndexOrThrow(_cursor, "FirstDay")),
            _cursor.getString(getColumnIndexOrThrow(_cursor, "Unit"))
        )
    }
}
