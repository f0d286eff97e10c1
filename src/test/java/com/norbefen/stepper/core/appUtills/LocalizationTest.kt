/*
 * Checks that Localization stores the theme and language for the application and reads them back,
 * and that onAttach applies the stored language.
 */
package com.norbefen.stepper.core.appUtills

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun themeIsKeptAndReadBack() {
        // Nothing is stored yet, so the default LIGHT comes back.
        assertEquals(Localization.LIGHT, Localization.getThemeApp(context))
        Localization.setThemeApP(context, Localization.DARK)
        assertEquals(Localization.DARK, Localization.getThemeApp(context))
    }

    @Test
    fun chosenLanguageIsKeptAndAppliedOnAttach() {
        Localization.setLocale(context, "fr")
        assertEquals("fr", Localization.getLanguage(context))
        // "en" is passed as the default, yet the returned context uses "fr", the stored choice.
        val attached = Localization.onAttach(context, "en")
        assertEquals("fr", attached.resources.configuration.locale.language)
    }
}
