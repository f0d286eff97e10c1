package app.home

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.W_2
import app.consent.MultiCallback
import app.databinding.HomeBinding2
import app.history.FeedbackFragment
import app.history.HomeFragment
import analytics.ScreenDimension
import app.utils.AppUtils
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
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
     * The parameter order selects the kind: (Bundle, activity) gives 0 and (activity, Bundle)
     * gives 1.
     */
    constructor(savedState: Bundle?, activity: HomeActivity) : this(0,
        activity,
        savedState)

    constructor(activity: HomeActivity, savedState: Bundle?) : this(1,
        activity,
        savedState)

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as Activity
                val bundle = savedState
                if (bundle != null) {
                    // If the key is missing, the default is the id that selects the steps fragment
                    // below.
                    activity.currentFragmentId = bundle.getInt("current_fragment", 2131297364)
                }
                val selectedId = activity.currentFragmentId
                val settingLazy = activity.settingLazy
                val stepsLazy = activity.stepsLazy
                // An id matching none of these branches leaves dialogHelper as it was.
                if (selectedId == 2131297364) {
                    activity.dialogHelper = stepsLazy.value as HomeFragment
                } else if (selectedId == 2131296611) {
                    activity.dialogHelper = activity.billingViewModel
                } else if (selectedId == 2131297315) {
                    activity.dialogHelper = settingLazy.value as FeedbackFragment
                }
                // This runs only on a fresh start. After recreation the fragment manager already
                // holds the fragments under these tags, so adding them again would duplicate them.
                if (bundle == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    // All three fragments share one container and are told apart by the tags
                    // "step", "graph" and "setting".
                    transaction.c(2131296893, stepsLazy.value as HomeFragment, "step", 1)
                    transaction.g(stepsLazy.value as HomeFragment)
                    transaction.c(2131296893, activity.billingViewModel, "graph", 1)
                    transaction.g(activity.billingViewModel)
                    transaction.c(2131296893, settingLazy.value as FeedbackFragment, "setting", 1)
                    transaction.g(settingLazy.value as FeedbackFragment)
                    // Throws if dialogHelper is still null, which happens when the id matched no
                    // branch above.
                    val current = activity.dialogHelper!!
                    transaction.i(current)
                    transaction.e(false)
                }
                (activity.binding as HomeBinding2).bottomNavigation.setOnItemSelectedListener(LoadWeekCoroutine(activity))
                (activity.binding as HomeBinding2).bottomNavigation.setOnItemReselectedListener(MultiCallback(2))
                return
            }

            else -> {
                arg as Activity
                AppUtils.logEnumEvent(activity, ScreenDimension.HOME_SCREEN)
                // Kind 0 runs only through runIfActivityAlive.
                AppUtils.runIfActivityAlive(activity, HomeInitializer(savedState, activity))
                activity.handleReminderIntent()
                if (activity.intent?.getBooleanExtra("reminderStepGoal", false) == true) {
                    F.Q_2(activity).a(9331710)
                }
                val intentFilter = IntentFilter().apply {
                    addAction("android.net.conn.CONNECTIVITY_CHANGE")
                    addAction("android.net.wifi.WIFI_STATE_CHANGED")
                    addAction("android.net.wifi.STATE_CHANGE")
                }
                val receiver = HomeEventReceiver(activity, 0)
                activity.receiver = receiver
                // On API 34 and up, registration goes through ReceiverCompat instead of plain
                // registerReceiver.
                if (Build.VERSION.SDK_INT >= 34) {
                    ReceiverCompat.register(activity, receiver, intentFilter)
                } else {
                    activity.registerReceiver(receiver, intentFilter)
                }
                var task: Task<Any>? = null
                C5.A_2.m(W_2.f(activity),
                    C5.H_2.b,
                    EntryDateMapper(activity, null),
                    2)
                // Locking on the class means the holder is built once and reused by later
                // activities.
                val holder = synchronized(r3.b_2::class.java) {
                    if (r3.b_2.a == null) {
                        // If applicationContext is null, the activity itself is used as the
                        // context.
                        val appContext: Context? = activity.applicationContext
                        r3.b_2.a = P0.l_2(B1.h_2(appContext ?: activity, 3))
                    }
                    r3.b_2.a
                }
                activity.helper = (holder.b as s3.c_2).zza() as r3.e_2
                activity.homeViewModel.prefs.putBoolean("inApp", true)
                if (activity.homeViewModel.prefs.getBoolean("inApp")) {
                    activity.homeViewModel.prefs.putBoolean("inApp", false)
                    val manager = activity.helper
                    if (manager != null) {
                        val packageName = manager.c.packageName
                        val service = manager.a
                        val connection = service.a
                        // With no connection, the task fails at once with code -9. The error is
                        // logged only when the "PlayCore" tag is loggable at level 6 (ERROR).
                        if (connection == null) {
                            val args = arrayOf<Any>(-9)
                            val loggable = Log.isLoggable("PlayCore", 6)
                            val logger = r3.j_2.e
                            if (loggable) {
                                F0.a_2.f(logger.a, "onError(%d)", *args)
                            }
                            task = Tasks.forException(t3.a_2(-9))
                        } else {
                            val args = arrayOf<Any>(packageName)
                            r3.j_2.e.d("requestUpdateInfo(%s)", *args)
                            // The returned task finishes through this completion source once the
                            // posted request completes.
                            val source = TaskCompletionSource<Any>()
                            val request = r3.f_2(service, source, packageName, source)
                            val runnable = r3.f_2(connection, source, source, request, 2)
                            connection.a().post(runnable)
                            task = source.task
                        }
                    }
                    if (task != null) {
                        // A successful result goes to HomeCallback kind 1, which either starts the
                        // update flow or shows the update dialog.
                        val callback = HomeCallback(activity, 1)
                        task.addOnSuccessListener(TaskSuccessListener(callback, 0))
                    }
                    val registeredManager = activity.helper
                    if (registeredManager != null) {
                        val listener = activity.listener
                        // The lock order matches the unregister path in HomeCallback, manager
                        // first and then registry.
                        synchronized(registeredManager) {
                            val registry = registeredManager.b
                            synchronized(registry) {
                                registry.a.d("registerListener")
                                // A null listener throws while both locks are held.
                                if (listener == null) {
                                    throw NullPointerException(
                                        "Registered Play Core listener should not be null.")
                                }
                                registry.d.add(listener)
                                registry.a()
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
