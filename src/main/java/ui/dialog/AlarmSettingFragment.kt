package ui.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.databinding.AlarmSettingBinding
import app.home.AlarmDismissAction
import app.home.ReminderPermissionAction
import app.utils.configureDialog
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import com.norbefen.stepper.ui.viewModel.HomeViewModel

class AlarmSettingFragment : BaseFragment<AlarmSettingBinding>(AlarmSettingInflater) {
    private val viewModel by activityViewModels<HomeViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        runIfFragmentAttached {
            // Stores the current epoch milliseconds under "isNotification". This runs on every
            // initViews while attached, so it overwrites the earlier value.
            viewModel.preferenceUseCase.preferences.store.sharedPreferences.edit()
                .putLong("isNotification", System.currentTimeMillis()).apply()
            binding?.apply {
                // Each button runs its callback before dismissing. A null callback just dismisses.
                c.setOnClickAction {
                    onCancel?.invoke()
                    dismiss()
                }
                b.setOnClickAction {
                    onConfirm?.invoke()
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        runIfFragmentAttached {
            configureDialog(0.9, 0.0, false)
        }
    }

    /**
     * Shared by all instances and typed to specific action classes. Nothing in this class resets
     * them.
     */
    companion object {
        var onConfirm: ReminderPermissionAction? = null
        var onCancel: AlarmDismissAction? = null
    }
}
