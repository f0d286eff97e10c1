package app.achievement

import com.norbefen.stepper.ui.activity.achievement.DistanceActivity

/** Collects the ranking view model's distance totals into [activity]. */
class DistanceRankingCollector(val activity: DistanceActivity) {
    /**
     * Kind 0 makes each ranking sum update the level view. This call suspends until the flow ends
     * or the coroutine is cancelled.
     */
    suspend fun collectRanking() {
        activity.rankingViewModel.value.stepperRepository.sumFlow().collect(
            UiStateCollector(activity, 0)
        )
    }
}
