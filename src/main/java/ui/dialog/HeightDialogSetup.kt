/*
 * Sets up or submits the height dialog, depending on kind. Kind 0 wires the three unit buttons to
 * UnitSwitchAction, attaches a ValidationWatcher to each input field, and sends the confirm button
 * through ClickActionTask. Any other kind reads the entered height into the fragment and saves it
 * on a background coroutine through SaveUserProfileCoroutine. It skips the save while the shared
 * error label is showing.
 */
package ui.dialog

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.ClickActionTask
import app.utils.AppUtils
import app.utils.setOnClickAction
import app.utils.showToast
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeHeightBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeightDialogSetup(private val kind: Int, private val binding: DialogeHeightBinding, private val fragment: HeightDialog) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // Inside with(fragment), a bare binding could resolve to a member of the
                    // fragment, so this local pins it to the constructor's binding.
                    val binding = this@HeightDialogSetup.binding
                    binding.feetButton.setOnClickAction(
                        UnitSwitchAction(
                            kind = 0, fragment = fragment, binding
                        )
                    )

                    binding.inchButton.setOnClickAction(
                        UnitSwitchAction(
                            kind = 1, fragment = fragment, binding
                        )
                    )

                    binding.editFeet.addTextChangedListener(
                        ValidationWatcher(
                            kind = 0, binding
                        )
                    )

                    binding.editInch.addTextChangedListener(
                        ValidationWatcher(
                            kind = 1, binding
                        )
                    )

                    binding.editCentimeter.addTextChangedListener(
                        ValidationWatcher(
                            kind = 2, binding
                        )
                    )

                    binding.cmButton.setOnClickAction(
                        UnitSwitchAction(
                            kind = 2, fragment = fragment, binding
                        )
                    )

                    AppUtils.setOnClickAction(
                        binding.confirmButton, ClickActionTask(fragment, 5)
                    )
                }
            }

            else -> {

                with(fragment) {
                    val binding = this@HeightDialogSetup.binding
                    // Every ValidationWatcher toggles this one label, so any out-of-range field
                    // blocks the save and shows a toast instead.
                    if (binding.labelError.visibility == View.VISIBLE) {
                        activity.showToast(
                            getString(R.string.please_enter_a_valid_input)
                        )
                    } else {
                        // In feet mode the inch text is padded to two digits and used as the
                        // fraction. For example, 5 feet 3 inches becomes "5.03" and 5 feet 11
                        // inches becomes "5.11".
                        height = if (unit == "centimeter") {
                            binding.editCentimeter.text.toString().trim().toDouble()
                        } else {
                            "${binding.editFeet.text.toString().trim()}.${
                                binding.editInch.text.toString().trim().padStart(2, '0')
                            }".toDouble()
                        }

                        // The database write runs on Dispatchers.IO, and SaveUserProfileCoroutine
                        // switches back to Main itself to dismiss.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            SaveUserProfileCoroutine(fragment).run()
                        }
                    }

                }
            }
        }
    }
}
