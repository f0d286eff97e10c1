/*
 * Sits between a flow and its real collector: every emitted value must be a list, which is mapped
 * through ListMapping with the ViewModel's stepperMapper and then forwarded.
 */
package app.mapping

import com.norbefen.stepper.ui.viewModel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps each emitted list through the ViewModel's mapper
 * before passing the result on to [upstream].
 */
class ListMappingCollector(
    private val upstream: FlowCollector<Any?>,
    private val viewModel: HomeViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-List value, including null, throws ClassCastException before upstream receives
        // anything.
        val raw = value as List<*>
        // The mapper is read from the ViewModel again on each emission.
        upstream.emit(ListMapping.mapList(viewModel.stepperMapper, raw))
    }
}
