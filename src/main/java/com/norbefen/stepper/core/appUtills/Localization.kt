/*
 * Stores the chosen language in default shared preferences and a theme name in a separate "Theme"
 * preferences file. It applies a language to a Context by setting the JVM default locale and
 * updating that context's resources in place. onAttach reads the saved language, falling back to
 * the device language, and setLocale both saves and applies it, so every attach rewrites the
 * stored value.
 */
package com.norbefen.stepper.core.appUtills

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import androidx.annotation.Keep
import java.util.Locale

@Keep
object Localization {
    const val DARK: String = "dark"
    const val LIGHT: String = "light"
    const val SYSTEM_DEFAULT: String = "sd"

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    private fun getPersistedData(context: Context, defaultLanguage: String): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key already yields defaultLanguage, so the "en" fallback covers only a null
        // from getString.
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage) ?: "en"
    }

    fun getLanguage(context: Context): String {
        val language = Locale.getDefault().language
        return getPersistedData(context, language)
    }

    fun getThemeApp(context: Context): String? {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("Theme", Context.MODE_PRIVATE)
        // Falls back to LIGHT when no theme is saved, and putString with null removes the key, so
        // a null theme also reads back as LIGHT.
        return sharedPreferences.getString("ThemeName", LIGHT)
    }

    private fun persist(context: Context, language: String?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString(SELECTED_LANGUAGE, language)
        // apply makes the value visible in memory at once but writes it to disk asynchronously.
        editor.apply()
    }

    fun onAttach(context: Context): Context {
        val lang = Locale.getDefault().language
        return onAttach(context, lang)
    }


    fun onAttach(context: Context, defaultLanguage: String): Context {
        // Example: with nothing saved and device language "de", "de" is persisted and applied. If
        // "fr" was saved earlier, "fr" wins over the device language.
        return setLocale(context, getPersistedData(context, defaultLanguage))
    }

    fun setLocale(context: Context, language: String): Context {
        persist(context, language)
        // Always takes the legacy path, which returns the same context it received rather than a
        // new one.
        return updateResourcesLegacy(context, language)
    }
    fun setThemeApP(context: Context, s: String?){
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("Theme", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("ThemeName", s)
        editor.apply()
    }


    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String?): Context {
        val locale = Locale(language)
        // Changes the process-wide default, so later Locale.getDefault() calls, including
        // onAttach's fallback, see this language.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    @Suppress("deprecation")
    private fun updateResourcesLegacy(context: Context, language: String?): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale

        configuration.setLayoutDirection(locale)
        // The context's Resources object is updated in place, so anything sharing it sees the new
        // locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }
}
