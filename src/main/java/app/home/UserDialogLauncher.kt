/*
 * Performs one UserActivity action per kind. Kind 0 goes back through the back-press dispatcher,
 * kinds 1 to 3 show the gender, height and weight dialogs, and any other value shows the distance
 * dialog.
 */
package app.home

import ui.dialog.DistanceFragment
import ui.dialog.GenderDialog
import ui.dialog.HeightDialog
import ui.dialog.WeightFragment
import com.norbefen.stepper.ui.activity.home.UserActivity

class UserDialogLauncher(val activity: UserActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Going through the dispatcher lets registered back callbacks run before any
                // default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // Each dialog opens only while the state is not saved.
                // Otherwise the call does nothing.
                if (!activity.supportFragmentManager.isStateSaved) {
                    GenderDialog().show(activity.supportFragmentManager, "GenderDialoge")
                }
            }

            2 -> {
                if (!activity.supportFragmentManager.isStateSaved) {
                    val heightFragment = HeightDialog()
                    heightFragment.show(activity.supportFragmentManager, "HeightDialoge")
                }
            }

            3 -> {
                if (!activity.supportFragmentManager.isStateSaved) {
                    WeightFragment().show(activity.supportFragmentManager, "WeightDialoge")
                }
            }

            else -> {
                if (!activity.supportFragmentManager.isStateSaved) {
                    val distanceFragment = DistanceFragment()
                    distanceFragment.show(activity.supportFragmentManager, "WeightDialoge")
                }
            }
        }
    }
}
