/*
 * Lazily supplies one piece of the host activity's ViewModel setup: kind 0 gives its
 * ViewModelStore, 1 its default creation extras, any other value its default factory.
 */
package app.history

import kotlin.jvm.internal.Lambda

class ActivityViewModelSource : Lambda<Any>, Function0<Any> {
    val kind: Int
    val fragment: HomeFragment
    override fun invoke(): Any {
        // requireActivity throws when the fragment is not attached, so invoke only after
        // attachment.
        return when (kind) { 0 -> this.fragment.requireActivity().viewModelStore; 1 -> this.fragment.requireActivity().defaultViewModelCreationExtras; else -> this.fragment.requireActivity().defaultViewModelProviderFactory }
    }
    constructor(fragment: HomeFragment, kind: Int) : super(0) {
        this.kind = kind; this.fragment = fragment
    }
}
