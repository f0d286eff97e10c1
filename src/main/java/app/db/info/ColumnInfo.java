/*
 * Only reorders its arguments into Room's Column constructor. A primary-key position of 0 means
 * the column is not in the key, and 1 marks the key's first column.
 */
package app.db.info;

/** A column as the schema check writes it: its place in the primary key first; Room's TableInfo.Column holds it. */
public final class ColumnInfo {
    final androidx.room.util.TableInfo.Column column;

    public ColumnInfo(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        column = new androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
