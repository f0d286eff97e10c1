/*
 * Creates, drops, opens and validates a five-table SQLite schema for a Room database through the
 * RoomOpenHelper.Delegate hooks. The database object and a variant number are fixed at
 * construction. RoomOpenHelper decides when each hook runs: createAllTables and onCreate for a new
 * file, onPreMigrate before migrating, dropAllTables for a destructive reset, onValidateSchema to
 * check the result, and onOpen once the connection is ready. Each method switches on variant.
 * Variant 1 casts the shared database to AppDb_Impl and any other value casts it to RemoteDb_Impl,
 * while the SQL text and the expected table shapes are the same in both branches. Validation reads
 * each live table back with TableInfo.read and compares it against a hand-built description that
 * has to mirror the CREATE statements column by column.
 */
package app.db.schema;

import app.db.info.ColumnInfo;
import app.db.info.IndexInfo;
import app.db.info.TableInfo;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.dispatch.DatabaseBase;

import com.norbefen.stepper.data.db.AppDb_Impl;
import com.norbefen.stepper.data.db.RemoteDb_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class builds, drops, opens and validates one of two schemas, chosen by `variant`. Each
 * switch over `variant` must keep the same two branches, because the casts in each branch assume
 * the matching database class.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    // 1: AppDb_Impl, anything else: RemoteDb_Impl
    public final int variant;
    /**
     * Read by dropAllTables, onCreate and onOpen, which cast it according to variant, so its
     * runtime class has to match that choice. For example, variant 1 paired with a RemoteDb_Impl
     * makes the first cast in those methods throw ClassCastException. createAllTables,
     * onPreMigrate and validation never touch it.
     */
    public final DatabaseBase database;

    /**
     * Passes 1 to RoomOpenHelper.Delegate as the schema version this delegate describes. Neither
     * argument is checked here. A null db only fails once a method casts it and calls it. Every
     * variant value other than 1, such as 0, 2 or -1, takes the default branch of each switch.
     */
    public SchemaDelegate(DatabaseBase db, int variant) {
        super(1);
        this.variant = variant;
        this.database = db;
    }

    /**
     * Checks the tables in a fixed order: PersonalDetails, StepperDetails, RankDetails,
     * WaterDetails, TrackingDetails. It stops at the first table whose expected TableInfo does not
     * equal the one read from _db, so only the earliest mismatch is reported and later tables are
     * never read. For each table it builds a column map, an empty foreign-key set and an index
     * set, wraps them in a TableInfo and compares that with TableInfo.read. The result is
     * ValidationResult(true, null) on full success.
     */
    private RoomOpenHelper.ValidationResult validateAppTables(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult validationResult;
        // The capacity 9 equals the column count but is only a sizing hint, so adding a column
        // needs no change to it. Keys are the column names exactly as written in the DDL. The
        // first ColumnInfo argument is 1 only for userId, the PRIMARY KEY column, and 0 for every
        // other column. The final argument is 1 throughout.
        HashMap personalColumns = new HashMap(9);
        // The fourth Column argument is the column's place in the PRIMARY KEY (1 for the single
        // key column, 0 for all others). The boolean is true exactly where the DDL says NOT NULL.
        // Both must match what createAllTables builds, or equals fails on a freshly created
        // database.
        personalColumns.put("userId", new ColumnInfo(1, "userId", "INTEGER", null, true, 1));
        personalColumns.put("Gender", new ColumnInfo(0, "Gender", "TEXT", null, true, 1));
        personalColumns.put("Weight", new ColumnInfo(0, "Weight", "INTEGER", null, true, 1));
        personalColumns.put("WeightUnit", new ColumnInfo(0, "WeightUnit", "TEXT", null, false, 1));
        personalColumns.put("Height", new ColumnInfo(0, "Height", "REAL", null, true, 1));
        personalColumns.put("HeightUnit", new ColumnInfo(0, "HeightUnit", "TEXT", null, false, 1));
        personalColumns.put("StepGoals", new ColumnInfo(0, "StepGoals", "INTEGER", null, true, 1));
        personalColumns.put("FirstDay", new ColumnInfo(0, "FirstDay", "INTEGER", null, true, 1));
        personalColumns.put("Unit", new ColumnInfo(0, "Unit", "TEXT", null, false, 1));
        // PersonalDetails has neither indexes nor foreign keys in createAllTables, so both
        // expected sets stay empty. An index added to this table in the DDL would need a matching
        // IndexInfo here.
        HashSet personalForeignKeys = new HashSet(0);
        HashSet personalIndices = new HashSet(0);
        TableInfo personalExpected = new TableInfo("PersonalDetails", personalColumns, personalForeignKeys, personalIndices);
        TableInfo personalFound = TableInfo.read(_db, "PersonalDetails");
        // WeightUnit, HeightUnit and Unit carry false above because their DDL columns lack NOT
        // NULL. Changing the nullability on only one side makes a freshly created database fail
        // this comparison and return the PersonalDetails message.
        if(personalExpected.equals(personalFound)) {
            // StepperDetails has 12 columns. Date, Month and Day are the nullable TEXT columns,
            // and every other column is NOT NULL, matching the CREATE statement in
            // createAllTables.
            HashMap stepperColumns = new HashMap(12);
            stepperColumns.put("stepperId", new ColumnInfo(1, "stepperId", "INTEGER", null, true, 1));
            stepperColumns.put("Steps", new ColumnInfo(0, "Steps", "INTEGER", null, true, 1));
            stepperColumns.put("Calories", new ColumnInfo(0, "Calories", "REAL", null, true, 1));
            stepperColumns.put("Distance", new ColumnInfo(0, "Distance", "REAL", null, true, 1));
            stepperColumns.put("Minutes", new ColumnInfo(0, "Minutes", "INTEGER", null, true, 1));
            stepperColumns.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
            stepperColumns.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
            stepperColumns.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
            stepperColumns.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
            stepperColumns.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
            stepperColumns.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
            stepperColumns.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
            HashSet stepperForeignKeys = new HashSet(0);
            HashSet stepperIndices = new HashSet(1);
            // The one expected index has to match the DDL unique index by name, by column order
            // (Date, Hour, ModifiedDate), by ASC for each column and by the unique flag true.
            // Reordering the columns in either place breaks validation of an otherwise correct
            // table.
            stepperIndices.add(new IndexInfo("index_StepperDetails_Date_Hour_ModifiedDate", Arrays.asList("Date", "Hour", "ModifiedDate"), Arrays.asList("ASC", "ASC", "ASC"), true));
            TableInfo stepperExpected = new TableInfo("StepperDetails", stepperColumns, stepperForeignKeys, stepperIndices);
            TableInfo stepperFound = TableInfo.read(_db, "StepperDetails");
            if(stepperExpected.equals(stepperFound)) {
                // RankDetails holds rankId plus Rank1 through Rank10, all INTEGER NOT NULL, giving
                // the 11 entries this capacity matches. It has no index, so its index set stays
                // empty.
                HashMap rankColumns = new HashMap(11);
                rankColumns.put("rankId", new ColumnInfo(1, "rankId", "INTEGER", null, true, 1));
                rankColumns.put("Rank1", new ColumnInfo(0, "Rank1", "INTEGER", null, true, 1));
                rankColumns.put("Rank2", new ColumnInfo(0, "Rank2", "INTEGER", null, true, 1));
                rankColumns.put("Rank3", new ColumnInfo(0, "Rank3", "INTEGER", null, true, 1));
                rankColumns.put("Rank4", new ColumnInfo(0, "Rank4", "INTEGER", null, true, 1));
                rankColumns.put("Rank5", new ColumnInfo(0, "Rank5", "INTEGER", null, true, 1));
                rankColumns.put("Rank6", new ColumnInfo(0, "Rank6", "INTEGER", null, true, 1));
                rankColumns.put("Rank7", new ColumnInfo(0, "Rank7", "INTEGER", null, true, 1));
                rankColumns.put("Rank8", new ColumnInfo(0, "Rank8", "INTEGER", null, true, 1));
                rankColumns.put("Rank9", new ColumnInfo(0, "Rank9", "INTEGER", null, true, 1));
                rankColumns.put("Rank10", new ColumnInfo(0, "Rank10", "INTEGER", null, true, 1));
                HashSet rankForeignKeys = new HashSet(0);
                HashSet rankIndices = new HashSet(0);
                TableInfo rankExpected = new TableInfo("RankDetails", rankColumns, rankForeignKeys, rankIndices);
                TableInfo rankFound = TableInfo.read(_db, "RankDetails");
                if(rankExpected.equals(rankFound)) {
                    // WaterDetails repeats the date columns of StepperDetails (Date, Month, Year,
                    // Week, Hour, Day, ModifiedDate) with TotalIntake in place of the step
                    // figures. It has 9 columns, matching this capacity.
                    HashMap waterColumns = new HashMap(9);
                    waterColumns.put("waterId", new ColumnInfo(1, "waterId", "INTEGER", null, true, 1));
                    waterColumns.put("TotalIntake", new ColumnInfo(0, "TotalIntake", "INTEGER", null, true, 1));
                    waterColumns.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                    waterColumns.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                    waterColumns.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                    waterColumns.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
                    waterColumns.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
                    waterColumns.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
                    waterColumns.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                    HashSet waterForeignKeys = new HashSet(0);
                    HashSet waterIndices = new HashSet(1);
                    // A single-column unique index on ModifiedDate, mirroring the CREATE UNIQUE
                    // INDEX for WaterDetails.
                    waterIndices.add(new IndexInfo("index_WaterDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                    TableInfo waterExpected = new TableInfo("WaterDetails", waterColumns, waterForeignKeys, waterIndices);
                    TableInfo waterFound = TableInfo.read(_db, "WaterDetails");
                    if(waterExpected.equals(waterFound)) {
                        // TrackingDetails is the widest table with 16 columns. Among its TEXT
                        // columns only List is NOT NULL, so it is the one TEXT entry here with
                        // true.
                        HashMap trackingColumns = new HashMap(16);
                        trackingColumns.put("trackId", new ColumnInfo(1, "trackId", "INTEGER", null, true, 1));
                        trackingColumns.put("TotalCalories", new ColumnInfo(0, "TotalCalories", "REAL", null, true, 1));
                        trackingColumns.put("TotalDistance", new ColumnInfo(0, "TotalDistance", "REAL", null, true, 1));
                        trackingColumns.put("TotalSteps", new ColumnInfo(0, "TotalSteps", "INTEGER", null, true, 1));
                        trackingColumns.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                        trackingColumns.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                        trackingColumns.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                        trackingColumns.put("Time", new ColumnInfo(0, "Time", "TEXT", null, false, 1));
                        trackingColumns.put("EndTime", new ColumnInfo(0, "EndTime", "TEXT", null, false, 1));
                        trackingColumns.put("Speed", new ColumnInfo(0, "Speed", "TEXT", null, false, 1));
                        trackingColumns.put("Times", new ColumnInfo(0, "Times", "TEXT", null, false, 1));
                        trackingColumns.put("List", new ColumnInfo(0, "List", "TEXT", null, true, 1));
                        trackingColumns.put("Mode", new ColumnInfo(0, "Mode", "TEXT", null, false, 1));
                        trackingColumns.put("ListDate", new ColumnInfo(0, "ListDate", "TEXT", null, false, 1));
                        trackingColumns.put("Position", new ColumnInfo(0, "Position", "INTEGER", null, true, 1));
                        trackingColumns.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                        HashSet trackingForeignKeys = new HashSet(0);
                        HashSet trackingIndices = new HashSet(1);
                        trackingIndices.add(new IndexInfo("index_TrackingDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                        TableInfo trackingExpected = new TableInfo("TrackingDetails", trackingColumns, trackingForeignKeys, trackingIndices);
                        TableInfo trackingFound = TableInfo.read(_db, "TrackingDetails");
                        if(trackingExpected.equals(trackingFound)) {
                            // Reached only when all five comparisons succeed. The success result
                            // carries null as its message.
                            return new RoomOpenHelper.ValidationResult(true, null);
                        }
                        // The failure text follows the pattern "Table(entity class).\n
                        // Expected:\n<expected>\n Found:\n<read>". For example, a StepperDetails
                        // table without its unique index produces a message starting
                        // "StepperDetails(com.norbefen.stepper.data.db.entities.StepperEntity)"
                        // that shows both index sets.
                        validationResult = new RoomOpenHelper.ValidationResult(false, "TrackingDetails(com.norbefen.stepper.data.db.entities.TrackingEntity).\n Expected:\n" + trackingExpected + "\n Found:\n" + trackingFound);
                    }
                    else {
                        validationResult = new RoomOpenHelper.ValidationResult(false, "WaterDetails(com.norbefen.stepper.data.db.entities.WaterEntity).\n Expected:\n" + waterExpected + "\n Found:\n" + waterFound);
                    }
                }
                else {
                    validationResult = new RoomOpenHelper.ValidationResult(false, "RankDetails(com.norbefen.stepper.data.db.entities.RankEntity).\n Expected:\n" + rankExpected + "\n Found:\n" + rankFound);
                }
            }
            else {
                validationResult = new RoomOpenHelper.ValidationResult(false, "StepperDetails(com.norbefen.stepper.data.db.entities.StepperEntity).\n Expected:\n" + stepperExpected + "\n Found:\n" + stepperFound);
            }
        }
        else {
            validationResult = new RoomOpenHelper.ValidationResult(false, "PersonalDetails(com.norbefen.stepper.data.db.entities.PersonalEntity).\n Expected:\n" + personalExpected + "\n Found:\n" + personalFound);
        }
        // Exactly one of the else branches above has set validationResult, and it names the first
        // table that failed. For example, if PersonalDetails and StepperDetails match but
        // RankDetails differs, the RankDetails message is returned and WaterDetails and
        // TrackingDetails are never read.
        return validationResult;
    }

    /**
     * Both branches run the same ten statements in the same order. Each CREATE INDEX follows the
     * CREATE TABLE of its table, because an index cannot be built on a table that does not exist
     * yet. IF NOT EXISTS turns a repeat run on a database that already has these objects into a
     * no-op for them rather than an error. It also leaves an existing table of a different shape
     * untouched, which validation would then report.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        switch(this.variant) {
            case 1: {
                // AUTOINCREMENT on each id column makes SQLite record the largest id used in
                // sqlite_sequence and never hand out a row id again after its row is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalDetails` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Gender` TEXT NOT NULL, `Weight` INTEGER NOT NULL, `WeightUnit` TEXT, `Height` REAL NOT NULL, `HeightUnit` TEXT, `StepGoals` INTEGER NOT NULL, `FirstDay` INTEGER NOT NULL, `Unit` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StepperDetails` (`stepperId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Steps` INTEGER NOT NULL, `Calories` REAL NOT NULL, `Distance` REAL NOT NULL, `Minutes` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                // The index is unique over three columns, but Date is nullable and SQLite treats
                // NULLs as distinct in unique indexes. Two rows with Date NULL, Hour 5 and
                // ModifiedDate 100 therefore both insert. Two rows with the same non-null Date and
                // the same Hour and ModifiedDate conflict.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StepperDetails_Date_Hour_ModifiedDate` ON `StepperDetails` (`Date`, `Hour`, `ModifiedDate`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RankDetails` (`rankId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Rank1` INTEGER NOT NULL, `Rank2` INTEGER NOT NULL, `Rank3` INTEGER NOT NULL, `Rank4` INTEGER NOT NULL, `Rank5` INTEGER NOT NULL, `Rank6` INTEGER NOT NULL, `Rank7` INTEGER NOT NULL, `Rank8` INTEGER NOT NULL, `Rank9` INTEGER NOT NULL, `Rank10` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WaterDetails` (`waterId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalIntake` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                // Only one WaterDetails row may hold a given ModifiedDate. A second insert with
                // the same value hits the unique constraint and fails unless the insert names
                // another conflict action.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WaterDetails_ModifiedDate` ON `WaterDetails` (`ModifiedDate`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackingDetails` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalCalories` REAL NOT NULL, `TotalDistance` REAL NOT NULL, `TotalSteps` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Time` TEXT, `EndTime` TEXT, `Speed` TEXT, `Times` TEXT, `List` TEXT NOT NULL, `Mode` TEXT, `ListDate` TEXT, `Position` INTEGER NOT NULL, `ModifiedDate` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrackingDetails_ModifiedDate` ON `TrackingDetails` (`ModifiedDate`)");
                // room_master_table stores the identity hash string for the schema. INSERT OR
                // REPLACE at id 42 overwrites an existing row with that id instead of failing on
                // the primary key, so a repeat run leaves one row holding this hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'02e57b0eb27d8ab9ba69fb09fd3986ac\')");
                return;
            }
            // Any variant other than 1 lands here. The SQL matches case 1 statement for statement,
            // so a schema change has to be made in both branches and in both copies of the
            // expected TableInfo, or the two database classes end up with different schemas.
            default: {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalDetails` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Gender` TEXT NOT NULL, `Weight` INTEGER NOT NULL, `WeightUnit` TEXT, `Height` REAL NOT NULL, `HeightUnit` TEXT, `StepGoals` INTEGER NOT NULL, `FirstDay` INTEGER NOT NULL, `Unit` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StepperDetails` (`stepperId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Steps` INTEGER NOT NULL, `Calories` REAL NOT NULL, `Distance` REAL NOT NULL, `Minutes` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StepperDetails_Date_Hour_ModifiedDate` ON `StepperDetails` (`Date`, `Hour`, `ModifiedDate`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RankDetails` (`rankId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Rank1` INTEGER NOT NULL, `Rank2` INTEGER NOT NULL, `Rank3` INTEGER NOT NULL, `Rank4` INTEGER NOT NULL, `Rank5` INTEGER NOT NULL, `Rank6` INTEGER NOT NULL, `Rank7` INTEGER NOT NULL, `Rank8` INTEGER NOT NULL, `Rank9` INTEGER NOT NULL, `Rank10` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WaterDetails` (`waterId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalIntake` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WaterDetails_ModifiedDate` ON `WaterDetails` (`ModifiedDate`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackingDetails` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalCalories` REAL NOT NULL, `TotalDistance` REAL NOT NULL, `TotalSteps` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Time` TEXT, `EndTime` TEXT, `Speed` TEXT, `Times` TEXT, `List` TEXT NOT NULL, `Mode` TEXT, `ListDate` TEXT, `Position` INTEGER NOT NULL, `ModifiedDate` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrackingDetails_ModifiedDate` ON `TrackingDetails` (`ModifiedDate`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'02e57b0eb27d8ab9ba69fb09fd3986ac\')");
            }
        }
    }

    /**
     * Drops the five tables, and SQLite removes each table's indexes along with it. No table
     * declares a foreign key, so the drop order does not matter. room_master_table is not dropped;
     * its row stays until an INSERT OR REPLACE like the one in createAllTables overwrites it.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        List callbacks;
        switch(this.variant) {
            case 1: {
                _db.execSQL("DROP TABLE IF EXISTS `PersonalDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `StepperDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `RankDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `WaterDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `TrackingDetails`");
                // A null callback list ends the method right after the drops. An empty list runs the
                // loop zero times.
                callbacks = ((AppDb_Impl)this.database).getCallbacks();
                if(callbacks == null) {
                    return;
                }
                Iterator iterator = callbacks.iterator();
                while(iterator.hasNext()) {
                    // Each element is cast to RoomDatabase.Callback, which throws
                    // ClassCastException for anything else, and passed to getClass, which throws
                    // NullPointerException for a null element. No callback method is invoked in
                    // this loop.
                    Object callback = iterator.next();
                    ((RoomDatabase.Callback)callback).getClass();
                }
                return;
            }
            // Same drops as case 1; only the cast differs. A RemoteDb_Impl has to back this
            // delegate whenever variant is not 1.
            default: {
                _db.execSQL("DROP TABLE IF EXISTS `PersonalDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `StepperDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `RankDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `WaterDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `TrackingDetails`");
                callbacks = ((RemoteDb_Impl)this.database).getCallbacks();
                if(callbacks == null) {
                    return;
                }
                Iterator iterator = callbacks.iterator();
                while(iterator.hasNext()) {
                    Object callback = iterator.next();
                    ((RoomDatabase.Callback)callback).getClass();
                }
                return;
            }
        }
    }

    /**
     * The branches differ only in which database class is cast. Each one skips all work when the
     * callback list is null.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        switch(this.variant) {
            case 1: {
                List callbacks = ((AppDb_Impl)this.database).getCallbacks();
                if(callbacks == null) {
                    return;
                }
                // As in dropAllTables, each element is only cast and passed to getClass, so a null
                // element or a non-callback element throws. No onCreate method of a callback runs
                // here.
                Iterator iterator = callbacks.iterator();
                while(iterator.hasNext()) {
                    Object callback = iterator.next();
                    ((RoomDatabase.Callback)callback).getClass();
                }
                return;
            }
            default: {
                List callbacks = ((RemoteDb_Impl)this.database).getCallbacks();
                if(callbacks == null) {
                    return;
                }
                Iterator iterator = callbacks.iterator();
                while(iterator.hasNext()) {
                    Object callback = iterator.next();
                    ((RoomDatabase.Callback)callback).getClass();
                }
                return;
            }
        }
    }

    /**
     * The app tables declare no foreign keys, so neither branch turns them on.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // setDatabase comes first, so the database object holds this connection before
        // internalInitInvalidationTracker runs on the same _db and before any callback receives
        // onOpen.
        switch(this.variant) {
            case 1: {
                ((AppDb_Impl)this.database).setDatabase(_db);
                ((AppDb_Impl)this.database).internalInitInvalidationTracker(_db);
                // Callbacks get onOpen in list order, each after its cast and getClass check. An
                // exception from one callback propagates out of the loop, and the callbacks after
                // it are skipped.
                List callbacks = ((AppDb_Impl)this.database).getCallbacks();
                if(callbacks == null) {
                    return;
                }
                Iterator iterator = callbacks.iterator();
                while(iterator.hasNext()) {
                    Object callback = iterator.next();
                    ((RoomDatabase.Callback)callback).getClass();
                    ((RoomDatabase.Callback)callback).onOpen(_db);
                }
                return;
            }
            // The same three steps on RemoteDb_Impl. A null callback list still leaves setDatabase
            // and the tracker initialisation done, because both run before the null check.
            default: {
                ((RemoteDb_Impl)this.database).setDatabase(_db);
                ((RemoteDb_Impl)this.database).internalInitInvalidationTracker(_db);
                List callbacks = ((RemoteDb_Impl)this.database).getCallbacks();
                if(callbacks == null) {
                    return;
                }
                Iterator iterator = callbacks.iterator();
                while(iterator.hasNext()) {
                    Object callback = iterator.next();
                    ((RoomDatabase.Callback)callback).getClass();
                    ((RoomDatabase.Callback)callback).onOpen(_db);
                }
            }
        }
    }

    /**
     * Both variants run the same preMigrate call on _db. The switch is kept only so this
     * method has the same two branches as the others.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // dropFtsSyncTriggers runs on _db in both branches before any migration step. None of the
        // tables created in createAllTables is an FTS virtual table.
        switch(this.variant) {
            case 1: {
                DBUtil.dropFtsSyncTriggers(_db);
                return;
            }
            default: {
                DBUtil.dropFtsSyncTriggers(_db);
            }
        }
    }

    /**
     * Variant 1 hands off to validateAppTables, and the default branch repeats the same checks
     * inline, table for table and column for column. An edit to the expected schema therefore has
     * to be made in both places as well as in both branches of createAllTables.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult validationResult;
        switch(this.variant) {
            case 1: {
                return this.validateAppTables(_db);
            }
            default: {
                // Same expected PersonalDetails shape as in validateAppTables. userId is the only
                // column whose first ColumnInfo argument is 1, and the three nullable TEXT columns
                // carry false.
                HashMap personalColumns = new HashMap(9);
                personalColumns.put("userId", new ColumnInfo(1, "userId", "INTEGER", null, true, 1));
                personalColumns.put("Gender", new ColumnInfo(0, "Gender", "TEXT", null, true, 1));
                personalColumns.put("Weight", new ColumnInfo(0, "Weight", "INTEGER", null, true, 1));
                personalColumns.put("WeightUnit", new ColumnInfo(0, "WeightUnit", "TEXT", null, false, 1));
                personalColumns.put("Height", new ColumnInfo(0, "Height", "REAL", null, true, 1));
                personalColumns.put("HeightUnit", new ColumnInfo(0, "HeightUnit", "TEXT", null, false, 1));
                personalColumns.put("StepGoals", new ColumnInfo(0, "StepGoals", "INTEGER", null, true, 1));
                personalColumns.put("FirstDay", new ColumnInfo(0, "FirstDay", "INTEGER", null, true, 1));
                personalColumns.put("Unit", new ColumnInfo(0, "Unit", "TEXT", null, false, 1));
                HashSet personalForeignKeys = new HashSet(0);
                HashSet personalIndices = new HashSet(0);
                TableInfo personalExpected = new TableInfo("PersonalDetails", personalColumns, personalForeignKeys, personalIndices);
                TableInfo personalFound = TableInfo.read(_db, "PersonalDetails");
                if(personalExpected.equals(personalFound)) {
                    HashMap stepperColumns = new HashMap(12);
                    stepperColumns.put("stepperId", new ColumnInfo(1, "stepperId", "INTEGER", null, true, 1));
                    stepperColumns.put("Steps", new ColumnInfo(0, "Steps", "INTEGER", null, true, 1));
                    stepperColumns.put("Calories", new ColumnInfo(0, "Calories", "REAL", null, true, 1));
                    stepperColumns.put("Distance", new ColumnInfo(0, "Distance", "REAL", null, true, 1));
                    stepperColumns.put("Minutes", new ColumnInfo(0, "Minutes", "INTEGER", null, true, 1));
                    stepperColumns.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                    stepperColumns.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                    stepperColumns.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                    stepperColumns.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
                    stepperColumns.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
                    stepperColumns.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
                    stepperColumns.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                    HashSet stepperForeignKeys = new HashSet(0);
                    HashSet stepperIndices = new HashSet(1);
                    // Same composite unique index as the DDL: Date, Hour, ModifiedDate in that
                    // order, each ASC, with the unique flag true.
                    stepperIndices.add(new IndexInfo("index_StepperDetails_Date_Hour_ModifiedDate", Arrays.asList("Date", "Hour", "ModifiedDate"), Arrays.asList("ASC", "ASC", "ASC"), true));
                    TableInfo stepperExpected = new TableInfo("StepperDetails", stepperColumns, stepperForeignKeys, stepperIndices);
                    TableInfo stepperFound = TableInfo.read(_db, "StepperDetails");
                    if(stepperExpected.equals(stepperFound)) {
                        HashMap rankColumns = new HashMap(11);
                        rankColumns.put("rankId", new ColumnInfo(1, "rankId", "INTEGER", null, true, 1));
                        rankColumns.put("Rank1", new ColumnInfo(0, "Rank1", "INTEGER", null, true, 1));
                        rankColumns.put("Rank2", new ColumnInfo(0, "Rank2", "INTEGER", null, true, 1));
                        rankColumns.put("Rank3", new ColumnInfo(0, "Rank3", "INTEGER", null, true, 1));
                        rankColumns.put("Rank4", new ColumnInfo(0, "Rank4", "INTEGER", null, true, 1));
                        rankColumns.put("Rank5", new ColumnInfo(0, "Rank5", "INTEGER", null, true, 1));
                        rankColumns.put("Rank6", new ColumnInfo(0, "Rank6", "INTEGER", null, true, 1));
                        rankColumns.put("Rank7", new ColumnInfo(0, "Rank7", "INTEGER", null, true, 1));
                        rankColumns.put("Rank8", new ColumnInfo(0, "Rank8", "INTEGER", null, true, 1));
                        rankColumns.put("Rank9", new ColumnInfo(0, "Rank9", "INTEGER", null, true, 1));
                        rankColumns.put("Rank10", new ColumnInfo(0, "Rank10", "INTEGER", null, true, 1));
                        HashSet rankForeignKeys = new HashSet(0);
                        HashSet rankIndices = new HashSet(0);
                        TableInfo rankExpected = new TableInfo("RankDetails", rankColumns, rankForeignKeys, rankIndices);
                        TableInfo rankFound = TableInfo.read(_db, "RankDetails");
                        if(rankExpected.equals(rankFound)) {
                            HashMap waterColumns = new HashMap(9);
                            waterColumns.put("waterId", new ColumnInfo(1, "waterId", "INTEGER", null, true, 1));
                            waterColumns.put("TotalIntake", new ColumnInfo(0, "TotalIntake", "INTEGER", null, true, 1));
                            waterColumns.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                            waterColumns.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                            waterColumns.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                            waterColumns.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
                            waterColumns.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
                            waterColumns.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
                            waterColumns.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                            HashSet waterForeignKeys = new HashSet(0);
                            HashSet waterIndices = new HashSet(1);
                            waterIndices.add(new IndexInfo("index_WaterDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                            TableInfo waterExpected = new TableInfo("WaterDetails", waterColumns, waterForeignKeys, waterIndices);
                            TableInfo waterFound = TableInfo.read(_db, "WaterDetails");
                            if(waterExpected.equals(waterFound)) {
                                // 16 entries, with List as the only NOT NULL TEXT column, as in
                                // the TrackingDetails CREATE statement.
                                HashMap trackingColumns = new HashMap(16);
                                trackingColumns.put("trackId", new ColumnInfo(1, "trackId", "INTEGER", null, true, 1));
                                trackingColumns.put("TotalCalories", new ColumnInfo(0, "TotalCalories", "REAL", null, true, 1));
                                trackingColumns.put("TotalDistance", new ColumnInfo(0, "TotalDistance", "REAL", null, true, 1));
                                trackingColumns.put("TotalSteps", new ColumnInfo(0, "TotalSteps", "INTEGER", null, true, 1));
                                trackingColumns.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                                trackingColumns.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                                trackingColumns.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                                trackingColumns.put("Time", new ColumnInfo(0, "Time", "TEXT", null, false, 1));
                                trackingColumns.put("EndTime", new ColumnInfo(0, "EndTime", "TEXT", null, false, 1));
                                trackingColumns.put("Speed", new ColumnInfo(0, "Speed", "TEXT", null, false, 1));
                                trackingColumns.put("Times", new ColumnInfo(0, "Times", "TEXT", null, false, 1));
                                trackingColumns.put("List", new ColumnInfo(0, "List", "TEXT", null, true, 1));
                                trackingColumns.put("Mode", new ColumnInfo(0, "Mode", "TEXT", null, false, 1));
                                trackingColumns.put("ListDate", new ColumnInfo(0, "ListDate", "TEXT", null, false, 1));
                                trackingColumns.put("Position", new ColumnInfo(0, "Position", "INTEGER", null, true, 1));
                                trackingColumns.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                                HashSet trackingForeignKeys = new HashSet(0);
                                HashSet trackingIndices = new HashSet(1);
                                trackingIndices.add(new IndexInfo("index_TrackingDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                                TableInfo trackingExpected = new TableInfo("TrackingDetails", trackingColumns, trackingForeignKeys, trackingIndices);
                                TableInfo trackingFound = TableInfo.read(_db, "TrackingDetails");
                                if(trackingExpected.equals(trackingFound)) {
                                    // Success only when all five tables matched. Any earlier
                                    // mismatch has already taken one of the else branches below.
                                    return new RoomOpenHelper.ValidationResult(true, null);
                                }
                                validationResult = new RoomOpenHelper.ValidationResult(false, "TrackingDetails(com.norbefen.stepper.data.db.entities.TrackingEntity).\n Expected:\n" + trackingExpected + "\n Found:\n" + trackingFound);
                            }
                            else {
                                validationResult = new RoomOpenHelper.ValidationResult(false, "WaterDetails(com.norbefen.stepper.data.db.entities.WaterEntity).\n Expected:\n" + waterExpected + "\n Found:\n" + waterFound);
                            }
                        }
                        else {
                            validationResult = new RoomOpenHelper.ValidationResult(false, "RankDetails(com.norbefen.stepper.data.db.entities.RankEntity).\n Expected:\n" + rankExpected + "\n Found:\n" + rankFound);
                        }
                    }
                    else {
                        validationResult = new RoomOpenHelper.ValidationResult(false, "StepperDetails(com.norbefen.stepper.data.db.entities.StepperEntity).\n Expected:\n" + stepperExpected + "\n Found:\n" + stepperFound);
                    }
                }
                else {
                    validationResult = new RoomOpenHelper.ValidationResult(false, "PersonalDetails(com.norbefen.stepper.data.db.entities.PersonalEntity).\n Expected:\n" + personalExpected + "\n Found:\n" + personalFound);
                }
                // Returns the message for the first mismatching table, in the same order and
                // format as validateAppTables. For example, a differing WaterDetails ends the
                // checks before TrackingDetails is read.
                return validationResult;
            }
        }
    }
}
