package ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.utils.AppUtils
import app.ui.update.UiStateUpdater
import com.norbefen.stepper.databinding.DialogeYesterdayBinding as SumStatsBinding
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(private val fragment: HomeFragment, private val binding: SumStatsBinding) :
    suspend (CoroutineScope) -> Unit
    {
        override suspend fun invoke(p1: CoroutineScope)
        {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // stops.
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                // The key is recomputed on every restart, so it follows a day change. It is the
                // yyyy-MM-dd date 24 hours before now.
                val yesterdayKey = AppUtils.formatMillis(
                    System.currentTimeMillis() - 24 * 60 * 60 * 1000,
                    "yyyy-MM-dd"
                )

                fragment.viewModel.stepperWriter.getTotalsByDate(yesterdayKey)
                    .collect(UiStateUpdater(5, binding, fragment))
            }
        }
    }
