/*
 * When the popup window closes, the owner fragment's overlay and popup icon are shown again, and
 * both are skipped while the binding is null.
 */
package app.history

import android.widget.PopupWindow
import com.norbefen.stepper.databinding.HomeBinding
import app.utils.AppUtils

/**
 * Invoked when the [PopupWindow] is dismissed, restoring view visibility.
 */
internal class PopupDismissListener(
    private val owner: HomeFragment
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        (owner.binding as HomeBinding?)?.overlay?.let { AppUtils.showView(it) }
        (owner.binding as HomeBinding?)?.popupIcon?.let { AppUtils.showView(it) }
    }
}
