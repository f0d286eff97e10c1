/*
 * Wraps AppComponent's lazy pieces in Providers for the service. Each get reads the property, so
 * the first call builds the piece and later calls return the same instance.
 */
package di

import javax.inject.Provider

/** The app-wide pieces the service is built from, taken from the app's component. */
class SingletonComponentImpl(val appComponent: AppComponent) {
    val mainRepositoryProvider = Provider { appComponent.personalRepository }
    val syncRepositoryProvider = Provider { appComponent.personalRepository }
    val preferenceUseCaseProvider = Provider { appComponent.prefsStore }
    val stepRepositoryProvider = Provider { appComponent.stepperRepository }
    val rankRepositoryProvider = Provider { appComponent.rankRepository }
}
