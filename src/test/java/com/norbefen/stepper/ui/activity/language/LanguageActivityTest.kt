/*
 * Checks the two language screens. The onboarding LanguageActivity saves a choice and opens
 * MainActivity. SelectLanguageActivity from settings applies a choice and finishes. After each
 * Done, Localization.getLanguage reads back the stored code.
 */
package com.norbefen.stepper.ui.activity.language

import com.norbefen.stepper.core.appUtills.Localization
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    @Test
    fun pickedLanguageIsSavedAndOnboardingOpens() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.binding.languageRecycler
        // The RecyclerView is sized and laid out by hand. Without a layout pass it has no view
        // holders, and position 3 would be null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.binding.doneButton.performClick()
        ShadowLooper.idleMainLooper()
        // The row at position 3 saves "es".
        assertEquals("es", Localization.getLanguage(activity))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingOnWithoutPickingKeepsTheFirstLanguage() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        activity.binding.doneButton.performClick()
        ShadowLooper.idleMainLooper()
        // With no row tapped, "en" is saved.
        assertEquals("en", Localization.getLanguage(activity))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun doneWithoutPickingKeepsTheCurrentLanguage() {
        // A locale set before opening survives Done on both screens when nothing is picked: "fr"
        // here, "de" on the settings screen.
        Localization.setLocale(RuntimeEnvironment.getApplication(), "fr")
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        activity.binding.doneButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("fr", Localization.getLanguage(activity))
        Localization.setLocale(activity, "de")
        val settings = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        settings.binding.doneButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("de", Localization.getLanguage(settings))
    }

    @Test
    fun settingsLanguageScreenAppliesTheChoiceAndCloses() {
        val activity = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        // Setting selectedIndex stands in for tapping a row; index 4 gives "fr".
        activity.selectedIndex = 4
        activity.binding.doneButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("fr", Localization.getLanguage(activity))
        assertEquals(true, activity.isFinishing)
    }
}
