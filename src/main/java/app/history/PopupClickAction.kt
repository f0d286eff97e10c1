/*
 * Runs one home-popup action, chosen by actionId, when invoked as a no-argument function. Ids 0
 * and 1 close the popup and restore the hidden views. Id 2 defers work until the fragment is
 * attached. Id 3 opens a reset confirmation dialog, and any other id logs a turn-off click and
 * defers a handler.
 */
package app.history

import android.app.Activity
import com.norbefen.stepper.databinding.HomeBinding
import app.utils.AppUtils
import actions.ActionRunnable
import ui.dialog.PopupDialog

/**
 * Handles click actions for the popup menu.
 */
internal class PopupClickAction(
    private val activity: Activity,
    private val owner: HomeFragment,
    private val actionId: Int
) : Function0<Unit> {

    /**
     * This short form always uses actionId 2, the attached-fragment ActionRunnable path.
     */
    constructor(owner: HomeFragment, activity: Activity) : this(activity, owner, 2)
    override fun invoke() {
        when (actionId) {
            0, 1 -> {
                // If the binding is null, the cast yields null and both views are skipped, but the
                // popup is still dismissed.
                AppUtils.logFirebaseEvent(activity, "PopupHome", "Dismiss")
                (owner.binding as HomeBinding?)?.overlay?.let { AppUtils.showView(it) }
                (owner.binding as HomeBinding?)?.popupIcon?.let { AppUtils.showView(it) }
                owner.popupWindow?.dismiss()
            }

            2 -> AppUtils.runIfFragmentAttached(owner, ActionRunnable(5, activity, owner))
            3 -> {
                AppUtils.logFirebaseEvent(activity, "PopupHome", "ResetClicked")
                owner.popupWindow?.dismiss()
                val positive = HomeCallback(owner, 6)
                val negative = HomeCallback(owner, 7)
                // These are set on the dialog class before show, so the new dialog picks up the
                // reset icon and the two HomeCallback variants.
                PopupDialog.iconName = "imgReset"
                PopupDialog.onPositive = positive
                PopupDialog.onNegative = negative
                PopupDialog().show(owner.childFragmentManager, "PopupDialoge")
            }
            else -> {
                AppUtils.logFirebaseEvent(activity, "PopupHome", "TurnOffClicked")
                owner.popupWindow?.dismiss()
                // The popup is dismissed at once, but the handler only runs once the fragment is
                // attached.
                AppUtils.runIfFragmentAttached(owner, HomeClickHandler(owner, 9))
            }
        }
    }
}
