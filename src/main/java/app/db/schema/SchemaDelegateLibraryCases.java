// Library cases of SchemaDelegate, as the first commit had them: the WorkManager database schema (variant 0).
// No app code reaches them; the pom keeps this file out of the build.
import app.db.info.ForeignKeyInfo;
import app.nav.ActivityNavigation;

import androidx.work.impl.WorkDatabase_Impl;

    /**
     * This constructor always fixes the variant to 0, so the WorkManager branches always get a
     * WorkDatabase_Impl to cast.
     */
    public SchemaDelegate(WorkDatabase_Impl workDatabase) {
        this.variant = 0;
        this.database = workDatabase;
        super(12);
            case 0: {
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db1.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                _db1.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec is created after Dependency, which already references it. This is
                // allowed because SQLite resolves foreign key targets when rows are written, not
                // when the table is created.
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                _db1.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                _db1.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db1.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db1.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                _db1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row id is fixed at 42 and the insert uses OR REPLACE, so running
                // createAllTables again overwrites the one stored identity hash instead of adding
                // a second row. This value belongs only to the WorkManager schema above. If any
                // table here changes, the hash, this DDL and the variant 0 checks in
                // onValidateSchema must change together.
                _db1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'c103703e120ae8cc73c9248622f3cd1e\')");
                return;
            }
            case 0: {
                // When foreign keys are on, dropping WorkSpec deletes its rows first, and the ON
                // DELETE CASCADE clauses then empty the child tables that are still present. So
                // dropping the parent before WorkTag, SystemIdInfo, WorkName and WorkProgress does
                // not fail on their references.
                _db1.execSQL("DROP TABLE IF EXISTS `Dependency`");
                _db1.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                _db1.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                _db1.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                _db1.execSQL("DROP TABLE IF EXISTS `WorkName`");
                _db1.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                _db1.execSQL("DROP TABLE IF EXISTS `Preference`");
                // The size is read once before the loop, so entries added to f during the loop are
                // not visited. A null f skips the loop.
                List list0 = ((WorkDatabase_Impl)this.database).f;
                if(list0 != null) {
                    int size0 = list0.size();
                    for(int v = 0; v < size0; ++v) {
                        ((DatabaseCallback)((WorkDatabase_Impl)this.database).f.get(v)).getClass();
                    }
                }
                return;
            }
            case 0: {
                List list0 = ((WorkDatabase_Impl)this.database).f;
                if(list0 != null) {
                    int size0 = list0.size();
                    for(int v = 0; v < size0; ++v) {
                        ((DatabaseCallback)((WorkDatabase_Impl)this.database).f.get(v)).getClass();
                    }
                }
                return;
            }
            // Order matters here: `a` is set first, then foreign keys are turned on, then k and
            // the callbacks run. Anything k or a callback does on _db therefore already runs with
            // cascades enforced.
            case 0: {
                ((WorkDatabase_Impl)this.database).a = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl)this.database).k(_db);
                List list0 = ((WorkDatabase_Impl)this.database).f;
                if(list0 != null) {
                    int size0 = list0.size();
                    for(int v = 0; v < size0; ++v) {
                        ((DatabaseCallback)((WorkDatabase_Impl)this.database).f.get(v)).getClass();
                        // This is a static call, so it does not depend on which entry is current.
                        // It runs once per entry in f, so three entries mean three calls with the
                        // same _db. A null f means it never runs.
                        DatabaseCallback.onOpen(_db);
                    }
                }
                return;
            }
            case 0: {
                ActivityNavigation.preMigrate(_db);
                return;
            }
            case 0: {
                HashMap hashMap0 = new HashMap(2);
                // The composite key PRIMARY KEY(`work_spec_id`, `prerequisite_id`) is expressed as
                // positions 1 and 2. Swapping these numbers would describe a different key order
                // and fail validation.
                hashMap0.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                hashMap0.put("prerequisite_id", new ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet hashSet0 = new HashSet(2);
                // Both referential actions are CASCADE, matching ON UPDATE CASCADE ON DELETE
                // CASCADE in the DDL. Two entries are needed because Dependency has two separate
                // foreign keys into WorkSpec(`id`).
                hashSet0.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet0.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet hashSet1 = new HashSet(2);
                // The two-argument IndexInfo is used for the plain CREATE INDEX statements. The
                // app tables use the four-argument form with `true` because their indexes are
                // CREATE UNIQUE INDEX. Index names must match the DDL exactly.
                hashSet1.add(new IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                hashSet1.add(new IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                TableInfo tableInfo0 = new TableInfo("Dependency", hashMap0, hashSet0, hashSet1);
                TableInfo tableInfo1 = TableInfo.read(_db, "Dependency");
                if(tableInfo0.equals(tableInfo1)) {
                    HashMap hashMap1 = new HashMap(25);
                    hashMap1.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                    hashMap1.put("state", new ColumnInfo(0, "state", "INTEGER", null, true, 1));
                    hashMap1.put("worker_class_name", new ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1));
                    hashMap1.put("input_merger_class_name", new ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1));
                    hashMap1.put("input", new ColumnInfo(0, "input", "BLOB", null, true, 1));
                    hashMap1.put("output", new ColumnInfo(0, "output", "BLOB", null, true, 1));
                    hashMap1.put("initial_delay", new ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1));
                    hashMap1.put("interval_duration", new ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1));
                    hashMap1.put("flex_duration", new ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1));
                    hashMap1.put("run_attempt_count", new ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1));
                    hashMap1.put("backoff_policy", new ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1));
                    hashMap1.put("backoff_delay_duration", new ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                    hashMap1.put("period_start_time", new ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1));
                    hashMap1.put("minimum_retention_duration", new ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                    hashMap1.put("schedule_requested_at", new ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1));
                    hashMap1.put("run_in_foreground", new ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1));
                    hashMap1.put("out_of_quota_policy", new ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                    hashMap1.put("required_network_type", new ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1));
                    hashMap1.put("requires_charging", new ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1));
                    hashMap1.put("requires_device_idle", new ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1));
                    hashMap1.put("requires_battery_not_low", new ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                    hashMap1.put("requires_storage_not_low", new ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                    hashMap1.put("trigger_content_update_delay", new ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                    hashMap1.put("trigger_max_content_delay", new ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                    hashMap1.put("content_uri_triggers", new ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1));
                    HashSet hashSet2 = new HashSet(0);
                    HashSet hashSet3 = new HashSet(2);
                    hashSet3.add(new IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                    hashSet3.add(new IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                    TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap1, hashSet2, hashSet3);
                    TableInfo tableInfo3 = TableInfo.read(_db, "WorkSpec");
                    if(tableInfo2.equals(tableInfo3)) {
                        HashMap hashMap2 = new HashMap(2);
                        hashMap2.put("tag", new ColumnInfo(1, "tag", "TEXT", null, true, 1));
                        hashMap2.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
                        HashSet hashSet4 = new HashSet(1);
                        hashSet4.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                        HashSet hashSet5 = new HashSet(1);
                        hashSet5.add(new IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                        TableInfo tableInfo4 = new TableInfo("WorkTag", hashMap2, hashSet4, hashSet5);
                        TableInfo tableInfo5 = TableInfo.read(_db, "WorkTag");
                        if(tableInfo4.equals(tableInfo5)) {
                            HashMap hashMap3 = new HashMap(2);
                            hashMap3.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                            hashMap3.put("system_id", new ColumnInfo(0, "system_id", "INTEGER", null, true, 1));
                            HashSet hashSet6 = new HashSet(1);
                            hashSet6.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                            HashSet hashSet7 = new HashSet(0);
                            TableInfo tableInfo6 = new TableInfo("SystemIdInfo", hashMap3, hashSet6, hashSet7);
                            TableInfo tableInfo7 = TableInfo.read(_db, "SystemIdInfo");
                            if(tableInfo6.equals(tableInfo7)) {
                                HashMap hashMap4 = new HashMap(2);
                                hashMap4.put("name", new ColumnInfo(1, "name", "TEXT", null, true, 1));
                                hashMap4.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
                                HashSet hashSet8 = new HashSet(1);
                                hashSet8.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                HashSet hashSet9 = new HashSet(1);
                                hashSet9.add(new IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                                TableInfo tableInfo8 = new TableInfo("WorkName", hashMap4, hashSet8, hashSet9);
                                TableInfo tableInfo9 = TableInfo.read(_db, "WorkName");
                                if(tableInfo8.equals(tableInfo9)) {
                                    HashMap hashMap5 = new HashMap(2);
                                    hashMap5.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                                    hashMap5.put("progress", new ColumnInfo(0, "progress", "BLOB", null, true, 1));
                                    HashSet hashSet10 = new HashSet(1);
                                    hashSet10.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                                    HashSet hashSet11 = new HashSet(0);
                                    TableInfo tableInfo10 = new TableInfo("WorkProgress", hashMap5, hashSet10, hashSet11);
                                    TableInfo tableInfo11 = TableInfo.read(_db, "WorkProgress");
                                    if(tableInfo10.equals(tableInfo11)) {
                                        HashMap hashMap6 = new HashMap(2);
                                        hashMap6.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
                                        hashMap6.put("long_value", new ColumnInfo(0, "long_value", "INTEGER", null, false, 1));
                                        HashSet hashSet12 = new HashSet(0);
                                        HashSet hashSet13 = new HashSet(0);
                                        TableInfo tableInfo12 = new TableInfo("Preference", hashMap6, hashSet12, hashSet13);
                                        TableInfo tableInfo13 = TableInfo.read(_db, "Preference");
                                        // Preference is the last table checked, so reaching (true,
                                        // null) means all seven WorkManager tables matched.
                                        if(tableInfo12.equals(tableInfo13)) {
                                            return new ValidationResult(true, null);
                                        }
                                        validationResult = new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfo13);
                                    }
                                    else {
                                        validationResult = new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfo11);
                                    }
                                }
                                else {
                                    validationResult = new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfo9);
                                }
                            }
                            else {
                                validationResult = new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfo7);
                            }
                        }
                        else {
                            validationResult = new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfo5);
                        }
                    }
                    else {
                        validationResult = new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfo3);
                    }
                }
                else {
                    validationResult = new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo0 + "\n Found:\n" + tableInfo1);
                }
                return validationResult;
            }
