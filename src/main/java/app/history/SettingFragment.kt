/*
 * Wires each settings button to a SettingsItemAction with its own numeric code.
 * SettingsClickHandler runs in mode 0 at setup and in mode 1 on every resume, and both runs happen
 * only while the fragment is attached. The HomeViewModel is shared with the host activity and
 * handed to helpers through getViewModel. Feedback is started for a result, and its reply comes
 * back through onActivityResult, where a "show" extra opens TimePickerDialogFragment.
 */
package app.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.databinding.FragmentSettingBinding
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.TimePickerDialogFragment

/**
 * Settings screen. It launches feedback and reacts to the feedback result.
 */
@AndroidEntryPoint
class SettingFragment : BaseFragment<FragmentSettingBinding>(
    FragmentSettingBinding::inflate
) {

    var totalValue: Double = 0.0
    /**
     * The delegated property gets its own JVM getter, and renaming it keeps that getter from
     * clashing with getViewModel() declared below.
     */
    @get:JvmName("homeViewModel")
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Matched in onActivityResult to recognise the feedback activity's result.
     */
    val feedbackRequestCode = 11001

    var unit: String = "Km"

    override fun initialize(savedInstanceState: Bundle?) {
        runIfFragmentAttached {
            SettingsClickHandler(this, 0)(it)

        }
    }

    override fun bindObservers(viewBinding: FragmentSettingBinding) {

        viewBinding.ivBack.setOnClickAction {
            // Finishes the host activity rather than popping a back-stack entry.
            requireActivity().finish()
        }

        viewBinding.btnFeedback.setOnClickAction {

            // Started for a result (in SettingsClickHandler 5) so the reply arrives in
            // onActivityResult tagged with feedbackRequestCode.
            SettingsItemAction(this, 1)()
        }
        viewBinding.btnPrivacyPolicy.setOnClickAction {
            SettingsItemAction(this, 9)()
        }
        viewBinding.btnRateUs.setOnClickAction {
            SettingsItemAction(this, 0)()
        }
        viewBinding.btnShare.setOnClickAction {
            SettingsItemAction(this, 10)()
        }
        viewBinding.btnMoreApps.setOnClickAction {
        }

        viewBinding.btnContactUs.setOnClickAction {
        }
        viewBinding.btnUnit.setOnClickAction {
        }
        viewBinding.btnStepGoal.setOnClickAction {
            SettingsItemAction(this, 8)()
        }
        viewBinding.btnWeight.setOnClickAction {
        }
        viewBinding.btnHeight.setOnClickAction {
        }
        // Codes 2 to 7 follow these buttons in order, and what each code opens is decided inside
        // SettingsItemAction.
        viewBinding.btnDarkMode.setOnClickAction { SettingsItemAction(this, 2)() }
        viewBinding.btnAchievements.setOnClickAction { SettingsItemAction(this, 3)() }
        viewBinding.btnReminder.setOnClickAction { SettingsItemAction(this, 4)() }
        viewBinding.btnProfile.setOnClickAction { SettingsItemAction(this, 5)() }
        viewBinding.btnFirstDay.setOnClickAction { SettingsItemAction(this, 6)() }
        viewBinding.btnLanguage.setOnClickAction { SettingsItemAction(this, 7)() }
    }

    override fun onResume() {
        super.onResume()
        runIfFragmentAttached {
            // Mode 1 also runs when the user returns from any screen these buttons open, because
            // onResume follows that return.
            SettingsClickHandler(this, 1)(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code go only through the super call.
        if (requestCode == feedbackRequestCode) {
            // A cancelled or failed result is dropped even when it carries the "show" extra.
            if (resultCode == Activity.RESULT_OK) {
                // A null intent or missing extra gives null here, and no dialog opens.
                val returnedValue = data?.getStringExtra("result_key")

                // Only the exact string "show" opens the dialog.
                if (returnedValue == "show") {
                    // Open Dialog
                    TimePickerDialogFragment().show(
                        childFragmentManager,
                        "FeedbackDialoge"
                    )
                }

            }
        }

    }

    /**
     * Helpers such as SettingsAdCallback reach the activity-scoped model, and its adsRepository,
     * through this method.
     */
    fun getViewModel():HomeViewModel{
        return viewModel

    }

}
