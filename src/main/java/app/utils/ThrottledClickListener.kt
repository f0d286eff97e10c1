/*
 * Disables the view on each click, runs action, then posts ViewRunnable(1, view) to run 300 ms
 * later.
 */
package app.utils

import android.view.View
import viewtask.ViewRunnable

class ThrottledClickListener(val view: View,
                               val action: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isEnabled = false
        action.invoke()
        AppUtils.runOnMainDelayed(ViewRunnable(1, view), 300)
    }
}
