/*
 * Implements the Room database RemoteDb over the same five tables as AppDb_Impl. It uses the same
 * two schema hashes and the same clearing steps. It differs in the SchemaDelegate argument and has
 * no DAO getters of its own.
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
import stepper.dao.PersonalDao
import stepper.dao.RankDao
import stepper.dao.SettingsDao
import stepper.dao.TrackingDao
import stepper.dao.DailyStepDao

@Suppress("UNCHECKED_CAST")
public class RemoteDb_Impl : RemoteDb() {
  /**
   * The open callback checks the stored schema against the two hashes. The final false keeps the
   * file out of the no-backup directory.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SchemaDelegate(this, 2), "02e57b0eb27d8ab9ba69fb09fd3986ac", "48def9365a4f83c9c2842bf0630bf5e3")
    val _helperConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_helperConfig)
  }

  public override fun clearAllTables() {
    // This throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // If any of the five deletes throws, the transaction rolls back and all tables keep their
      // rows.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `PersonalDetails`")
      _db.execSQL("DELETE FROM `StepperDetails`")
      _db.execSQL("DELETE FROM `RankDetails`")
      _db.execSQL("DELETE FROM `WaterDetails`")
      _db.execSQL("DELETE FROM `TrackingDetails`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs even after a rollback. VACUUM then runs only when no outer transaction
      // is open, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // A write to any of these five tables notifies observers registered for it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PersonalDetails",
        "StepperDetails", "RankDetails", "WaterDetails", "TrackingDetails")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Every DAO class listed maps to an empty converter list.
    _typeConvertersMap.put(PersonalDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DailyStepDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RankDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TrackingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SettingsDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // This and getAutoMigrations return empty collections, so no auto-migration is declared.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}
