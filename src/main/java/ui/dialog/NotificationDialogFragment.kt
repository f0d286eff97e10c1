package ui.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.databinding.NotificationDialogBinding
import app.history.HomeCallback
import app.utils.configureDialog
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import com.norbefen.stepper.ui.viewModel.HomeViewModel

class NotificationDialogFragment : BaseFragment<NotificationDialogBinding>(NotificationDialogInflater) {
    val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Handlers are wired only while attached, and only if the binding exists.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        runIfFragmentAttached {
            binding?.apply {
                // Each button runs its callback before dismissing, so the callback runs while the
                // dialog is still shown.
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
     * Shared by every instance. Nothing in this class clears them after use.
     */
    companion object {
        var onConfirm: HomeCallback? = null
        var onCancel: HomeCallback? = null
    }
}
