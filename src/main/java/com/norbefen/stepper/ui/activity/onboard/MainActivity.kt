/*
 * Hosts a screen whose next button and back press are each handed to onboarding handlers together
 * with the binding. Its view state is collected by a coroutine started in onViewBound. It gets
 * StepperViewModel through viewModels and the wrapped factory. On destroy it clears the view
 * model's main-screen ad, destroys its own native ad and only then runs the base teardown through
 * clearBinding. Creating the component manager and linking the saved-state holder follow the same
 * pattern as the other activities.
 */
package com.norbefen.stepper.ui.activity.onboard

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import components.ComponentManagerOwner
import com.norbefen.stepper.databinding.ActivityMainBinding
import holders.ExtrasHolder
import app.achievement.ActivityContextListener
import kotlinx.coroutines.launch
import managers.ActivityComponentManager
import app.onboard.BackPressCallback
import app.onboard.repeatOnStartedSuspend
import app.onboard.ActionFunction
import app.utils.AppUtils

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    ComponentManagerOwner {
    /**
     * Only set in onCreate when the application is a ComponentManagerOwner.
     */
    var savedStateHandleHolder: ExtrasHolder? = null

    /**
     * Volatile so the unlocked check below sees a manager published by another thread.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        // Registered before creation so it runs as soon as the context becomes available.
        addOnContextAvailableListener(ActivityContextListener(this, 14))
    }

    /**
     * Destroyed in onDestroy after the view model's reference to the screen ad is cleared.
     */
    var nativeAd : NativeAd? = null
    val viewModel by viewModels<StepperViewModel>()

    /** Creates the component manager once, guarded by [componentManagerLock]. */
    fun componentManager(): ActivityComponentManager {
        // The lock is only taken while the manager is still null, and the inner check stops a
        // second manager from being created by a racing thread.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Despite the name, runs the base class's onDestroy and then drops the holder's extras;
     * onDestroy calls it after the ad cleanup.
     */
    fun clearBinding() {
        super.onDestroy()
        savedStateHandleHolder?.extras = null
    }

    override fun componentManagerOwnerState(): Any {
        return componentManager().generatedComponent()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerOwner) {
            val holder = componentManager().savedStateHandleHolder()
            savedStateHandleHolder = holder
            // Only an invalid holder receives the default creation extras.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared view model's ad before the native ad is destroyed, then the base
        // teardown runs last.
        viewModel.setMainScreenAd(null)
        nativeAd?.destroy()
        clearBinding()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)



    override fun onBindingCreated(binding: ActivityMainBinding) {

        // The next button gets the activity and the binding through ActionFunction, wrapped in the
        // safe-click listener.
        AppUtils.setSafeClickListener(binding.nextButton, ActionFunction(0, this, binding))

        // Tied to this lifecycle owner, so the callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this,binding))


    }
    override fun onViewBound(binding: ActivityMainBinding){
        // Launched in lifecycleScope, so the collection stops when the activity is destroyed.
        lifecycleScope.launch(
            block = { repeatOnStartedSuspend(binding) }
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
