/*
 * Runs one deferred UI action chosen by an integer kind against a single listener object.
 * Depending on the kind, it goes back from an activity, dismisses a dialog or fragment, hands a
 * follow-up task to runSafely, or inflates an activity's binding. The kind is fixed at
 * construction, and the listener is cast only when the action is invoked, so a mismatch fails at
 * click time rather than when the object is created.
 */
package app.home

import android.app.Dialog
import android.view.View
import app.achievement.CallbackTask
import base.BaseActivity
import app.history.PopupFactory as ChartAction
import app.history.HistoryFragment
import ui.dialog.ExitDialog
import app.utils.RestrictionDialogFragment
import app.utils.runSafely
import com.norbefen.stepper.ui.activity.home.FeedbackActivity
import ui.dialog.InfoDialogFragment
import ui.dialog.HeightDialog
import ui.dialog.ThemeDialog
import ui.dialog.FeedbackListener as RateAction
import ui.dialog.RateFragment
import ui.dialog.TimePickerDialogFragment
import ui.dialog.WeightFragment

/**
 * Implements a no-argument function so it can be passed as a plain lambda; every branch except the
 * fallback yields Unit, and only the fallback returns a binding object.
 */
class ClickActionTask(
    private val listener: View.OnCreateContextMenuListener,
    private val kind: Int
) : () -> Any? {
    /**
     * The kind decides which type the listener is cast to, so pairing a kind with the wrong
     * listener throws ClassCastException. Any kind outside 0 to 9 and 11 treats the listener as a
     * BaseActivity and returns its inflated binding.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (listener as FeedbackActivity).onBackPressed()
        1 -> (listener as Dialog).dismiss()
        // The dialog is passed both as the target of runSafely and into a CallbackTask of kind 5
        // built from the same dialog.
        2 -> (listener as ExitDialog).let { dialog ->
            runSafely(dialog, CallbackTask(dialog, 5))
        }
        3 -> (listener as ThemeDialog).dismiss()
        4 -> (listener as TimePickerDialogFragment).dismiss()
        5 -> (listener as HeightDialog).dismiss()
        // The shared callback runs before the dismissal, while the fragment is still shown; when
        // the callback is null it is skipped and the fragment is still dismissed.
        6 -> (listener as InfoDialogFragment).let { fragment ->
            InfoDialogFragment.sharedCallback?.invoke()
            fragment.dismiss()
        }
        7 -> (listener as RateFragment).let { fragment ->
            runSafely(fragment, RateAction(fragment, 1))
        }
        8 -> (listener as WeightFragment).dismiss()
        9 -> (listener as HistoryFragment).let { fragment ->
            runSafely(fragment, ChartAction(fragment, 1))
        }
        11 -> (listener as RestrictionDialogFragment).dismiss()
        else -> (listener as BaseActivity<*>).let { activity ->
            activity.bindingInflater(activity.layoutInflater)
        }
    }
}
