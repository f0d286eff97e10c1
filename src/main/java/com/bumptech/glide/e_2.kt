package com.bumptech.glide

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.internal.GeneratedComponentManager
import l4.AppComponent

/** The screens' view-model factory: the app's view models come from the app's component, others from [f]'s delegate. */
object e_2 {
    @JvmStatic
    fun f(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                component.viewModel(modelClass) ?: delegate.create(modelClass, extras)
        }
    }
}
