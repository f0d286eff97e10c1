package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService
import kotlinx.coroutines.flow.collectLatest
import app.utils.AppUtils

/**
 * Feeds today's totals to notifyStepGoal. collectLatest cancels a still-running call when newer
 * totals arrive, and today stays fixed at call time.
 */
suspend fun StepperService.collectEvents() {
    val today = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")

    dayTotalsUseCase.getTotalsByDate(today)
        .collectLatest { notifyStepGoal(it) }
}
