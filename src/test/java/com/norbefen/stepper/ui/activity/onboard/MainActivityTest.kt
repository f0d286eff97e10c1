/*
 * Runs onboarding in MainActivity from an empty database: the gender page, then the height and
 * weight page, then Next. Most tests wait for HomeActivity to start, then read the saved profile
 * row. The bad-input test checks that the page stays and nothing is written. Pages are found as
 * the NavHostFragment's current child, and all database work goes through db(), which blocks on
 * Dispatchers.IO.
 */
package com.norbefen.stepper.ui.activity.onboard

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.AppDb
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.databinding.FragmentGenderBinding
import com.norbefen.stepper.databinding.FragmentHeightBinding
import com.norbefen.stepper.databinding.DialogeHeightBinding
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.home.UserActivity
import com.norbefen.stepper.ui.fragment.onboard.GenderFragment
import com.norbefen.stepper.ui.fragment.onboard.HeightFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ui.dialog.HeightDialog

/** Onboarding as a first-time user goes through it: gender, then height and weight, then Next. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The app's database, read and cleared off the main thread as Room requires. */
    private fun <T> db(block: AppDb.() -> T) = runBlocking(Dispatchers.IO) { DbProvider.appDb(app).block() }
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Before
    fun emptyDatabase() = db { clearAllTables() }

    /**
     * The NavHostFragment's first child is the page now shown.
     */
    private fun page() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.first()

    /** Picks [female] or male, goes Next, fills the height screen through [fill], then taps Next. */
    private fun onboard(female: Boolean, fill: FragmentHeightBinding.() -> Unit) {
        val gender = (page() as GenderFragment).binding as FragmentGenderBinding
        (if (female) gender.firstButton else gender.secondButton).performClick()
        activity.binding.nextButton.performClick()
        // This runs the navigation, so page() then finds HeightFragment.
        ShadowLooper.idleMainLooper()
        ((page() as HeightFragment).binding as FragmentHeightBinding).fill()
        activity.binding.nextButton.performClick()
    }

    private fun waitUntil(done: () -> Boolean) {
        // This is up to 100 rounds of idling the main looper and sleeping 50 ms, about five
        // seconds, before failing with AssertionError.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    private fun waitForHome() {
        // peek leaves the intent recorded, so nextStartedActivity still returns it for the class
        // check.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun femaleIn170CmAnd60KgIsSavedAndHomeOpens() {
        onboard(true) {
            editCentimeter.setText("170")
            weightInput.setText("60")
        }
        waitForHome()
        val row = db { getPersonalDao().getPersonal() }!!
        // Units are stored as the lowercase words "centimeter" and "kg", with height as a double
        // and weight as an int.
        assertEquals(listOf("Female", 170.0, "centimeter", 60, "kg"), listOf(row.gender, row.height, row.heightUnit, row.weight, row.weightUnit))
    }

    @Test
    fun feetInchesAndPoundsReadBackAsEntered() {
        onboard(false) {
            feetButton.performClick()
            editFeet.setText("5")
            editInch.setText("10")
            lbsButton.performClick()
            weightInput.setText("150")
        }
        waitForHome()
        // The profile screen and its height dialog read the row back; the dialog stores 5 ft 1 in in its turn.
        val profile = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        val texts = profile.binding
        waitUntil { texts.heightText.text.toString() == "5 ft 10 in" }
        assertEquals("150 lb", texts.weightText.text.toString())
        texts.heightRow.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (profile.supportFragmentManager.findFragmentByTag("HeightDialoge") as HeightDialog).binding as DialogeHeightBinding
        waitUntil { dialog.editFeet.text.toString() == "5" && dialog.editInch.text.toString() == "10" }
        dialog.editInch.setText("1")
        dialog.cmButton.performClick()
        waitUntil { texts.heightText.text.toString() == "5 ft 1 in" }
    }

    @Test
    fun poundsSwitchedToKilogramsAddNothing() {
        onboard(false) {
            lbsButton.performClick()
            weightInput.setText("150")
            kgButton.performClick()
            assertEquals("68", weightInput.text.toString()) // 150 / 2.205 = 68.03
        }
        waitForHome()
        // The converted 68 is what gets stored.
        assertEquals(68, db { getPersonalDao().getPersonal() }!!.weight)
    }

    @Test
    fun blankWeightKeepsTheLastOne() {
        onboard(false) { weightInput.setText("") }
        waitForHome()
        // An empty weight field stores 70.
        assertEquals(70, db { getPersonalDao().getPersonal() }!!.weight)
    }

    @Test
    fun outOfRangeHeightStaysOnTheScreen() {
        onboard(false) {
            editCentimeter.setText("40")
        }
        // A fixed ten rounds of idling are used, since no event signals that nothing happened.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // 40 cm is refused: the error label shows, a toast appears, no activity starts and no
        // profile row exists.
        assertEquals(View.VISIBLE, ((page() as HeightFragment).binding as FragmentHeightBinding).labelError.visibility)
        assertEquals("Please enter a valid input", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(db { getPersonalDao().getPersonal() })
    }
}
