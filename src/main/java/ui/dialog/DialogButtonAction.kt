/*
 * Runs one of two setup steps on a NotificationDialogFragment, picked by kind. Kind 0 configures
 * the dialog's size and makes it non-cancelable. Any other kind records the current time in shared
 * preferences and wires the ok and cancel buttons.
 */
package ui.dialog

import android.app.Activity
import app.utils.configureDialog
import app.utils.setOnClickAction

class DialogButtonAction(private val kind: Int, private val fragment: NotificationDialogFragment) :
    (Activity) -> Unit
    {
        override fun invoke(activity: Activity)
        {
            when(kind)
            {
                0->{
                    with(fragment)
                    {
                        configureDialog(widthRatio = 0.9, heightRatio = 0.0, isCancelable = false)
                    }
                }

                else->{
                    with(fragment)
                    {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The current time in milliseconds is stored under the key
                        // "isNotification"; apply() writes it asynchronously.
                        viewModel.preferenceUseCase.preferences.store.sharedPreferences.edit()
                            .putLong("isNotification", currentTimeMillis).apply()

                        binding?.apply {
                            // DialogDismissAction gets 1 for ok and 0 for cancel, so it can tell
                            // the two buttons apart.
                            ok.setOnClickAction(DialogDismissAction(fragment, 1))
                            cancel.setOnClickAction(DialogDismissAction(fragment, 0))
                        }
                    }
                }
            }
        }
    }
