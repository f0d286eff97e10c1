/*
 * Takes one snapshot of the rank record and spreads its ten values, in order, over the level
 * list's fields, from the first level through the 1500k level.
 */
package achievement

import com.norbefen.stepper.ui.fragment.achievement.LevelFragment
import kotlinx.coroutines.flow.first

/** Reads when each level was reached (RankDetails Rank1..Rank10, 0 while not reached) into the level list's fields. */
class LevelValuesLoader(private val fragment: LevelFragment) {
    suspend fun load() {
        // first() reads only the current value, so a later rank change needs another load. A null
        // record returns here and leaves every field untouched.
        val rank = fragment.rankingViewModel.rankRepository.rankingFlow().first() ?: return
        fragment.firstLevelValue = rank.rank1
        fragment.level10kValue = rank.rank2
        fragment.level50kValue = rank.rank3
        fragment.level100kValue = rank.rank4
        fragment.level200kValue = rank.rank5
        fragment.level400kValue = rank.rank6
        fragment.level600kValue = rank.rank7
        fragment.level800kValue = rank.rank8
        fragment.level1000kValue = rank.rank9
        fragment.level1500kValue = rank.rank10
    }
}
