/*
 * Collects yesterday's totals for a YesterdayDialog and passes each emission to UiStateUpdater
 * with kind 5. repeatOnLifecycle cancels the collection when the fragment drops below STARTED. It
 * restarts the collection on return, recomputing the date key each time.
 */
package ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.utils.AppUtils
import com.norbefen.stepper.core.appUtills.Constants
import app.ui.update.UiStateUpdater
import com.norbefen.stepper.databinding.DialogeYesterdayBinding
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(private val fragment: YesterdayDialog, private val binding: DialogeYesterdayBinding) :
    suspend (CoroutineScope) -> Unit
    {
        override suspend fun invoke(scope: CoroutineScope)
        {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                // Subtracting one day from the current time gives yesterday's date as a yyyy-MM-dd
                // string, the key getTotalsByDate is queried with.
                val yesterdayKey = AppUtils.formatMillis(
                    System.currentTimeMillis() - Constants.ONE_DAY_IN_MILLIS,
                    "yyyy-MM-dd"
                )

                fragment.viewModel.stepperWriter.getTotalsByDate(yesterdayKey)
                    .collect(UiStateUpdater(5, binding, fragment))
            }
        }
    }
