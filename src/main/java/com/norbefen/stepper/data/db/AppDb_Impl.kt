/*
 * Implements the Room database AppDb. It creates the SQLite open helper through a RoomOpenHelper
 * with a SchemaDelegate and tracks five tables for invalidation. It hands out DAOs lazily. Each
 * DAO getter uses double-checked locking on the database instance over a volatile field, so at
 * most one instance of each DAO exists per database. clearAllTables empties all five tables in one
 * transaction and then checkpoints and vacuums the file.
 */
package com.norbefen.stepper.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.schema.SchemaDelegate
import java.util.Collections
import stepper.dao.DailyStepDao
import stepper.dao.PersonalDao
import stepper.dao.RankDao
import stepper.dao.SettingsDao
import stepper.dao.StepperInsertionAdapter
import stepper.dao.StepperStatement
import stepper.dao.TrackingDao

@Suppress("UNCHECKED_CAST")
public class AppDb_Impl : AppDb() {
  /**
   * Stays null until the first getPersonalDao call. Volatile makes a DAO written under the lock
   * visible to the unlocked first check.
   */
  @Volatile
  public var _personalDao: PersonalDao? = null

  @Volatile
  public var _rankDao: RankDao? = null


  @Volatile
  public var _dailyStepDao: DailyStepDao? = null



  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // When the database opens, RoomOpenHelper checks the stored schema identity against these two
    // hashes.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SchemaDelegate(this, 1), "02e57b0eb27d8ab9ba69fb09fd3986ac", "48def9365a4f83c9c2842bf0630bf5e3")
    val _helperConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_helperConfig)
  }

  public override fun clearAllTables() {
    // Room's assertNotMainThread throws when called on the main thread unless main-thread queries
    // were allowed when the database was built.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // All five deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, so no table is left partly cleared.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `PersonalDetails`")
      _db.execSQL("DELETE FROM `StepperDetails`")
      _db.execSQL("DELETE FROM `RankDetails`")
      _db.execSQL("DELETE FROM `WaterDetails`")
      _db.execSQL("DELETE FROM `TrackingDetails`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs in finally, even after a rollback. It copies write-ahead log pages
      // into the main file so that VACUUM can shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables is called inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // These names must match the tables cleared above; a write to any of them notifies observers
    // of that table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PersonalDetails",
        "StepperDetails", "RankDetails", "WaterDetails", "TrackingDetails")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Each listed DAO class maps to an empty list, so none of them requires a type converter.
    _typeConvertersMap.put(PersonalDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DailyStepDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RankDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TrackingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SettingsDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Both this method and getAutoMigrations return fresh empty collections, so Room receives no
    // auto-migrations from this class.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getPersonalDao(): PersonalDao {
    // There are two null checks. For example, threads A and B both see null; A builds the DAO
    // under the lock, and B then finds it set and returns the same instance.
    return if (_personalDao != null) _personalDao!! else {
      synchronized(this) {
        if(_personalDao == null) {
          _personalDao = PersonalDao(this)
        }
        _personalDao!!
      }
    }
  }

  public override fun getRankDao(): RankDao {
    // This uses the same double-checked pattern as getPersonalDao, with _rankDao.
    return if (_rankDao != null) _rankDao!! else {
      synchronized(this) {
        if(_rankDao == null) {
          _rankDao = RankDao(this)
        }
        _rankDao!!
      }
    }
  }

  public override fun getDailyStepDao(): DailyStepDao {
    // This uses the same double-checked pattern, but the DAO also gets its database, insertion
    // adapter and two statements before it is published.
    return if (_dailyStepDao != null) _dailyStepDao!! else {
      synchronized(this) {
        if(_dailyStepDao == null) {
          // The chained also calls run before the assignment, so _dailyStepDao is never seen
          // half-configured.
          _dailyStepDao = DailyStepDao().also{ it.database = this }
    .also{ it.insertionAdapter = StepperInsertionAdapter(this,9) }
    .also{ it.insertDetailsStatement = StepperStatement(this,26) }.also{
              it.deleteByDateStatement = StepperStatement(this,27) }
        }
        _dailyStepDao!!
      }
    }
  }
}
