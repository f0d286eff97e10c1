package A0

import android.app.Application
import dagger.hilt.android.internal.managers.ComponentSupplier
import l4.AppComponent

/** Supplies the app's component (kind 19, the only kind the app creates) to the application's component manager. */
class Flow2(private val application: Application, private val kind: Int) : ComponentSupplier {
    override fun get(): Any = AppComponent(application)
}
