/*
 * Checks the settings tab's step goal, first-day and theme dialogs from tap to stored value. JUnit
 * makes a new instance for every test, so the field initializers start a fresh Home with the
 * standard returning user and open its settings tab before each test body runs. A dialog is opened
 * by tapping its row and waiting until it is resumed. Its picker is moved with scroll, and the
 * stored profile is read back on a background thread. Each test then checks the settings row and
 * Home's steps tab, or, for the theme, the recreated activity.
 */
package app.history

import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatDelegate
import com.norbefen.stepper.R
import com.norbefen.stepper.component
import com.norbefen.stepper.onIo
import com.norbefen.stepper.openDialog
import com.norbefen.stepper.settingsTab
import com.norbefen.stepper.startHome
import com.norbefen.stepper.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.DayPickerFragment
import ui.dialog.ThemeDialog
import ui.dialog.StepGoalFragment

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val homeScreen = startHome()
    private val home = homeScreen.get()
    private val settings = settingsTab(home)
    private val rows = settings.binding!!
    private val dialogs = settings.childFragmentManager
    /**
     * This is a getter, not a stored value, so every read queries the repository again and sees
     * writes made since the last read.
     */
    private val profile get() = onIo { component().personalRepository.getPersonal() }

    @Test
    fun stepGoalConfirmedAsShownIsKeptAndAnotherIsShownOnSettingsAndHome() {
        var goal = openDialog<StepGoalFragment>(rows.btnStepGoal, dialogs, "WeightDialoge")
        // The dialog opens on the stored goal 8000 at picker index 7. Index 11 below yields 12000,
        // so each index is worth 1000 steps.
        waitFor { goal.binding!!.numberPicker.value == 7 } // 8000
        goal.binding!!.btnOk.performClick()
        waitFor { !goal.isAdded }
        // Confirming without moving the picker still writes the goal.
        assertEquals(8000, profile.stepGoals)

        goal = openDialog(rows.btnStepGoal, dialogs, "WeightDialoge")
        waitFor { goal.binding!!.numberPicker.value == 7 }
        scroll(goal.binding!!.numberPicker, 11)
        goal.binding!!.btnOk.performClick()
        waitFor { rows.stepGoalText.text.toString() == "12000" }
        home.binding.bottomNavigation.selectedItemId = R.id.steps
        // Home's steps tab is a separate fragment, and its goal text must end with the new value.
        waitFor { home.stepsLazy.value.binding!!.goalText.text.endsWith(":12000") }
    }

    @Test
    fun firstDayConfirmedAsShownIsKeptAndAnotherIsShownOnSettingsAndHome() {
        var day = openDialog<DayPickerFragment>(rows.btnFirstDay, dialogs, "DayDialoge")
        // Monday sits at picker index 1. Confirming it stores 2, which is Calendar.MONDAY.
        waitFor { day.binding!!.numberPicker.value == 1 } // Monday
        day.binding!!.btnOk.performClick()
        waitFor { !day.isAdded }
        assertEquals(2, profile.firstDay)

        day = openDialog(rows.btnFirstDay, dialogs, "DayDialoge")
        waitFor { day.binding!!.numberPicker.value == 1 }
        scroll(day.binding!!.numberPicker, 3)
        day.binding!!.btnOk.performClick()
        // Index 3 is Wednesday. Home's first day label then becomes "W", so its week row starts
        // from the chosen day.
        waitFor { rows.firstDayText.text.toString() == "Wednesday" }
        home.binding.bottomNavigation.selectedItemId = R.id.steps
        waitFor { home.stepsLazy.value.binding!!.dayLabel1.text.toString() == "W" }
    }

    @Test
    fun pickedThemeIsAppliedAndKept() {
        val theme = openDialog<ThemeDialog>(rows.btnDarkMode, dialogs, "DarkMode")
        // The choice takes effect only when saveText is tapped.
        theme.binding!!.radioDark.performClick()
        theme.binding!!.saveText.performClick()
        waitFor { !theme.isAdded }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Home is rebuilt in the night theme; its settings tab shows the choice and the dialog opens on it.
        val rebuilt = settingsTab(homeScreen.get())
        // AppCompatDelegate.setDefaultNightMode recreates started AppCompat activities, and the
        // controller now hands out the new instance.
        assertTrue(homeScreen.get() !== home)
        assertEquals(home.getString(R.string.darkMode), rebuilt.binding!!.themeText.text.toString())
        // When reopened, the dialog starts with the dark option checked, read from what was
        // stored.
        assertTrue(openDialog<ThemeDialog>(rebuilt.binding!!.btnDarkMode, rebuilt.childFragmentManager, "DarkMode").binding!!.radioDark.isChecked)
    }

    /** As a finger turns the wheel: the picker moves and tells its listener. */
    private fun scroll(picker: NumberPicker, to: Int) {
        val from = picker.value
        // Setting value in code does not call the picker's OnValueChangeListener, so the listener
        // is called by hand with the old and new values.
        picker.value = to
        shadowOf(picker).onValueChangeListener.onValueChange(picker, from, to)
    }
}
