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
    public final DatabaseBase database;

    /**
     * Nothing checks that db fits variant. A mismatched pair, such as variant 1 with a
     * RemoteDb_Impl, passes construction but throws ClassCastException on the first cast in
     * dropAllTables, onCreate or onOpen.
     */
    public SchemaDelegate(DatabaseBase db, int variant) {
        super(1);
        this.variant = variant;
        this.database = db;
    }

    /**
     * This checks the five app tables for variant 1 in the same order and with the same column,
     * key and index rules that the default branch of onValidateSchema uses.
     */
    private RoomOpenHelper.ValidationResult validateAppTables(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult validationResult;
        // The capacity matches the column count (9). It affects only how the map is sized, not
        // what is compared.
        HashMap hashMap0 = new HashMap(9);
        // The fourth Column argument is the column's place in the PRIMARY KEY (1 for the single
        // key column, 0 for all others). The boolean is true exactly where the DDL says NOT NULL.
        // Both must match what createAllTables builds, or equals fails on a freshly created
        // database.
        hashMap0.put("userId", new ColumnInfo(1, "userId", "INTEGER", null, true, 1));
        hashMap0.put("Gender", new ColumnInfo(0, "Gender", "TEXT", null, true, 1));
        hashMap0.put("Weight", new ColumnInfo(0, "Weight", "INTEGER", null, true, 1));
        hashMap0.put("WeightUnit", new ColumnInfo(0, "WeightUnit", "TEXT", null, false, 1));
        hashMap0.put("Height", new ColumnInfo(0, "Height", "REAL", null, true, 1));
        hashMap0.put("HeightUnit", new ColumnInfo(0, "HeightUnit", "TEXT", null, false, 1));
        hashMap0.put("StepGoals", new ColumnInfo(0, "StepGoals", "INTEGER", null, true, 1));
        hashMap0.put("FirstDay", new ColumnInfo(0, "FirstDay", "INTEGER", null, true, 1));
        hashMap0.put("Unit", new ColumnInfo(0, "Unit", "TEXT", null, false, 1));
        // Both sets are empty because PersonalDetails declares no foreign keys and no indexes in
        // its DDL.
        HashSet hashSet0 = new HashSet(0);
        HashSet hashSet1 = new HashSet(0);
        TableInfo tableInfo0 = new TableInfo("PersonalDetails", hashMap0, hashSet0, hashSet1);
        TableInfo tableInfo1 = TableInfo.read(_db, "PersonalDetails");
        // Tables are checked one at a time in a fixed order (PersonalDetails, StepperDetails,
        // RankDetails, WaterDetails, TrackingDetails), and the first mismatch ends the check. The
        // failure message therefore names only that first table, even if later tables also differ.
        if(tableInfo0.equals(tableInfo1)) {
            HashMap hashMap1 = new HashMap(12);
            hashMap1.put("stepperId", new ColumnInfo(1, "stepperId", "INTEGER", null, true, 1));
            hashMap1.put("Steps", new ColumnInfo(0, "Steps", "INTEGER", null, true, 1));
            hashMap1.put("Calories", new ColumnInfo(0, "Calories", "REAL", null, true, 1));
            hashMap1.put("Distance", new ColumnInfo(0, "Distance", "REAL", null, true, 1));
            hashMap1.put("Minutes", new ColumnInfo(0, "Minutes", "INTEGER", null, true, 1));
            hashMap1.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
            hashMap1.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
            hashMap1.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
            hashMap1.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
            hashMap1.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
            hashMap1.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
            hashMap1.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
            HashSet hashSet2 = new HashSet(0);
            HashSet hashSet3 = new HashSet(1);
            // The column list and the order list must be the same length and in the same order as
            // the UNIQUE index in createAllTables: three columns, each ASC.
            hashSet3.add(new IndexInfo("index_StepperDetails_Date_Hour_ModifiedDate", Arrays.asList("Date", "Hour", "ModifiedDate"), Arrays.asList("ASC", "ASC", "ASC"), true));
            TableInfo tableInfo2 = new TableInfo("StepperDetails", hashMap1, hashSet2, hashSet3);
            TableInfo tableInfo3 = TableInfo.read(_db, "StepperDetails");
            if(tableInfo2.equals(tableInfo3)) {
                HashMap hashMap2 = new HashMap(11);
                hashMap2.put("rankId", new ColumnInfo(1, "rankId", "INTEGER", null, true, 1));
                hashMap2.put("Rank1", new ColumnInfo(0, "Rank1", "INTEGER", null, true, 1));
                hashMap2.put("Rank2", new ColumnInfo(0, "Rank2", "INTEGER", null, true, 1));
                hashMap2.put("Rank3", new ColumnInfo(0, "Rank3", "INTEGER", null, true, 1));
                hashMap2.put("Rank4", new ColumnInfo(0, "Rank4", "INTEGER", null, true, 1));
                hashMap2.put("Rank5", new ColumnInfo(0, "Rank5", "INTEGER", null, true, 1));
                hashMap2.put("Rank6", new ColumnInfo(0, "Rank6", "INTEGER", null, true, 1));
                hashMap2.put("Rank7", new ColumnInfo(0, "Rank7", "INTEGER", null, true, 1));
                hashMap2.put("Rank8", new ColumnInfo(0, "Rank8", "INTEGER", null, true, 1));
                hashMap2.put("Rank9", new ColumnInfo(0, "Rank9", "INTEGER", null, true, 1));
                hashMap2.put("Rank10", new ColumnInfo(0, "Rank10", "INTEGER", null, true, 1));
                HashSet hashSet4 = new HashSet(0);
                HashSet hashSet5 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("RankDetails", hashMap2, hashSet4, hashSet5);
                TableInfo tableInfo5 = TableInfo.read(_db, "RankDetails");
                if(tableInfo4.equals(tableInfo5)) {
                    HashMap hashMap3 = new HashMap(9);
                    hashMap3.put("waterId", new ColumnInfo(1, "waterId", "INTEGER", null, true, 1));
                    hashMap3.put("TotalIntake", new ColumnInfo(0, "TotalIntake", "INTEGER", null, true, 1));
                    hashMap3.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                    hashMap3.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                    hashMap3.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                    hashMap3.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
                    hashMap3.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
                    hashMap3.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
                    hashMap3.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                    HashSet hashSet6 = new HashSet(0);
                    HashSet hashSet7 = new HashSet(1);
                    hashSet7.add(new IndexInfo("index_WaterDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                    TableInfo tableInfo6 = new TableInfo("WaterDetails", hashMap3, hashSet6, hashSet7);
                    TableInfo tableInfo7 = TableInfo.read(_db, "WaterDetails");
                    if(tableInfo6.equals(tableInfo7)) {
                        HashMap hashMap4 = new HashMap(16);
                        hashMap4.put("trackId", new ColumnInfo(1, "trackId", "INTEGER", null, true, 1));
                        hashMap4.put("TotalCalories", new ColumnInfo(0, "TotalCalories", "REAL", null, true, 1));
                        hashMap4.put("TotalDistance", new ColumnInfo(0, "TotalDistance", "REAL", null, true, 1));
                        hashMap4.put("TotalSteps", new ColumnInfo(0, "TotalSteps", "INTEGER", null, true, 1));
                        hashMap4.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                        hashMap4.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                        hashMap4.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                        hashMap4.put("Time", new ColumnInfo(0, "Time", "TEXT", null, false, 1));
                        hashMap4.put("EndTime", new ColumnInfo(0, "EndTime", "TEXT", null, false, 1));
                        hashMap4.put("Speed", new ColumnInfo(0, "Speed", "TEXT", null, false, 1));
                        hashMap4.put("Times", new ColumnInfo(0, "Times", "TEXT", null, false, 1));
                        // List is the only NOT NULL TEXT column in TrackingDetails. Inserting a
                        // row with a null List fails there, while every other TEXT column in that
                        // table accepts null.
                        hashMap4.put("List", new ColumnInfo(0, "List", "TEXT", null, true, 1));
                        hashMap4.put("Mode", new ColumnInfo(0, "Mode", "TEXT", null, false, 1));
                        hashMap4.put("ListDate", new ColumnInfo(0, "ListDate", "TEXT", null, false, 1));
                        hashMap4.put("Position", new ColumnInfo(0, "Position", "INTEGER", null, true, 1));
                        hashMap4.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                        HashSet hashSet8 = new HashSet(0);
                        HashSet hashSet9 = new HashSet(1);
                        hashSet9.add(new IndexInfo("index_TrackingDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                        TableInfo tableInfo8 = new TableInfo("TrackingDetails", hashMap4, hashSet8, hashSet9);
                        TableInfo tableInfo9 = TableInfo.read(_db, "TrackingDetails");
                        if(tableInfo8.equals(tableInfo9)) {
                            return new RoomOpenHelper.ValidationResult(true, null);
                        }
                        // The failure text follows the pattern "Table(entity class).\n
                        // Expected:\n<expected>\n Found:\n<read>". For example, a StepperDetails
                        // table without its unique index produces a message starting
                        // "StepperDetails(com.norbefen.stepper.data.db.entities.StepperEntity)"
                        // that shows both index sets.
                        validationResult = new RoomOpenHelper.ValidationResult(false, "TrackingDetails(com.norbefen.stepper.data.db.entities.TrackingEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfo9);
                    }
                    else {
                        validationResult = new RoomOpenHelper.ValidationResult(false, "WaterDetails(com.norbefen.stepper.data.db.entities.WaterEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfo7);
                    }
                }
                else {
                    validationResult = new RoomOpenHelper.ValidationResult(false, "RankDetails(com.norbefen.stepper.data.db.entities.RankEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfo5);
                }
            }
            else {
                validationResult = new RoomOpenHelper.ValidationResult(false, "StepperDetails(com.norbefen.stepper.data.db.entities.StepperEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfo3);
            }
        }
        else {
            validationResult = new RoomOpenHelper.ValidationResult(false, "PersonalDetails(com.norbefen.stepper.data.db.entities.PersonalEntity).\n Expected:\n" + tableInfo0 + "\n Found:\n" + tableInfo1);
        }
        return validationResult;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has a table
     * leaves that table as it is, even if its shape is out of date. Only onValidateSchema catches
     * that case.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase _db1 = _db;
        switch(this.variant) {
            case 1: {
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `PersonalDetails` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Gender` TEXT NOT NULL, `Weight` INTEGER NOT NULL, `WeightUnit` TEXT, `Height` REAL NOT NULL, `HeightUnit` TEXT, `StepGoals` INTEGER NOT NULL, `FirstDay` INTEGER NOT NULL, `Unit` TEXT)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `StepperDetails` (`stepperId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Steps` INTEGER NOT NULL, `Calories` REAL NOT NULL, `Distance` REAL NOT NULL, `Minutes` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                // The index is UNIQUE across the three columns together, so two rows may share a
                // Date and Hour as long as ModifiedDate differs. Date is nullable, and SQLite
                // treats NULLs as distinct in a unique index, so rows with a null Date never
                // conflict here.
                _db1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StepperDetails_Date_Hour_ModifiedDate` ON `StepperDetails` (`Date`, `Hour`, `ModifiedDate`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `RankDetails` (`rankId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Rank1` INTEGER NOT NULL, `Rank2` INTEGER NOT NULL, `Rank3` INTEGER NOT NULL, `Rank4` INTEGER NOT NULL, `Rank5` INTEGER NOT NULL, `Rank6` INTEGER NOT NULL, `Rank7` INTEGER NOT NULL, `Rank8` INTEGER NOT NULL, `Rank9` INTEGER NOT NULL, `Rank10` INTEGER NOT NULL)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `WaterDetails` (`waterId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalIntake` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                // ModifiedDate alone is UNIQUE in WaterDetails, so a second insert with the same
                // ModifiedDate value hits a constraint conflict even if every other column
                // differs. The same rule applies to TrackingDetails below.
                _db1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WaterDetails_ModifiedDate` ON `WaterDetails` (`ModifiedDate`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `TrackingDetails` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalCalories` REAL NOT NULL, `TotalDistance` REAL NOT NULL, `TotalSteps` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Time` TEXT, `EndTime` TEXT, `Speed` TEXT, `Times` TEXT, `List` TEXT NOT NULL, `Mode` TEXT, `ListDate` TEXT, `Position` INTEGER NOT NULL, `ModifiedDate` INTEGER NOT NULL)");
                _db1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrackingDetails_ModifiedDate` ON `TrackingDetails` (`ModifiedDate`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Variants 1 and default write the same identity hash because their DDL is
                // identical, column for column. If one of the two schemas changes, its hash must
                // change too, or both databases will report the same schema.
                _db1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'02e57b0eb27d8ab9ba69fb09fd3986ac\')");
                return;
            }
            // This branch must stay identical to case 1: same tables, indexes and identity hash. A
            // change made to only one of the two makes that database's stored schema differ from
            // the other's under the same hash.
            default: {
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `PersonalDetails` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Gender` TEXT NOT NULL, `Weight` INTEGER NOT NULL, `WeightUnit` TEXT, `Height` REAL NOT NULL, `HeightUnit` TEXT, `StepGoals` INTEGER NOT NULL, `FirstDay` INTEGER NOT NULL, `Unit` TEXT)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `StepperDetails` (`stepperId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Steps` INTEGER NOT NULL, `Calories` REAL NOT NULL, `Distance` REAL NOT NULL, `Minutes` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                _db1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StepperDetails_Date_Hour_ModifiedDate` ON `StepperDetails` (`Date`, `Hour`, `ModifiedDate`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `RankDetails` (`rankId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Rank1` INTEGER NOT NULL, `Rank2` INTEGER NOT NULL, `Rank3` INTEGER NOT NULL, `Rank4` INTEGER NOT NULL, `Rank5` INTEGER NOT NULL, `Rank6` INTEGER NOT NULL, `Rank7` INTEGER NOT NULL, `Rank8` INTEGER NOT NULL, `Rank9` INTEGER NOT NULL, `Rank10` INTEGER NOT NULL)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `WaterDetails` (`waterId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalIntake` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Week` INTEGER NOT NULL, `Hour` INTEGER NOT NULL, `Day` TEXT, `ModifiedDate` INTEGER NOT NULL)");
                _db1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WaterDetails_ModifiedDate` ON `WaterDetails` (`ModifiedDate`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `TrackingDetails` (`trackId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TotalCalories` REAL NOT NULL, `TotalDistance` REAL NOT NULL, `TotalSteps` INTEGER NOT NULL, `Date` TEXT, `Month` TEXT, `Year` INTEGER NOT NULL, `Time` TEXT, `EndTime` TEXT, `Speed` TEXT, `Times` TEXT, `List` TEXT NOT NULL, `Mode` TEXT, `ListDate` TEXT, `Position` INTEGER NOT NULL, `ModifiedDate` INTEGER NOT NULL)");
                _db1.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrackingDetails_ModifiedDate` ON `TrackingDetails` (`ModifiedDate`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'02e57b0eb27d8ab9ba69fb09fd3986ac\')");
            }
        }
    }

    /**
     * Only the entity tables are dropped. room_master_table and its row stay in place until
     * createAllTables replaces the row.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        List list1;
        SupportSQLiteDatabase _db1 = _db;
        switch(this.variant) {
            case 1: {
                _db1.execSQL("DROP TABLE IF EXISTS `PersonalDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `StepperDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `RankDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `WaterDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `TrackingDetails`");
                // A null f ends the method right after the drops. An empty list runs the loop zero
                // times.
                list1 = ((AppDb_Impl)this.database).getCallbacks();
                if(list1 == null) {
                    return;
                }
                Iterator iterator0 = list1.iterator();
                while(iterator0.hasNext()) {
                    Object object0 = iterator0.next();
                    ((RoomDatabase.Callback)object0).getClass();
                }
                return;
            }
            default: {
                _db1.execSQL("DROP TABLE IF EXISTS `PersonalDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `StepperDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `RankDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `WaterDetails`");
                _db1.execSQL("DROP TABLE IF EXISTS `TrackingDetails`");
                list1 = ((RemoteDb_Impl)this.database).getCallbacks();
                if(list1 == null) {
                    return;
                }
                Iterator iterator0 = list1.iterator();
                while(iterator0.hasNext()) {
                    Object object0 = iterator0.next();
                    ((RoomDatabase.Callback)object0).getClass();
                }
                return;
            }
        }
    }

    /**
     * The branches differ only in which database class is cast. Each one skips all work when f is
     * null.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        switch(this.variant) {
            case 1: {
                List list1 = ((AppDb_Impl)this.database).getCallbacks();
                if(list1 == null) {
                    return;
                }
                Iterator iterator0 = list1.iterator();
                while(iterator0.hasNext()) {
                    Object object0 = iterator0.next();
                    ((RoomDatabase.Callback)object0).getClass();
                }
                return;
            }
            default: {
                List list2 = ((RemoteDb_Impl)this.database).getCallbacks();
                if(list2 == null) {
                    return;
                }
                Iterator iterator0 = list2.iterator();
                while(iterator0.hasNext()) {
                    Object object0 = iterator0.next();
                    ((RoomDatabase.Callback)object0).getClass();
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
        switch(this.variant) {
            case 1: {
                ((AppDb_Impl)this.database).setDatabase(_db);
                ((AppDb_Impl)this.database).internalInitInvalidationTracker(_db);
                List list1 = ((AppDb_Impl)this.database).getCallbacks();
                if(list1 == null) {
                    return;
                }
                Iterator iterator0 = list1.iterator();
                while(iterator0.hasNext()) {
                    Object object0 = iterator0.next();
                    ((RoomDatabase.Callback)object0).getClass();
                    ((RoomDatabase.Callback)object0).onOpen(_db);
                }
                return;
            }
            default: {
                ((RemoteDb_Impl)this.database).setDatabase(_db);
                ((RemoteDb_Impl)this.database).internalInitInvalidationTracker(_db);
                List list2 = ((RemoteDb_Impl)this.database).getCallbacks();
                if(list2 == null) {
                    return;
                }
                Iterator iterator0 = list2.iterator();
                while(iterator0.hasNext()) {
                    Object object0 = iterator0.next();
                    ((RoomDatabase.Callback)object0).getClass();
                    ((RoomDatabase.Callback)object0).onOpen(_db);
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
     * This compares the expected shape of each table with what TableInfo.read finds in _db. It
     * returns (true, null) only when every table matches. Otherwise it returns false with a
     * message naming the first table that differs.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult validationResult;
        switch(this.variant) {
            case 1: {
                // Variant 1 uses the shared helper, while the default branch repeats the same
                // checks inline. Any edit to the app schema must be made in both places and in
                // both DDL branches.
                return this.validateAppTables(_db);
            }
            // These checks are a copy of validateAppTables, table for table, column for column and
            // index for index. They must stay identical to it and to the default DDL.
            default: {
                HashMap hashMap7 = new HashMap(9);
                hashMap7.put("userId", new ColumnInfo(1, "userId", "INTEGER", null, true, 1));
                hashMap7.put("Gender", new ColumnInfo(0, "Gender", "TEXT", null, true, 1));
                hashMap7.put("Weight", new ColumnInfo(0, "Weight", "INTEGER", null, true, 1));
                hashMap7.put("WeightUnit", new ColumnInfo(0, "WeightUnit", "TEXT", null, false, 1));
                hashMap7.put("Height", new ColumnInfo(0, "Height", "REAL", null, true, 1));
                hashMap7.put("HeightUnit", new ColumnInfo(0, "HeightUnit", "TEXT", null, false, 1));
                hashMap7.put("StepGoals", new ColumnInfo(0, "StepGoals", "INTEGER", null, true, 1));
                hashMap7.put("FirstDay", new ColumnInfo(0, "FirstDay", "INTEGER", null, true, 1));
                hashMap7.put("Unit", new ColumnInfo(0, "Unit", "TEXT", null, false, 1));
                HashSet hashSet14 = new HashSet(0);
                HashSet hashSet15 = new HashSet(0);
                TableInfo tableInfo14 = new TableInfo("PersonalDetails", hashMap7, hashSet14, hashSet15);
                TableInfo tableInfo15 = TableInfo.read(_db, "PersonalDetails");
                if(tableInfo14.equals(tableInfo15)) {
                    HashMap hashMap8 = new HashMap(12);
                    hashMap8.put("stepperId", new ColumnInfo(1, "stepperId", "INTEGER", null, true, 1));
                    hashMap8.put("Steps", new ColumnInfo(0, "Steps", "INTEGER", null, true, 1));
                    hashMap8.put("Calories", new ColumnInfo(0, "Calories", "REAL", null, true, 1));
                    hashMap8.put("Distance", new ColumnInfo(0, "Distance", "REAL", null, true, 1));
                    hashMap8.put("Minutes", new ColumnInfo(0, "Minutes", "INTEGER", null, true, 1));
                    hashMap8.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                    hashMap8.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                    hashMap8.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                    hashMap8.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
                    hashMap8.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
                    hashMap8.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
                    hashMap8.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                    HashSet hashSet16 = new HashSet(0);
                    HashSet hashSet17 = new HashSet(1);
                    hashSet17.add(new IndexInfo("index_StepperDetails_Date_Hour_ModifiedDate", Arrays.asList("Date", "Hour", "ModifiedDate"), Arrays.asList("ASC", "ASC", "ASC"), true));
                    TableInfo tableInfo16 = new TableInfo("StepperDetails", hashMap8, hashSet16, hashSet17);
                    TableInfo tableInfo17 = TableInfo.read(_db, "StepperDetails");
                    if(tableInfo16.equals(tableInfo17)) {
                        HashMap hashMap9 = new HashMap(11);
                        hashMap9.put("rankId", new ColumnInfo(1, "rankId", "INTEGER", null, true, 1));
                        hashMap9.put("Rank1", new ColumnInfo(0, "Rank1", "INTEGER", null, true, 1));
                        hashMap9.put("Rank2", new ColumnInfo(0, "Rank2", "INTEGER", null, true, 1));
                        hashMap9.put("Rank3", new ColumnInfo(0, "Rank3", "INTEGER", null, true, 1));
                        hashMap9.put("Rank4", new ColumnInfo(0, "Rank4", "INTEGER", null, true, 1));
                        hashMap9.put("Rank5", new ColumnInfo(0, "Rank5", "INTEGER", null, true, 1));
                        hashMap9.put("Rank6", new ColumnInfo(0, "Rank6", "INTEGER", null, true, 1));
                        hashMap9.put("Rank7", new ColumnInfo(0, "Rank7", "INTEGER", null, true, 1));
                        hashMap9.put("Rank8", new ColumnInfo(0, "Rank8", "INTEGER", null, true, 1));
                        hashMap9.put("Rank9", new ColumnInfo(0, "Rank9", "INTEGER", null, true, 1));
                        hashMap9.put("Rank10", new ColumnInfo(0, "Rank10", "INTEGER", null, true, 1));
                        HashSet hashSet18 = new HashSet(0);
                        HashSet hashSet19 = new HashSet(0);
                        TableInfo tableInfo18 = new TableInfo("RankDetails", hashMap9, hashSet18, hashSet19);
                        TableInfo tableInfo19 = TableInfo.read(_db, "RankDetails");
                        if(tableInfo18.equals(tableInfo19)) {
                            HashMap hashMap10 = new HashMap(9);
                            hashMap10.put("waterId", new ColumnInfo(1, "waterId", "INTEGER", null, true, 1));
                            hashMap10.put("TotalIntake", new ColumnInfo(0, "TotalIntake", "INTEGER", null, true, 1));
                            hashMap10.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                            hashMap10.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                            hashMap10.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                            hashMap10.put("Week", new ColumnInfo(0, "Week", "INTEGER", null, true, 1));
                            hashMap10.put("Hour", new ColumnInfo(0, "Hour", "INTEGER", null, true, 1));
                            hashMap10.put("Day", new ColumnInfo(0, "Day", "TEXT", null, false, 1));
                            hashMap10.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                            HashSet hashSet20 = new HashSet(0);
                            HashSet hashSet21 = new HashSet(1);
                            hashSet21.add(new IndexInfo("index_WaterDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                            TableInfo tableInfo20 = new TableInfo("WaterDetails", hashMap10, hashSet20, hashSet21);
                            TableInfo tableInfo21 = TableInfo.read(_db, "WaterDetails");
                            if(tableInfo20.equals(tableInfo21)) {
                                HashMap hashMap11 = new HashMap(16);
                                hashMap11.put("trackId", new ColumnInfo(1, "trackId", "INTEGER", null, true, 1));
                                hashMap11.put("TotalCalories", new ColumnInfo(0, "TotalCalories", "REAL", null, true, 1));
                                hashMap11.put("TotalDistance", new ColumnInfo(0, "TotalDistance", "REAL", null, true, 1));
                                hashMap11.put("TotalSteps", new ColumnInfo(0, "TotalSteps", "INTEGER", null, true, 1));
                                hashMap11.put("Date", new ColumnInfo(0, "Date", "TEXT", null, false, 1));
                                hashMap11.put("Month", new ColumnInfo(0, "Month", "TEXT", null, false, 1));
                                hashMap11.put("Year", new ColumnInfo(0, "Year", "INTEGER", null, true, 1));
                                hashMap11.put("Time", new ColumnInfo(0, "Time", "TEXT", null, false, 1));
                                hashMap11.put("EndTime", new ColumnInfo(0, "EndTime", "TEXT", null, false, 1));
                                hashMap11.put("Speed", new ColumnInfo(0, "Speed", "TEXT", null, false, 1));
                                hashMap11.put("Times", new ColumnInfo(0, "Times", "TEXT", null, false, 1));
                                hashMap11.put("List", new ColumnInfo(0, "List", "TEXT", null, true, 1));
                                hashMap11.put("Mode", new ColumnInfo(0, "Mode", "TEXT", null, false, 1));
                                hashMap11.put("ListDate", new ColumnInfo(0, "ListDate", "TEXT", null, false, 1));
                                hashMap11.put("Position", new ColumnInfo(0, "Position", "INTEGER", null, true, 1));
                                hashMap11.put("ModifiedDate", new ColumnInfo(0, "ModifiedDate", "INTEGER", null, true, 1));
                                HashSet hashSet22 = new HashSet(0);
                                HashSet hashSet23 = new HashSet(1);
                                hashSet23.add(new IndexInfo("index_TrackingDetails_ModifiedDate", Arrays.asList("ModifiedDate"), Arrays.asList("ASC"), true));
                                TableInfo tableInfo22 = new TableInfo("TrackingDetails", hashMap11, hashSet22, hashSet23);
                                TableInfo tableInfo23 = TableInfo.read(_db, "TrackingDetails");
                                if(tableInfo22.equals(tableInfo23)) {
                                    return new RoomOpenHelper.ValidationResult(true, null);
                                }
                                validationResult = new RoomOpenHelper.ValidationResult(false, "TrackingDetails(com.norbefen.stepper.data.db.entities.TrackingEntity).\n Expected:\n" + tableInfo22 + "\n Found:\n" + tableInfo23);
                            }
                            else {
                                validationResult = new RoomOpenHelper.ValidationResult(false, "WaterDetails(com.norbefen.stepper.data.db.entities.WaterEntity).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfo21);
                            }
                        }
                        else {
                            validationResult = new RoomOpenHelper.ValidationResult(false, "RankDetails(com.norbefen.stepper.data.db.entities.RankEntity).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfo19);
                        }
                    }
                    else {
                        validationResult = new RoomOpenHelper.ValidationResult(false, "StepperDetails(com.norbefen.stepper.data.db.entities.StepperEntity).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfo17);
                    }
                }
                else {
                    validationResult = new RoomOpenHelper.ValidationResult(false, "PersonalDetails(com.norbefen.stepper.data.db.entities.PersonalEntity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfo15);
                }
                return validationResult;
            }
        }
    }
}
