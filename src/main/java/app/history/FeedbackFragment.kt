package app.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.databinding.FragmentSettingBinding
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.TimePickerDialogFragment

/**
 * Settings screen. It launches feedback and reacts to the feedback result.
 */
@AndroidEntryPoint
class FeedbackFragment : BaseFragment<FragmentSettingBinding>(
    FragmentSettingBinding::inflate
) {

    private var totalValue: Double = 0.0
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Matched in onActivityResult to recognise the feedback activity's result.
     */
    private val FEEDBACK_REQUEST_CODE = 11001

    var unit: String = "Km"

    override fun initialize(savedInstanceState: Bundle?) {
        runIfFragmentAttached {


        }
    }

    override fun bindObservers(viewBinding: FragmentSettingBinding) {

        viewBinding.ivBack.setOnClickAction {
            // Finishes the host activity rather than popping a back-stack entry.
            requireActivity().finish()
        }

        viewBinding.btnFeedback.setOnClickAction {

            // Started for a result so the reply arrives in onActivityResult tagged with
            // FEEDBACK_REQUEST_CODE.
            startActivityForResult(Intent(requireContext(), FeedbackActivity::class.java), FEEDBACK_REQUEST_CODE
            )
        }
        viewBinding.btnPrivacyPolicy.setOnClickAction {
        }
        viewBinding.btnRateUs.setOnClickAction {
        }
        viewBinding.btnShare.setOnClickAction {
        }
        viewBinding.btnMoreApps.setOnClickAction {
        }

        viewBinding.btnContactUs.setOnClickAction {
        }
        viewBinding.btnUnit.setOnClickAction {
        }
        viewBinding.btnStepGoal.setOnClickAction {
        }
        viewBinding.btnWeight.setOnClickAction {
        }
        viewBinding.btnHeight.setOnClickAction {
        }
    }

    override fun onResume() {
        super.onResume()
        runIfFragmentAttached {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FEEDBACK_REQUEST_CODE) {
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

    fun getViewModel():HomeViewModel{
        return viewModel

    }

}
