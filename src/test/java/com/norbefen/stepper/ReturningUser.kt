/*
 * Shared setup for tests that open Home as an existing user. startHome resets the process-wide
 * database, seeds the profile through the app's own component and builds HomeActivity; settingsTab
 * and openDialog then drive its UI. waitFor is the common polling loop. It advances the main
 * looper, checks a condition and sleeps, so work on background dispatchers can finish in real time
 * while posted main-thread work runs. onIo wraps every database call so it stays off the main
 * thread.
 */
package com.norbefen.stepper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.history.SettingFragment
import com.norbefen.stepper.core.base.BaseApplication
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.ui.activity.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import di.AppComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's component of this test's application. */
fun component() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

/** Room refuses the main thread; the test reads and writes the app's database as the app does, off it. */
fun <T> onIo(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

/**
 * Home as a returning user opens it: the app's own database holds a profile (Male, 70 kg, 170 cm, goal 8000, week
 * from Monday, km). DbProvider keeps one database per process, so the one an earlier test's app opened is dropped.
 */
fun startHome(): ActivityController<HomeActivity> {
    // Reflection reaches DbProvider's private static appDb, and the null receiver is how a static
    // field is set. If the field is renamed, this line fails with NoSuchFieldException.
    DbProvider::class.java.getDeclaredField("appDb").apply { isAccessible = true }.set(null, null)
    // Profile id 1, with firstDay 2 (Calendar.MONDAY), written through the component's repository
    // DAO.
    onIo { component().personalRepository.dao.insertionAdapter.insert(PersonalEntity(1L, "Male", 70, "kg", 170.0, "centimeter", 8000, 2, "Km")) }
    // setup() takes the activity through create, start, postCreate, resume and visible.
    return Robolectric.buildActivity(HomeActivity::class.java).setup()
}

/** Home's settings tab, picked in the bottom navigation. */
fun settingsTab(home: HomeActivity): SettingFragment {
    // Setting selectedItemId runs the navigation listener, as a tap would.
    home.binding.bottomNavigation.selectedItemId = R.id.settings
    // settingLazy.value is returned only once the fragment is visible.
    waitFor { home.settingLazy.value.isVisible }
    return home.settingLazy.value
}

/**
 * Runs the main looper while the app's background work (Room, IO) goes on, until [done] holds; fails after 10 s.
 * Each pass moves the looper's clock on by [stepMs] (0: only what is due now runs).
 */
fun waitFor(stepMs: Long = 50, done: () -> Boolean) {
    // 200 passes × 50 ms of sleep make the 10 s limit. The looper time advanced is counted
    // separately.
    repeat(200) {
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("not reached in 10 s")
}

/** Taps [row] and returns the dialog it shows under [tag] in [manager], once it is up. */
fun <T : Fragment> openDialog(row: View, manager: FragmentManager, tag: String): T {
    row.performClick()
    // The wait is for isResumed, not just for the tag, so the dialog's views exist when it is
    // returned.
    waitFor { manager.findFragmentByTag(tag)?.isResumed == true }
    // The cast is unchecked, so a wrong T fails only where the caller first uses the result as T.
    @Suppress("UNCHECKED_CAST") return manager.findFragmentByTag(tag) as T
}
