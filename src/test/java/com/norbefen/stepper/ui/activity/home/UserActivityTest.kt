/*
 * Opens the profile screen from Home's settings tab and edits gender, weight and height through
 * their dialogs. Each test checks that the saved value shows on the screen without reopening it.
 * The values start as Male, 70 and 170. waitFor polls, because the dialogs fill and the screen
 * updates only after asynchronous work.
 */
package com.norbefen.stepper.ui.activity.home

import com.norbefen.stepper.R
import com.norbefen.stepper.openDialog
import com.norbefen.stepper.settingsTab
import com.norbefen.stepper.startHome
import com.norbefen.stepper.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.GenderDialog
import ui.dialog.HeightDialog
import ui.dialog.WeightFragment

/** The profile screen, opened from Home's settings tab; each value saved in its dialog shows on the screen at once. */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own Home and profile screen.
     */
    private val profile: UserActivity = startHome().get().let { home ->
        settingsTab(home).binding!!.btnProfile.performClick()
        Robolectric.buildActivity(UserActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun genderSavedShowsAtOnce() {
        waitFor { profile.binding.genderText.text.toString() == profile.getString(R.string.Male) }
        val gender = openDialog<GenderDialog>(profile.binding.genderRow, profile.supportFragmentManager, "GenderDialoge")
        waitFor { gender.userId == 1L } // the profile row's id, which the save updates
        gender.binding!!.femaleButton.performClick()
        // secondText commits the choice, as the profile text turning to Female shows.
        gender.binding!!.secondText.performClick()
        waitFor { profile.binding.genderText.text.toString() == profile.getString(R.string.Female) }
    }

    @Test
    fun weightSwitchedToPoundsShowsAtOnce() {
        val weight = openDialog<WeightFragment>(profile.binding.weightRow, profile.supportFragmentManager, "WeightDialoge")
        // The dialog first shows the stored 70 in kilograms.
        waitFor { weight.binding!!.etWeight.text.toString() == "70" }
        weight.binding!!.tvLbs.performClick()
        weight.binding!!.btnSave.performClick()
        // 70 kg × 2.205 = 154.35, shown as "154 lb".
        waitFor { profile.binding.weightText.text.toString() == "154 lb" }
    }

    @Test
    fun poundsSwitchedToKilogramsAddNothing() {
        val weight = openDialog<WeightFragment>(profile.binding.weightRow, profile.supportFragmentManager, "WeightDialoge")
        waitFor { weight.binding!!.etWeight.text.toString() == "70" }
        weight.binding!!.tvLbs.performClick()
        weight.binding!!.etWeight.setText("150")
        weight.binding!!.tvKg.performClick()
        assertEquals("68", weight.binding!!.etWeight.text.toString()) // 150 / 2.205 = 68.03
    }

    @Test
    fun heightInCentimetresShowsAtOnce() {
        val height = openDialog<HeightDialog>(profile.binding.heightRow, profile.supportFragmentManager, "HeightDialoge")
        // The dialog opens on the stored 170, which 182 then replaces.
        waitFor { height.binding!!.editCentimeter.text.toString() == "170" }
        height.binding!!.editCentimeter.setText("182")
        height.binding!!.cmButton.performClick() // the dialog's save
        waitFor { profile.binding.heightText.text.toString() == "182 cm" }
    }
}
