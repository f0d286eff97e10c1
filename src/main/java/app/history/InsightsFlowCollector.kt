package app.history

import app.ui.update.UiStateUpdater
import com.norbefen.stepper.databinding.FragmentProgressBinding
import kotlinx.coroutines.CoroutineScope

class InsightsFlowCollector(
    private val fragment: HistoryFragment,
    private val binding: FragmentProgressBinding
) : suspend (CoroutineScope) -> Unit {
    /**
     * collect suspends for as long as personalEntityFlow keeps emitting. Each value is handed to
     * UiStateUpdater.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.personalEntityFlow()
            .collect(UiStateUpdater(8, fragment,binding))
    }
}
