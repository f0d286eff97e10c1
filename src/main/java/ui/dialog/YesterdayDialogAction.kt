/*
 * Sets up the yesterday dialog once an Activity is available. Kind 0 only sizes it through
 * AppUtils.configureDialog. Any other kind needs the binding. It loads the step goal on an IO
 * coroutine, schedules RunnableDispatcher kind 2 on the main thread 200 ms later, writes
 * yesterday's date, and wires the two buttons.
 */
package ui.dialog

import app.dispatch.RunnableDispatcher
import android.app.Activity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.utils.AppUtils
import com.norbefen.stepper.core.appUtills.Constants

class YesterdayDialogAction(
    val fragment: YesterdayDialog,
    val kind: Int,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) { when (kind) {
        0 -> {
            AppUtils.configureDialog(fragment, 0.9, 0.0, false)
        }

        else -> {

            val binding = fragment.binding
            // When the binding is null, all of this is skipped, so neither button gets a click
            // action.
            if (binding != null) {

                fragment.lifecycleScope.launch(
                    Dispatchers.IO
                ) {
                    loadPersonal(
                        fragment,
                        binding,
                    )
                }


                // The delayed task is queued independently of loadPersonal, so it can run before
                // or after the goal has been applied.
                AppUtils.runOnMainDelayed(
                    RunnableDispatcher(
                        2,
                        fragment,
                        binding
                    ), 200L
                )


                //set yesterday date
                val yesterdayMillis =
                    System.currentTimeMillis() - Constants.ONE_DAY_IN_MILLIS
                // The time is one day before now, shown as day, abbreviated month and four-digit
                // year.
                binding.dateText.text =
                    AppUtils.formatMillis(yesterdayMillis, "dd MMM yyyy")


                //set exit action
                AppUtils.setOnClickAction(
                    binding.closeButton,
                    DialogConfirmAction(
                        fragment,
                        0
                    )
                )

                // confirmButton runs onConfirm and then dismisses, while closeButton above runs
                // onCancel and then dismisses. Both callbacks are read from YesterdayDialog
                // itself, not from this fragment instance.
                AppUtils.setOnClickAction(
                    binding.confirmButton,
                    DialogConfirmAction(
                        fragment,
                        1
                    )
                )
            }
        }
    }
    }
}
