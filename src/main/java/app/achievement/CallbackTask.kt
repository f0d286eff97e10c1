package app.achievement

import android.app.Activity
import androidx.fragment.app.DialogFragment

/** A dialog's close button run through ClickActionTask (kind 5: the exit sheet is closed). */
class CallbackTask(private val dialog: DialogFragment, private val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) = dialog.dismiss()
}
