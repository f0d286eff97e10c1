/*
 * Drives the home screen's start-up as a callback that receives the activity as its argument. The
 * constructor taking the activity first builds kind 1. Kind 1 logs the screen, hands a kind 0
 * instance to AppUtils.runIfActivityAlive and handles the reminder intent. It also registers a
 * network-state receiver, launches HomeStartedLauncher and starts the in-app update check. Kind 0
 * picks the current fragment from the selected id, adds and hides all four fragments when there is
 * no saved Bundle, and installs the bottom navigation listeners.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.consent.MultiCallback
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.history.SettingFragment
import app.history.HomeFragment
import analytics.AnalyticsScreen
import app.utils.AppUtils
import com.google.android.gms.tasks.Task
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.ui.activity.home.HomeActivity

/**
 * Sets up the home screen; kind 0 restores the fragments and bottom navigation,
 * kind 1 runs the rest of the start-up work.
 */
class HomeInitializer private constructor(
    val kind: Int,
    val activity: HomeActivity,
    val savedState: Bundle?,
) : Function1<Any, Unit> {
    /**
     * The order of the arguments alone selects the kind: passing the Bundle first gives kind 0,
     * the fragment setup.
     */
    constructor(savedState: Bundle?, activity: HomeActivity) : this(0,
        activity,
        savedState)

    /**
     * Passing the activity first gives kind 1, the full start-up work.
     */
    constructor(activity: HomeActivity, savedState: Bundle?) : this(1,
        activity,
        savedState)

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as Activity
                val bundle = savedState
                if (bundle != null) {
                    // With saved state, the restored id is used, defaulting to R.id.steps when the
                    // key is missing. Without saved state, the activity's existing
                    // currentFragmentId is kept.
                    activity.currentFragmentId = bundle.getInt("current_fragment", R.id.steps)
                }
                val selectedId = activity.currentFragmentId
                val settingLazy = activity.settingLazy
                val stepsLazy = activity.stepsLazy
                // An id matching none of these branches leaves currentFragment as it was.
                if (selectedId == R.id.steps) {
                    activity.currentFragment = stepsLazy.value as HomeFragment
                } else if (selectedId == R.id.graph) {
                    activity.currentFragment = activity.historyFragment
                } else if (selectedId == R.id.settings) {
                    activity.currentFragment = settingLazy.value as SettingFragment
                } else if (selectedId == R.id.ranking) {
                    activity.currentFragment = activity.rankingFragment
                }
                // Fragments are added only when there is no saved state. All four go into
                // fragment_container in one transaction, each hidden, under the tags step, graph,
                // setting and ranking. Only the current one is then shown.
                if (bundle == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.fragment_container, stepsLazy.value as HomeFragment, "step")
                    transaction.hide(stepsLazy.value as HomeFragment)
                    transaction.add(R.id.fragment_container, activity.historyFragment, "graph")
                    transaction.hide(activity.historyFragment)
                    transaction.add(R.id.fragment_container, settingLazy.value as SettingFragment, "setting")
                    transaction.hide(settingLazy.value as SettingFragment)
                    transaction.add(R.id.fragment_container, activity.rankingFragment, "ranking")
                    transaction.hide(activity.rankingFragment)
                    // Throws if currentFragment is still null, which happens when the id matched no
                    // branch above.
                    val current = activity.currentFragment!!
                    transaction.show(current)
                    // commit() schedules the transaction to run later rather than executing it
                    // immediately.
                    transaction.commit()
                }
                // Both listeners are set whether or not saved state exists, unlike the transaction
                // above.
                activity.binding.bottomNavigation.setOnItemSelectedListener(HomeNavigationListener(activity))
                activity.binding.bottomNavigation.setOnItemReselectedListener(MultiCallback(2))
                return
            }

            else -> {
                arg as Activity
                // Kind 1 first logs the home screen event. It then hands the fragment setup to
                // runIfActivityAlive as a kind 0 instance, built with the Bundle-first
                // constructor.
                AppUtils.logEnumEvent(activity, AnalyticsScreen.HOME_SCREEN)
                AppUtils.runIfActivityAlive(activity, HomeInitializer(savedState, activity))
                activity.handleReminderIntent()
                // Only a launch intent carrying reminderStepGoal=true cancels the step-goal
                // notification. A null intent or a missing extra leaves the notification in place.
                if (activity.intent?.getBooleanExtra("reminderStepGoal", false) == true) {
                    NotificationManagerCompat.from(activity).cancel(Constants.stepGoalId)
                }
                val intentFilter = IntentFilter().apply {
                    addAction("android.net.conn.CONNECTIVITY_CHANGE")
                    addAction("android.net.wifi.WIFI_STATE_CHANGED")
                    addAction("android.net.wifi.STATE_CHANGE")
                }
                // The receiver, created with kind 0, is stored on the activity before registration
                // so it stays reachable from there.
                val receiver = HomeEventReceiver(activity, 0)
                activity.receiver = receiver
                // On API 34 and up, registration goes through ContextCompat instead of plain
                // registerReceiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ContextCompat.registerReceiver(activity, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
                } else {
                    activity.registerReceiver(receiver, intentFilter)
                }
                var task: Task<*>? = null
                // HomeStartedLauncher runs on the main dispatcher in the activity's
                // lifecycleScope, so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main) { HomeStartedLauncher(activity).launch() }
                // The update manager is created before the update check below. HomeCallback kind 1
                // later reads it from the activity to start the update flow or to unregister the
                // listener.
                activity.appUpdateManager = AppUpdateManagerFactory.create(activity)
                activity.homeViewModel.prefs.putBoolean("inApp", true)
                if (activity.homeViewModel.prefs.getBoolean("inApp")) {
                    activity.homeViewModel.prefs.putBoolean("inApp", false)
                    // appUpdateInfo returns a Play Core task. On success, its result goes through
                    // CallbackDispatcher to HomeCallback kind 1. With a null manager, both the
                    // check and the listener registration are skipped.
                    task = activity.appUpdateManager?.appUpdateInfo
                    if (task != null) {
                        val callback = HomeCallback(activity, 1)
                        task.addOnSuccessListener(CallbackDispatcher(callback, 0))
                    }
                    // Registers activity.listener, the same listener that HomeCallback kind 1
                    // removes when no downloaded update is found.
                    activity.appUpdateManager?.registerListener(activity.listener)
                }
                return
            }
        }
    }
}
