/*
 * Only reorders its arguments into Room's Index constructor, which takes the unique flag second.
 */
package app.db.info;

import java.util.List;

/** An index as the schema check writes it: its columns and their orders before the unique flag. */
public final class IndexInfo {
    final androidx.room.util.TableInfo.Index index;

    public IndexInfo(String name, List<String> columns, List<String> orders, boolean unique) {
        index = new androidx.room.util.TableInfo.Index(name, unique, columns, orders);
    }
}
