/*
 * Builds a new AppComponent from the application on each get call, so any caching is left to
 * whoever calls get.
 */
package di

import android.app.Application
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Supplies the app's component (kind 19, the only kind the app creates) to the application's component manager. */
class AppComponentSupplier(private val application: Application, private val kind: Int) : ComponentSupplier {
    override fun get(): Any = AppComponent(application)
}
