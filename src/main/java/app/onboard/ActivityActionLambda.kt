/*
 * Runs one small action on an activity, with the action chosen by the kind given at construction,
 * so a single function-typed object can stand in for several callbacks. Every branch except 0
 * casts its argument to Activity, so any other argument throws ClassCastException. Branches 1 and
 * 5 also need a RankingActivity or a HomeActivity. Every branch returns Unit.
 */
package app.onboard

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.model.SetupScreen
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.receiver.CheckEvent
import com.norbefen.stepper.databinding.ActivityHomeBinding
import com.norbefen.stepper.ui.activity.achievement.RankingActivity
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.premium.PremiumActivity

/**
 * kind is fixed for the object's lifetime. Values 0 to 6 each pick a branch, and any other value
 * falls to the else branch, which logs the height-screen setup event.
 */
class ActivityActionLambda(val kind: Int) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                return Unit
            }

            1 -> {
                val it = p as Activity
                (it as RankingActivity).finish()
                return Unit
            }

            2 -> {
                val it = p as Activity
                val alarm = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Builds the PendingIntent with the same request code and CheckEvent receiver
                // intent that kind 3 uses, so this cancel is aimed at the alarm that kind 3
                // schedules.
                alarm.cancel(AppUtils.createBroadcastIntent(it, 3535, Intent(it, CheckEvent::class.java)))
                return Unit
            }

            3 -> {
                val it = p as Activity
                val pendingIntent: PendingIntent =
                    AppUtils.createBroadcastIntent(it, 3535, Intent(it, CheckEvent::class.java))
                // Fires 15 minutes from now
                AppUtils.scheduleAlarm(it, System.currentTimeMillis() + 900000, pendingIntent)
                return Unit
            }

            4 -> {
                val it = p as Activity
                AppUtils.openActivity(it, PremiumActivity::class.java)
                return Unit
            }

            5 -> {
                val it = p as Activity
                ((it as HomeActivity).binding as ActivityHomeBinding).bottomNavigation.selectedItemId = R.id.graph
                return Unit
            }

            6 -> {
                val it = p as Activity
                AppUtils.prepareExit(it)
                // Runs after prepareExit. finishAffinity closes this activity and every activity
                // below it in the task that shares its affinity.
                it.finishAffinity()
                return Unit
            }

            else -> {
                val it = p as Activity
                AppUtils.logEnumEvent(it, SetupScreen.HEIGHT_SCREEN)
                return Unit
            }
        }
    }
}
