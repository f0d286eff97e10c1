/*
 * Every screen inherits this onCreate. The binding is created and set as content before any hook
 * runs, so every hook can read binding. The hooks are empty, and a screen overrides only those it
 * needs.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The screens' base: inflates the screen's binding with [bindingInflater], shows it, then calls the hooks a
 * screen overrides, in this order.
 */
abstract class BaseActivity<VB : ViewBinding>(val bindingInflater: (LayoutInflater) -> VB) : AppCompatActivity() {
    private var _binding: VB? = null

    /**
     * If this is read before onCreate has set the binding, the !! throws NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    fun requireBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView supplies the window's container.
        val binding = bindingInflater(layoutInflater)
        _binding = binding
        setContentView(binding.root)
        onBindingCreated(binding)
        onViewBound(binding)
        // observeState runs with the binding as its receiver, after the two binding hooks and
        // before the five Bundle hooks.
        binding.observeState()
        bindViewModels(savedInstanceState)
        bindViews(savedInstanceState)
        setupViews(savedInstanceState)
        onContentReady(savedInstanceState)
        onBindingFinished(savedInstanceState)
    }

    open fun onBindingCreated(binding: VB) {}

    open fun onViewBound(binding: VB) {}

    open fun VB.observeState() {}

    open fun bindViewModels(savedInstanceState: Bundle?) {}

    open fun bindViews(savedInstanceState: Bundle?) {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun onContentReady(savedInstanceState: Bundle?) {}

    open fun onBindingFinished(savedInstanceState: Bundle?) {}

    fun finishWithResumeSkip() = finish()
}
