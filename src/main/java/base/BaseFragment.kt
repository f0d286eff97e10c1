/*
 * Keeps the binding from onCreateView until onDestroyView and nulls it there, so a fragment kept
 * alive without its view does not hold the old views; code that runs later must treat binding as
 * nullable.
 */
package base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The fragments' and dialogs' base: inflates the fragment's binding with [bindingInflater], keeps it in
 * [binding] while the view lives, and calls the hooks a fragment overrides, in this order.
 */
abstract class BaseFragment<VB : ViewBinding>(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseDialogFragment() {
    var binding: VB? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attach set to false, because the fragment manager adds the returned root
        // to the container itself.
        val binding = bindingInflater(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, none of the hooks run.
        val binding = binding ?: return
        onBindingCreated(binding)
        initialize(savedInstanceState)
        initViews(savedInstanceState)
        // The Bundle overload of setupViews runs before the binding overload.
        setupViews(savedInstanceState)
        setupViews(binding)
        bindViewModels(savedInstanceState)
        bindObservers(binding)
        bindClickListeners(binding)
        observeData(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, binding reads null until the next onCreateView.
        binding = null
    }

    open fun onBindingCreated(binding: VB) {}

    open fun initialize(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun setupViews(binding: VB) {}

    open fun bindViewModels(savedInstanceState: Bundle?) {}

    open fun bindObservers(binding: VB) {}

    open fun bindClickListeners(binding: VB) {}

    open fun observeData(binding: VB) {}

    /** Starts [cls]; with [defaultData] the screen gets no extras beyond its defaults. */
    fun openActivity(cls: Class<*>, defaultData: Boolean = false) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        startActivity(Intent(requireContext(), cls))
    }
}
