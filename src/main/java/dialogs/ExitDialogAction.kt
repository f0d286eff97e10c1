/*
 * Fills the exit sheet's native-ad slot when it is run with the activity that shows the sheet.
 */
package dialogs

import android.app.Activity
import app.ads2.NativeAds
import com.norbefen.stepper.databinding.DialogExitBinding
import com.norbefen.stepper.ui.activity.home.HomeActivity
import ui.dialog.ExitDialog

/** Kind 0 (the one DispatchRunnable 24 runs) shows the held exit ad in the exit sheet, as Home shows its native ad. */
class ExitDialogAction(private val kind: Int, private val dialog: ExitDialog, private val binding: DialogExitBinding) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The cast throws ClassCastException for any activity other than HomeActivity.
        val viewModel = (activity as HomeActivity).getHomeViewModel()
        // The ad and the premium flag both come from the home view model and are read at the
        // moment the action runs.
        NativeAds.populateNativeAdView(viewModel.adsRepository.exitNativeAd,
            viewModel.preferenceUseCase.getBoolean("premium"),
            binding.nativeAdBinding.adFrame,
            binding.nativeAdBinding)
    }
}
