/*
 * Lets Hilt's service machinery build a component for any service. The builder does not look at
 * which service it is given, so every service's component wraps the same SingletonComponentImpl.
 */
package di

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import worker.StepperServiceInjector

/** A service's component (what Hilt's ServiceComponentManager builds): it reaches the app-wide pieces. */
class ServiceComponentImpl(val singletonComponent: SingletonComponentImpl) : ServiceComponent, StepperServiceInjector {
    class Builder(val singletonComponent: SingletonComponentImpl) : ServiceComponentBuilder {
        /**
         * Returns the same builder and does not keep the service.
         */
        override fun service(service: Service): ServiceComponentBuilder = this

        override fun build(): ServiceComponent = ServiceComponentImpl(singletonComponent)
    }
}
