/*
 * Exposes RoomDatabase's protected callback list and open database handle, and its
 * invalidation-tracker setup, as public members, so code outside the database subclass can read
 * and set them.
 */
package app.dispatch

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's RoomDatabase as the app's databases extend it. Room's generated delegate reaches the
 * protected members below from inside the database class; SchemaDelegate sits outside it.
 */
abstract class DatabaseBase : RoomDatabase() {
    val callbacks: List<Callback>? get() = mCallbacks

    var database: SupportSQLiteDatabase? get() = mDatabase
        set(value) { mDatabase = value }

    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) = super.internalInitInvalidationTracker(db)
}
