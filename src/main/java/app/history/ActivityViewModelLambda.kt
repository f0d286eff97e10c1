package app.history

import kotlin.jvm.internal.Lambda

/**
 * Supplies the host activity's view-model store (0), creation extras (1) or view-model factory (any other index).
 */
class ActivityViewModelLambda(
    private val fragment: HistoryFragment,
    private val caseIndex: Int,
) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        return when (caseIndex) {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // this is invoked.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
