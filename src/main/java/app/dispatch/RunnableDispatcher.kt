/*
 * Runs one of four UI tasks chosen by kind. Each branch casts target and payload to the types it
 * expects, so a mismatched pair throws ClassCastException, and any other kind does nothing. Kinds
 * 2, 5 and 6 start a collector or coroutine in the fragment's lifecycleScope, which ties its
 * lifetime to that fragment. Kind 4 either shows the notification dialog or calls one of the
 * fragment's setup methods, depending on the notification permission, a stored timestamp and the
 * SDK level.
 */
package app.dispatch

import android.app.Activity
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.history.SettingFragment
import app.history.HomeCallback
import app.history.HistoryFragment
import app.history.HomeFragment as HistoryHomeFragment
import app.history.InsightsFlowCollector
import app.history.SumStatsCoroutine
import app.utils.AppUtils
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.databinding.FragmentProgressBinding as ChartFragmentBinding
import com.norbefen.stepper.databinding.FragmentSettingBinding
import com.norbefen.stepper.databinding.DialogeYesterdayBinding
import kotlinx.coroutines.launch
import ui.dialog.YesterdayDialog
import ui.dialog.NotificationDialogFragment
import ui.dialog.StartedLifecycleCollector

class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val fragment = target as YesterdayDialog
                val binding = payload as DialogeYesterdayBinding
                fragment.lifecycleScope.launch(block = StartedLifecycleCollector(fragment, binding))
            }

            4 -> {
                val activity = target as Activity
                val fragment = payload as HistoryHomeFragment

                if (!AppUtils.hasNotificationPermission(activity)) {
                    // prompt again only once a day has passed since the stored time
                    if (System.currentTimeMillis() - fragment.viewModel.dataRepository.store.sharedPreferences.getLong(Constants.isNotification, 0L) - Constants.ONE_DAY_IN_MILLIS > 0) {
                        // The dialog is skipped once the child fragment manager's state is saved.
                        // Nothing else happens in that case.
                        if (!fragment.childFragmentManager.isStateSaved) {
                            val onConfirm = HomeCallback(fragment, 4)
                            val onCancel = HomeCallback(fragment, 5)
                            // The callbacks are assigned on the dialog class rather than on the
                            // instance, so each assignment replaces the pair for any later reader.
                            // They are set before show is called.
                            NotificationDialogFragment.onConfirm = onConfirm
                            NotificationDialogFragment.onCancel = onCancel
                            NotificationDialogFragment().show(fragment.childFragmentManager, "Notification")
                        }
                    }
                    else {
                        fragment.continueSetup()
                    }
                }
                else if (Build.VERSION.SDK_INT >= 29) {
                    fragment.continueSetup()
                }
                else {
                    fragment.continueLegacySetup()
                }
            }

            5 -> {
                val fragment = target as HistoryFragment
                val binding = payload as ChartFragmentBinding
                // Unlike the collectors in kinds 2 and 6, this one runs in AppUtils.coroutineExceptionHandler
                // instead of a null context.
                fragment.lifecycleScope.launch(AppUtils.coroutineExceptionHandler, block = InsightsFlowCollector(fragment, binding))
            }

            6 -> {
                val fragment = target as SettingFragment
                val binding = payload as FragmentSettingBinding
                fragment.lifecycleScope.launch { SumStatsCoroutine(fragment, binding).run() }
            }
        }
    }
}
