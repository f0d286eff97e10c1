/*
 * Routes view-model creation for screens. The activity factory tries AppComponent.viewModel first
 * and asks the delegate only when that returns null, and fragments reuse their activity's factory.
 */
package di

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.internal.GeneratedComponentManager

/** The screens' view-model factory: the app's view models come from the app's component, others from [getActivityFactory]'s delegate. */
object ViewModelFactories {
    @JvmStatic
    fun getActivityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // Throws ClassCastException unless the application is a GeneratedComponentManager whose
        // component is an AppComponent. The component is looked up once per factory.
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        return object : ViewModelProvider.Factory {
            /**
             * For example, StepperViewModel is built from the shared pieces, while a class
             * AppComponent does not list goes to delegate.create with the same extras.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                component.viewModel(modelClass) ?: delegate.create(modelClass, extras)
        }
    }

    /** A fragment's view-model factory: its activity's. */
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = getActivityFactory(fragment.requireActivity(), delegate)

    /** Whether Hilt's fragment getContext fix is off: never, so a detached fragment has no context. */
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context?): Boolean = false
}
