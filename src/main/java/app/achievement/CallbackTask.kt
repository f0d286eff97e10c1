/*
 * Dismisses the dialog first. finishAffinity then closes this activity and every activity below it
 * in the same task, whatever kind was given.
 */
package app.achievement

import android.app.Activity
import androidx.fragment.app.DialogFragment

/** A dialog's close button run through ClickActionTask (kind 5: the exit sheet is closed, then the app, as the rate dialog's close does). */
class CallbackTask(private val dialog: DialogFragment, private val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        dialog.dismiss()
        activity.finishAffinity()
    }
}
