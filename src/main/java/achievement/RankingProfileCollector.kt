/*
 * Feeds each profile value to a kind-0 RankingUpdater. Unlike the best-day collector, no null
 * filter stands in between, and the call suspends for as long as the flow lives.
 */
package achievement

import com.norbefen.stepper.databinding.FragmentRankingBinding
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment

class RankingProfileCollector(private val fragment: RankingFragment, private val binding: FragmentRankingBinding) {
    /**
     * Suspends while the profile flow emits; each value goes to RankingUpdater kind 0.
     */
    suspend fun collect() = fragment.viewModel.personalRepository.personalInfo().collect(RankingUpdater(fragment, binding, 0))
}
