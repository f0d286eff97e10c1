/*
 * Lets the user pick the app language from a vertical list, applies it through Localization and
 * then opens MainActivity. onViewBound builds the rows from two parallel string arrays,
 * language_names_display and language_code, finds the stored language's code to preselect and
 * scroll to its row, and hands the rows to the adapter. A tap on a row only overwrites
 * selectedIndex. applySelectedLanguage later uses that index to look up the same code array.
 * onCreate attaches the component manager's saved-state holder when the application is a
 * ComponentManagerOwner, and onDestroy releases the ad references and the holder's extras.
 */
package com.norbefen.stepper.ui.activity.language

import adapters.AppLanguageAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Localization
import com.norbefen.stepper.data.model.LanguageModel
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import components.ComponentManagerOwner
import com.norbefen.stepper.databinding.ActivityLanguageBinding
import holders.ExtrasHolder
import app.achievement.ActivityContextListener
import kotlinx.coroutines.launch
import languagescreen.LanguageActions
import app.ui.update.LanguageLifecycleCollector
import languagescreen.LanguageBackCallback
import managers.ActivityComponentManager
import analytics.AnalyticsScreen
import app.utils.AppUtils

/** Activity for selecting language. */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate),
    ComponentManagerOwner {

    /**
     * Set only in onCreate, and only when the application is a ComponentManagerOwner; otherwise it
     * stays null, so the release below uses a safe call.
     */
    var savedStateHandleHolder: ExtrasHolder? = null

    /**
     * Volatile so the unlocked null check in componentManager sees a manager that another thread
     * has already published.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    /**
     * Only used as the monitor for the double-checked creation in componentManager.
     */
    val componentManagerLock = Any()

    var injected = false

    init {
        // The listener runs once the activity's context becomes available during creation, ahead
        // of any binding callbacks.
        addOnContextAvailableListener(ActivityContextListener(this, 12))
    }

    /** List of available languages. */
    val languages = mutableListOf<LanguageModel>()
    /**
     * The current language's row once the list is built (0 when none matches), then the tapped
     * row, so applySelectedLanguage keeps the current language when no row is tapped.
     */
    var selectedIndex : Int = INITIAL_INDEX
    /**
     * Held so onDestroy can destroy it before the activity goes away.
     */
    var nativeAd : NativeAd? = null

    /** Lazy adapter for RecyclerView. */
    val adapter by lazy {
        // The click only records the row; the locale does not change until applySelectedLanguage
        // runs.
        AppLanguageAdapter(itemClick = { position -> selectedIndex = position })
    }

    /**
     * Resolved through the defaultViewModelProviderFactory override below, so the wrapped factory
     * decides how StepperViewModel is built.
     */
    val viewModel by viewModels<StepperViewModel>()

    /** Creates the component manager once, guarded by [componentManagerLock]. */
    fun componentManager(): ActivityComponentManager {
        // The first check skips the lock once the manager exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // The field is only ever assigned a new manager, never reset, so after the block it is
        // non-null.
        return activityComponentManager!!
    }

    /**
     * Runs the base class's onDestroy and then drops the holder's extras; onDestroy calls it last,
     * after the ad cleanup.
     */
    fun releaseSavedStateHandle() {
        super.onDestroy()
        savedStateHandleHolder?.extras = null
    }

    /**
     * Creates the component manager on first use if onCreate has not already done so.
     */
    override fun componentManagerOwnerState(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the platform's default factory, so every viewModels lookup in this activity goes
     * through di.ViewModelFactories.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The native ad and the view model's reference to the screen ad are released before the base
     * teardown in releaseSavedStateHandle.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        viewModel.setLanguageScreenAd(null)
        releaseSavedStateHandle()
    }

    /**
     * The language code is read from language_code at selectedIndex, for example the third code
     * when row 2 was tapped. Rows are built from the same arrays, so a tapped position stays in
     * range as long as both arrays have equal length.
     */
    fun applySelectedLanguage() {
        viewModel.setLanguageScreenAd(null)
        val languageCodes = resources.getStringArray(R.array.language_code)
        val languageCode = languageCodes[selectedIndex]
        Localization.setLocale(this, languageCode)
        // This activity is not finished here, so it stays on the back stack under MainActivity.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerOwner) {
            val holder = componentManager().savedStateHandleHolder()
            savedStateHandleHolder = holder
            // Only when the holder reports itself invalid does it get the default creation extras,
            // so view models created later can read them.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onBindingCreated(binding: ActivityLanguageBinding) {

        // Bound to this activity as lifecycle owner, so the callback is only active while the
        // activity is at least started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, LanguageBackCallback(enabled = true))

        // The safe-click wrapper routes the done button to LanguageActions with this activity.
        AppUtils.setSafeClickListener(binding.doneButton, LanguageActions(this, 1))
    }

    override fun onViewBound(binding: ActivityLanguageBinding) {
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(
            block = LanguageLifecycleCollector(activity = this, binding = binding)
        )
        val context = applicationContext

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val recyclerView = binding.languageRecycler

        recyclerView.apply {
            this.layoutManager = layoutManager
            // Rows do not change the list's own size, so the RecyclerView can skip remeasuring on
            // adapter updates.
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            adapter = this@LanguageActivity.adapter
        }


        val currentLanguage = Localization.getLanguage(this)
        val displayNames = resources.getStringArray(R.array.language_names_display)
        val languageCodes = resources.getStringArray(R.array.language_code)
        // indexOf is an exact, case-sensitive match that gives -1 when nothing matches. Then
        // selectedIndex keeps 0. For example, a stored "fr" with codes en, fr gives 1.
        val initialIndex = languageCodes.indexOf(currentLanguage)
        if (initialIndex >= 0) selectedIndex = initialIndex

        // Iterates over the display names, so language_code needs at least as many entries or
        // languageCodes[i] throws.
        for (i in displayNames.indices) {
            val displayName = displayNames[i]
            val languageCode = languageCodes[i]
            if (currentLanguage.equals(languageCodes[i], ignoreCase = true)) {
                // Each model gets initialIndex, the current language's row, rather than its own
                // position.
                languages.add(LanguageModel(displayName, languageCode, initialIndex))
            } else {
                languages.add(LanguageModel(displayName, languageCode, initialIndex))
            }
        }
        adapter.setItems(languages)
        // When the stored code was found, this brings its row into view.
        recyclerView.scrollToPosition(initialIndex)
    }


    override fun onBindingFinished(savedInstanceState: Bundle?) {
        // Tracked after binding has finished, once per onBindingFinished call.
        AppUtils.trackScreen(this, AnalyticsScreen.LANGUAGE_SCREEN)
    }
    companion object {
        const val INITIAL_INDEX = 0
    }


}
