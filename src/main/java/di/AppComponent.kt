/*
 * Acts as the app's single object graph. Each shared piece is built lazily on first access, so the
 * database, settings store and config state exist only once a caller asks for them. The
 * repositories and the previous-day use case all take their DAOs from the one database. The
 * service side reaches the same instances through SingletonComponentImpl, which reads them back
 * from this object. View models are not cached here: viewModel builds a new one on each call, and
 * the screens' factory uses its delegate when viewModel returns null.
 */
package di

import android.app.Application
import app.ads2.BillingViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.ui.viewModel.PremiumViewModel
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import datasource.ConfigState
import javax.inject.Provider
import app.reminder.CheckEventInjector
import app.reminder.PreviousDayUseCase
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import prefs.PrefsStore
import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import com.norbefen.stepper.ui.viewModel.ReminderViewModel
import com.norbefen.stepper.ui.viewModel.UserViewModel
import domain.SetRankDateUseCase
import repository.PremiumRepository
import stepper.dao.StepperDeleter
import stepper.dao.StepperWriter
import repository.PersonalRepository
import repository.PrefsStorage
import repository.RankRepository
import repository.StepperRepository

/** The code's name for the app's component. */
interface ComponentHolder

/**
 * The app's component, written by hand where Hilt would generate it: it creates the database, the
 * repositories, the settings store and the ads state once per app, and the app's view models from them.
 */
class AppComponent(val application: Application) : ComponentHolder, GeneratedComponent, ServiceComponentBuilderEntryPoint, ReceiverInjector, CheckEventInjector,
    app.history.HistoryComponent_GeneratedInjector {
    /**
     * Kotlin's default lazy is synchronized, so first reads from a screen and from the service at
     * the same time still call DbProvider.appDb only once.
     */
    val database by lazy { DbProvider.appDb(application) }
    val prefsStore by lazy { PrefsStore(PrefsStorage(application)) }
    val configState by lazy { ConfigState(prefsStore) }
    /**
     * Because configState is read only inside get(), ConfigState and the settings store behind it
     * stay unbuilt until a caller asks for them.
     */
    val configStateProvider = Provider { configState }
    /**
     * This is a getter, not a field, so each read calls getInstance, which returns Firebase's
     * default instance.
     */
    val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    val personalRepository by lazy { PersonalRepository(database.getPersonalDao()) }
    val rankRepository by lazy { RankRepository(database.getRankDao()) }
    val stepperRepository by lazy { StepperRepository(database.getDailyStepDao()) }
    val singletonComponent by lazy { SingletonComponentImpl(this) }
    val previousDayData by lazy { PreviousDayUseCase(database.getDailyStepDao()) }

    /**
     * Every call returns a new builder, but all builders share the one singletonComponent.
     */
    override fun serviceComponentBuilder() = ServiceComponentImpl.Builder(singletonComponent)
    val billing by lazy { BillingViewModel(application) }
    val premiumRepository by lazy { PremiumRepository(billing) }

    /** The app's view model of [modelClass], or null for a class that is not the app's. */
    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(modelClass: Class<T>): T? = when (modelClass) {
        // Each call builds a new mapper, writer and use case, so only the repositories, settings,
        // config and billing objects are shared between view models.
        StepperViewModel::class.java -> StepperViewModel(prefsStore, personalRepository, rankRepository, StepperMapper(25), configState, billing, premiumRepository)
        PremiumViewModel::class.java -> PremiumViewModel(configState, premiumRepository, billing, prefsStore)
        HomeViewModel::class.java -> HomeViewModel(prefsStore, personalRepository, stepperRepository.dao, StepperMapper(25), StepperWriter(stepperRepository, 0), SetRankDateUseCase(rankRepository), StepperDeleter(stepperRepository), configState, prefsStore.preferences, premiumRepository, billing)
        RankingViewModel::class.java -> RankingViewModel(stepperRepository.dao, personalRepository, rankRepository, StepperWriter(stepperRepository, 0), SetRankDateUseCase(rankRepository), prefsStore, configState)
        ReminderViewModel::class.java -> ReminderViewModel(prefsStore)
        UserViewModel::class.java -> UserViewModel(SetRankDateUseCase(rankRepository), personalRepository, prefsStore.preferences)
        else -> null
    } as T?
}
