/*
 * Passes the level-date flow through; it emits null while no row exists.
 */
package repository

import stepper.dao.RankDao

/** The level dates, through the RankDetails DAO. */
class RankRepository(@JvmField val dao: RankDao) {
    fun rankingFlow() = dao.rankingFlow()
}
