/*
 * Feeds every non-null best-day total to a kind-1 RankingUpdater on the given binding. collect
 * suspends for as long as the flow keeps emitting, so it needs a coroutine of its own.
 */
package achievement

import com.norbefen.stepper.databinding.FragmentRankingBinding
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment
import kotlinx.coroutines.flow.filterNotNull

class RankingBestDayCollector(private val fragment: RankingFragment, private val binding: FragmentRankingBinding) {
    /**
     * Each best-day total goes to RankingUpdater kind 1 with this binding.
     */
    suspend fun collect() = fragment.viewModel.maxTotalSteps().filterNotNull().collect(RankingUpdater(fragment, binding, 1))
}
