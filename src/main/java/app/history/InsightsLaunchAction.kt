package app.history

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.model.Granularity
import app.model.Metric
import com.norbefen.stepper.databinding.FragmentProgressBinding
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity is supplied at call time rather than held in a field.
 */
class InsightsLaunchAction(
    private val fragment: HistoryFragment,
    private val metric: Metric,
    private val category: Granularity,
    private val binding: FragmentProgressBinding,
    private val offset: Int
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Cancel the previous load before starting a new one
        fragment.loadJob?.cancel()
        // The job is stored in the fragment's loadJob field, which the next call cancels.
        // lifecycleScope also cancels it when the fragment's lifecycle is destroyed.
        fragment.loadJob = fragment.lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) { PeriodLoadJob(
            metric,
            category,
            fragment,
            binding,
            activity,
            offset).load() }

    }
}
