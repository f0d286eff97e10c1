/*
 * Callback for a ThemeDialog, chosen by index: 0 sizes the dialog, and any other index checks the
 * radio button matching the stored app theme and attaches the cancel and save handlers.
 */
package ui.dialog

import android.app.Activity
import app.home.ClickActionTask
import app.onboard.ActionFunction
import app.utils.configureDialog
import app.utils.AppUtils
import com.norbefen.stepper.core.appUtills.Localization

class ThemeListener(private val owner: ThemeDialog, private val index: Int) :  (Activity) -> Unit{
    override fun invoke(activity: Activity) {
        when (index) {
            0 -> {
                owner.configureDialog(0.9, 0.0, true)
            }
            else -> {
                val binding = owner.binding
                // When the binding is null nothing is done, so no handlers are attached either.
                if (binding != null) {
                    // The stored values "light", "dark" and "sd" map to the light, dark and system
                    // buttons; any other value checks none here.
                    when (Localization.getThemeApp(activity)) {
                        "light" -> {
                            binding.radioLight.isChecked = true
                        }
                        "dark" -> {
                            binding.radioDark.isChecked = true
                        }
                        "sd" -> {
                            binding.radioSystem.isChecked = true
                        }
                    }
                    // The handlers come from other classes, which receive the owner and, for saveText,
                    // the binding too.
                    AppUtils.setOnClickAction(binding.cancelText, ClickActionTask(owner, 3))
                    AppUtils.setOnClickAction(binding.saveText, ActionFunction(1, owner, binding))
                }
            }
        }
    }

}
