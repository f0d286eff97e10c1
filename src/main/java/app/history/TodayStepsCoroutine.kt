package app.history

import app.ui.update.UiStateUpdater
import app.utils.AppUtils
import com.norbefen.stepper.databinding.HomeBinding

/**
 * Collects today's step record and hands each value to the home screen.
 */
internal suspend fun todayStepsCoroutine(
    homeFragment: HomeFragment,
    binding: HomeBinding,
) {
    // The date key is fixed when collection starts, so it does not roll over at midnight.
    homeFragment.getViewModel().stepperWriter.getTotalsByDate(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))
        .collect(UiStateUpdater(7, homeFragment, binding))
}
