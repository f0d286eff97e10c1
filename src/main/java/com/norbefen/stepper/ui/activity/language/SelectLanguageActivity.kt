/*
 * Shows the same language list as LanguageActivity, built from language_names_display and
 * language_code, but does all view setup in onBindingFinished. The stored language falls back to
 * "en" when Localization returns null. Its code is matched to preselect and scroll to a row. Taps
 * store the row in selectedIndex, and the back and done buttons are both handed to
 * LanguageSelectionActions with this activity and different numbers. onCreate and onDestroy attach
 * and then clear the saved-state holder's extras, as in the other activities.
 */
package com.norbefen.stepper.ui.activity.language

import adapters.AppLanguageAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Localization
import com.norbefen.stepper.data.model.LanguageModel
import components.ComponentManagerOwner
import com.norbefen.stepper.databinding.ActivitySelectLanguageBinding
import holders.ExtrasHolder
import app.achievement.ActivityContextListener
import app.ui.update.LanguageSelectionActions
import managers.ActivityComponentManager
import app.utils.AppUtils

class SelectLanguageActivity :
    BaseActivity<ActivitySelectLanguageBinding>(ActivitySelectLanguageBinding::inflate),
    ComponentManagerOwner {

    /**
     * Stays null unless onCreate finds the application is a ComponentManagerOwner.
     */
    var savedStateHandleHolder: ExtrasHolder? = null

    /**
     * Volatile so the unlocked check in componentManager sees a manager created on another thread.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        // Registered in the initializer so it is in place before the context becomes available
        // during creation.
        addOnContextAvailableListener(ActivityContextListener(this, 13))
    }

    /**
     * Filled once in onBindingFinished and passed to the adapter.
     */
    val languages = mutableListOf<LanguageModel>()
    /**
     * The current language's row once the list is built (0 when none matches), then the tapped row.
     */
    var selectedIndex : Int = INITIAL_INDEX

    val adapter by lazy {
        // The click records the position only; nothing else happens on a tap.
        AppLanguageAdapter(itemClick = { position -> selectedIndex = position })
    }

    /** Creates the component manager once, guarded by [componentManagerLock]. */
    fun componentManager(): ActivityComponentManager {
        // Double-checked: the inner check keeps threads that raced past the first check from
        // creating a second manager.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        // Safe to unwrap because the field is only assigned, never cleared.
        return activityComponentManager!!
    }

    override fun componentManagerOwnerState(): Any {
        return componentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerOwner) {
            val holder = componentManager().savedStateHandleHolder()
            savedStateHandleHolder = holder
            // Default creation extras are stored only when the holder reports itself invalid.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        // Base teardown runs first, then the holder's extras are dropped.
        super.onDestroy()
        savedStateHandleHolder?.extras = null
    }

    /**
     * The default factory is wrapped by di.ViewModelFactories, so any view model this activity
     * requests goes through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    override fun onBindingFinished(savedInstanceState: Bundle?) {
        // requireBinding is used because this callback receives only the saved state, not the
        // binding.
        val binding = requireBinding()
        val context = applicationContext

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val recyclerView = binding.languageRecycler


        recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            adapter = this@SelectLanguageActivity.adapter
        }


        // A null stored language falls back to "en", which is then matched against language_code
        // like any other code.
        val currentLanguage = Localization.getLanguage(this) ?: "en"
        val displayNames = resources.getStringArray(R.array.language_names_display)
        val languageCodes = resources.getStringArray(R.array.language_code)
        // Exact, case-sensitive lookup; -1 when not found, in which case selectedIndex stays at
        // INITIAL_INDEX.
        val initialIndex = languageCodes.indexOf(currentLanguage)
        if (initialIndex >= 0) selectedIndex = initialIndex

        // language_code must be at least as long as language_names_display, or the index into it
        // throws.
        for (i in displayNames.indices) {
            val displayName = displayNames[i]
            val languageCode = languageCodes[i]
            if (currentLanguage.equals(languageCodes[i], ignoreCase = true)) {
                // Every row carries initialIndex, the current language's row.
                languages.add(LanguageModel(displayName, languageCode, initialIndex))
            } else {
                languages.add(LanguageModel(displayName, languageCode, initialIndex))
            }
        }
        adapter.setItems(languages)
        // Scrolls the list to the current language's row when it was found.
        binding.languageRecycler.scrollToPosition(initialIndex)
        // Both buttons use the same action class, told apart only by the number passed with this
        // activity.
        AppUtils.setSafeClickListener(binding.backButton, LanguageSelectionActions(this, 1))
        AppUtils.setSafeClickListener(binding.doneButton, LanguageSelectionActions(this, 2))
    }


    companion object {
        const val INITIAL_INDEX = 0
    }

}
