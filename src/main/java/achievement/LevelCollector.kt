/*
 * Passes each value of the repository's step-sum flow to UiStateUpdater for the level binding.
 * collect suspends until the flow completes or is cancelled.
 */
package achievement

import app.ui.update.UiStateUpdater
import com.norbefen.stepper.databinding.ActivityLevelBinding
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment

class LevelCollector(private val fragment: LevelFragment, private val binding: ActivityLevelBinding) {
    suspend fun collect() = fragment.rankingViewModel.stepperRepository.sumFlow().collect(UiStateUpdater(6, fragment, binding))
}
