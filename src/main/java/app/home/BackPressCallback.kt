package app.home

import androidx.activity.OnBackPressedCallback

import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.home.ReminderActivity

class BackPressCallback : OnBackPressedCallback {
    val kind: Int
    val target: Any

    /**
     * Passes true to OnBackPressedCallback: the callback handles back from the start.
     */
    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }
    /**
     * kind 0 runs Home's back handling (exit dialog), 1 calls ReminderActivity.confirmExit.
     */
    override fun handleOnBackPressed() {
        when(kind){
            0 ->{
               val activity = target as HomeActivity
               AppUtils.runIfActivityAlive(activity, HomeBackPressHandler(activity))
            }
            1->{
                (target as ReminderActivity).confirmExit()

            }
        }
    }
}
