/*
 * Returns the host activity's ViewModelStore for kind 0, its default creation extras for kind 1,
 * and its default factory otherwise; requireActivity throws when the fragment is detached.
 */
package ui.dialog

class GenderViewModelProvider(
    val fragment: GenderDialog,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
