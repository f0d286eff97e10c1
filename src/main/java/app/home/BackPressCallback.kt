package app.home

import androidx.fragment.app.Z_2

import apputils.DialogUtils

import backpress.OnBackCallback

import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.home.ReminderActivity

import nav.NavigationController

import screens.BackTarget

class BackPressCallback : OnBackCallback {
    val kind: Int
    val target: Any

    /**
     * Passes false to OnBackCallback; the BackTarget overload passes true.
     */
    constructor(target: Any, kind: Int) : super(false) {
        this.kind = kind
        this.target = target
    }

    constructor( activity: BackTarget, kind: Int):super(true) {
        this.kind = kind
        target = activity
    }
    /**
     * kind 0 shows the exit dialog, 1 calls ReminderActivity.goBack, and 2 uses the Z_2 target.
     * Any other kind pops the navigation back stack.
     */
    override fun handleBack() {
        when(kind){
            0 ->{
               val activity = target as HomeActivity
               DialogUtils.showExitDialog(activity, ExitDialogCallback(activity))
            }
            1->{
                (target as ReminderActivity).goBack()

            }
            2 -> {
                var activity = target as Z_2
                activity.x(true)

                if (activity.h.enabled) {
                    activity.N()
                } else {
                    activity.g.onBackPressed()
                }
            }
            else->{
                val activity  = (target as NavigationController)
                // With an empty back queue nothing happens. Listeners are notified only when the
                // pop actually succeeds.
                if (!activity.backQueue.isEmpty()) {
                    // The !! relies on a non-empty back queue always having a current destination.
                    val destination = activity.currentDestination()!!
                    if (activity.popBackStack(destination.id, true, false)) activity.dispatchChanged()
                }
            }
        }
    }
}
