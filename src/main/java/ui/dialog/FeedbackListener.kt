/*
 * Callback taking the host activity, with its behaviour chosen by index for a RateFragment: 0
 * stamps "setTime" and sizes the dialog, 1 closes the dialog and the whole task, and any other
 * index opens FeedbackActivity.
 */
package ui.dialog

import android.app.Activity
import android.content.Intent
import app.utils.configureDialog
import com.norbefen.stepper.ui.activity.home.FeedbackActivity

class FeedbackListener(private val owner: RateFragment, private val index: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when(index){
            0 -> {
                owner.viewModel.preferenceUseCase.preferences.store.sharedPreferences
                    .edit().putLong("setTime", System.currentTimeMillis()).apply()
                owner.run {
                    // The third argument is the inverse of showOkButton.
                    configureDialog(0.9, 0.0, !RateFragment.showOkButton)
                }
            }
            1 -> {
                owner.dismiss()
                // finishAffinity finishes this activity and those below it in the same task.
                activity.finishAffinity()
            }
            else -> {
                owner.startActivity(Intent(activity, FeedbackActivity::class.java))
                owner.dismiss()
            }
        }
    }

}
