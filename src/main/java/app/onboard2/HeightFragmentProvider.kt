package app.onboard2

import com.norbefen.stepper.ui.fragment.onboard.HeightFragment

/**
 * Supplies the hosting activity's ViewModelStore, default CreationExtras or
 * default ViewModelProvider.Factory for HeightFragment, chosen by [kind].
 */
class HeightFragmentProvider(
    private val fragment: HeightFragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * 0 gives the store, 1 the extras, anything else the factory; requireActivity throws if the
     * fragment is detached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
