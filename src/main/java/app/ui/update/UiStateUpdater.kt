package app.ui.update

import achievement.LevelListBuilder
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Applies a screen's collected values, chosen by [kind]: 6 rebuilds the level list from the total of steps. */
class UiStateUpdater(private val kind: Int, private val first: Any, private val second: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> coroutineScope { LevelListBuilder(first as LevelFragment, (value as SumModel).totalSteps).build(this) }
        }
    }
}
