/*
 * Acts as a callback on an Activity for a RestrictionDialogFragment and picks its behavior by
 * kind. Kind 0 wires click handlers onto the dialog's binding. Any other kind starts a fixed
 * activity component in another package and passes this app's package name and label as extras.
 */
package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import app.home.ClickActionTask
import app.onboard.ActionFunction
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeRestrictionBinding

class ActivityActionHandler(
    val owner: RestrictionDialogFragment,
    val kind: Int,
) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        when (kind) {
            0 -> {
                // If the fragment's binding is null, nothing is wired and the call does nothing.
                val binding = owner.binding as DialogeRestrictionBinding?
                if (binding != null) {
                    // binding.text is the view that RestrictionBindingInflater found under
                    // R.id.cancel, and binding.button is the one it found under R.id.ok.
                    AppUtils.click(binding.text, ClickActionTask(owner, 11))
                    AppUtils.click(binding.button, ActionFunction(3, act, owner))
                }
            }

            else -> try {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity",
                    ),
                )
                intent.putExtra("package_name", act.packageName)
                intent.putExtra(
                    "package_label",
                    owner.getText(R.string.app_name),
                )
                owner.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }
}
