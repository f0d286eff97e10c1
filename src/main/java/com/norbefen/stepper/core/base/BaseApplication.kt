/*
 * Sets up the application: it wraps the base context through Localization, builds its dependency
 * component on demand through an ApplicationComponentManager, and on create runs one-time
 * initialization, registers itself for activity lifecycle callbacks and sets the app-wide night
 * mode from the stored theme. onCreate calls ensureInitialized first, so the component lookup and
 * Application.onCreate happen before the theme is read.
 */
package com.norbefen.stepper.core.base

import di.AppComponentSupplier
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import components.ComponentManagerOwner
import com.norbefen.stepper.core.appUtills.Localization
import androidx.appcompat.app.AppCompatDelegate
import di.AppComponent
import di.ComponentHolder
import datasource.ConfigState

class BaseApplication : Application(), Application.ActivityLifecycleCallbacks, ComponentManagerOwner {

    /**
     * attachBaseContext runs before onCreate, so the context returned by Localization.onAttach
     * becomes the base context that every later resource lookup in the application sees.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Localization.onAttach(base))
    }

    /**
     * Stays false until the first ensureInitialized call and is set before the component is read,
     * so repeat calls skip the lookup.
     */
    var initialized = false

    fun ensureInitialized() {
        if (!initialized) {
            initialized = true

            // Obtains the config state from the application component on first start.
            val configState = (componentManager.generatedComponent() as AppComponent)
                .configStateProvider.get()
        }

        // This sits outside the guard, so each call to ensureInitialized reaches
        // Application.onCreate, not only the first.
        super.onCreate()
    }

    /**
     * Built when the application object is constructed, so generatedComponent and
     * ensureInitialized can both read the component from it.
     */
    val componentManager = ApplicationComponentManager(AppComponentSupplier(this, 19))


    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        ensureInitialized()
        registerActivityLifecycleCallbacks(this)

        // For example, a stored DARK gives MODE_NIGHT_YES, and any value other than LIGHT or DARK
        // follows the system setting.
        AppCompatDelegate.setDefaultNightMode(
            when (Localization.getThemeApp(this)) {
                Localization.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                Localization.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                Localization.SYSTEM_DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    /**
     * Every lifecycle callback below has an empty body, so the registration in onCreate currently
     * reacts to no activity event.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


}
