package l4

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import datasource.ConfigState
import javax.inject.Provider
import model.ExtrasHolder
import prefs.PrefsStore
import repository.PersonalRepository
import repository.PrefsStorage
import repository.RankRepository
import repository.StepperRepository
import stepper.dao.StepperWriter

/** The code's name for the app's component. */
interface ComponentHolder

/**
 * The app's component, written by hand where Hilt would generate it: it creates the database, the
 * repositories, the settings store and the ads state once per app, and the app's view models from them.
 */
class AppComponent(val application: Application) : ComponentHolder {
    val database by lazy { DbProvider.appDb(application) }
    val prefsStore by lazy { PrefsStore(PrefsStorage(application)) }
    val configState by lazy { ConfigState() }
    val configStateProvider = Provider { configState }
    val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    val personalRepository by lazy { PersonalRepository(database.getStepDao()) }
    val rankRepository by lazy { RankRepository(database.getGoalDao()) }
    val stepperRepository by lazy { StepperRepository(database.getEventDao()) }

    /** The app's view model of [modelClass], or null for a class that is not the app's. */
    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(modelClass: Class<T>): T? = when (modelClass) {
        RankingViewModel::class.java -> RankingViewModel(stepperRepository.dao, personalRepository, rankRepository, StepperWriter(stepperRepository, 0), ExtrasHolder(rankRepository), prefsStore, configState)
        else -> null
    } as T?
}
