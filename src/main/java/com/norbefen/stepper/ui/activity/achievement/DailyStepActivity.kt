/*
 * Shows step progress for today and for the best recorded day by collecting two view-model flows
 * into two StepProgressCollector instances, each bound to this activity. The flows run in separate
 * lifecycleScope coroutines that share AppUtils.coroutineExceptionHandler. The two collectors
 * differ only in their second argument: 0 for today's totals and 1 for the maximum.
 */
package com.norbefen.stepper.ui.activity.achievement

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.achievement.StepProgressCollector
import app.utils.AppUtils
import base.BaseActivity
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.ActivityDailyStepBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DailyStepActivity :
    BaseActivity<ActivityDailyStepBinding>(ActivityDailyStepBinding::inflate) {

    private val viewModel: RankingViewModel by viewModels()

    /**
     * Public mutable counters that start at 0; nothing in this class writes them.
     */
    var bestDaySteps = 0
    var todaySteps = 0

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        val DEFAULT_INT = 0
    }

    override fun bindViewModels(savedInstanceState: Bundle?) {

        // Today's steps fill the bars; the best day picks the reached level.
        lifecycleScope.launch(AppUtils.coroutineExceptionHandler) {
            // The date key is formatted once, as yyyy-MM-dd, when the coroutine starts, so the
            // collector keeps the day that was current when the screen was bound.
            viewModel.stepperWriter.getTotalsByDate(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")).collect(StepProgressCollector(this@DailyStepActivity, DEFAULT_INT))
        }
        lifecycleScope.launch(AppUtils.coroutineExceptionHandler) {
            // Null emissions are dropped, so the best-day collector only ever receives a real
            // value.
            viewModel.maxTotalSteps().filterNotNull().collect(StepProgressCollector(this@DailyStepActivity, 1))
        }
    }
}
