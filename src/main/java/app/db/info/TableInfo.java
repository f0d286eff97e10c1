/*
 * Wraps Room's TableInfo so that an expected table built from ColumnInfo and IndexInfo can be
 * compared with one read from the database. equals, hashCode and toString all defer to the wrapped
 * value.
 */
package app.db.info;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A table's expected or found shape, compared through Room's TableInfo. */
public final class TableInfo {
    private final androidx.room.util.TableInfo info;

    private TableInfo(androidx.room.util.TableInfo info) {
        this.info = info;
    }

    public TableInfo(String name, Map<String, ColumnInfo> columns, Set<?> foreignKeys, Set<IndexInfo> indices) {
        Map<String, androidx.room.util.TableInfo.Column> roomColumns = new HashMap<>();
        // The map keys are kept, and each value is unwrapped to the Room column it holds.
        columns.forEach((key, column) -> roomColumns.put(key, column.column));
        Set<androidx.room.util.TableInfo.Index> roomIndices = new HashSet<>();
        indices.forEach(index -> roomIndices.add(index.index));
        info = new androidx.room.util.TableInfo(name, roomColumns, new HashSet<>(), roomIndices);
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        // The private constructor lets read wrap Room's result directly.
        return new TableInfo(androidx.room.util.TableInfo.read(database, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // A wrapper only ever equals another wrapper; compared with a bare Room TableInfo, it
        // gives false.
        return other instanceof TableInfo && info.equals(((TableInfo) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
