/*
 * Stores when each of the ten levels was reached, in one RankDetails row. Whole rows go in through
 * the insertion adapter, and single level dates change through one UPDATE statement per level.
 * rankingFlow rereads the row whenever the table changes.
 */
package stepper.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.dispatch.DatabaseBase
import com.norbefen.stepper.data.db.entities.RankEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The RankDetails DAO: when each level (Rank1..Rank10) was reached.
 */
class RankDao(@JvmField val __db: DatabaseBase) {
    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<RankEntity>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `RankDetails` (`rankId`,`Rank1`,`Rank2`,`Rank3`,`Rank4`,`Rank5`,`Rank6`,`Rank7`,`Rank8`,`Rank9`,`Rank10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RankEntity) {
            // Binds the eleven longs in column order, starting with rankId at position 1; a rankId
            // of 0 becomes NULL through nullif.
            val values = longArrayOf(entity.rankId, entity.rank1, entity.rank2, entity.rank3, entity.rank4, entity.rank5, entity.rank6, entity.rank7, entity.rank8, entity.rank9, entity.rank10)
            values.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
        }
    }

    @JvmField val rank2Statement = rankStatement("Rank2")
    @JvmField val rank3Statement = rankStatement("Rank3")
    @JvmField val rank4Statement = rankStatement("Rank4")
    @JvmField val rank5Statement = rankStatement("Rank5")
    @JvmField val rank6Statement = rankStatement("Rank6")
    @JvmField val rank7Statement = rankStatement("Rank7")
    @JvmField val rank8Statement = rankStatement("Rank8")
    @JvmField val rank9Statement = rankStatement("Rank9")
    @JvmField val rank10Statement = rankStatement("Rank10")

    /**
     * The UPDATE has no WHERE clause, so it sets the column on every row of RankDetails.
     */
    private fun rankStatement(column: String) = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "UPDATE RankDetails SET $column = ?"
    }

    fun rankingFlow(): Flow<RankEntity?> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM RankDetails LIMIT 1", 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("RankDetails"), object : Callable<RankEntity?> {
            override fun call(): RankEntity? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // An empty table yields null rather than a default entity.
                    if (!_cursor.moveToFirst()) return null
                    // Columns are read by position, so this relies on the table's column order
                    // being rankId followed by Rank1 through Rank10.
                    return RankEntity(_cursor.getLong(0), _cursor.getLong(1), _cursor.getLong(2), _cursor.getLong(3), _cursor.getLong(4), _cursor.getLong(5), _cursor.getLong(6), _cursor.getLong(7), _cursor.getLong(8), _cursor.getLong(9), _cursor.getLong(10))
                } finally {
                    _cursor.close()
                }
            }

            // Kept until the callable is collected, since every rerun of the flow queries with the
            // same statement.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
