/*
 * Streams the step totals for the date that collect starts on, formatted yyyy-MM-dd, into
 * UiStateCollector. The date is not refreshed after midnight.
 */
package achievement

import app.achievement.UiStateCollector
import app.utils.AppUtils
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment

class RankingDailyCollector(private val fragment: RankingFragment) {
    suspend fun collect() = fragment.viewModel.stepperWriter.getTotalsByDate(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")).collect(UiStateCollector(fragment, 11))
}
