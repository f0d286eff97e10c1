package app.home

import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.FormError
import com.norbefen.stepper.core.appUtills.GoogleConsentManager
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import consent.OnConsentGatheringCompleteListener

// One class for many callbacks; kind selects which one this instance stands for.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<ActivityResult>,
    OnSuccessListener<Any?>,
    OnConsentInfoUpdateFailureListener {

    /**
     * Forwards a consent-info update failure to GoogleConsentManager. The target must be a
     * OnConsentGatheringCompleteListener, or the cast throws ClassCastException.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        GoogleConsentManager.handleConsentFailure(target as OnConsentGatheringCompleteListener, error)
    }

    /**
     * Only prints whether notifications are enabled for the ReminderActivity target. The
     * ActivityResult itself is never read.
     */
    override fun onActivityResult(result: ActivityResult) {

        if (NotificationManagerCompat.from(target as ReminderActivity).areNotificationsEnabled()) {
            println("grant")


        } else {

            println("not grant")

        }

    }

    /**
     * kind 0 passes the result to HomeCallback.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                (target as HomeCallback).invoke(result!!)
            }
        }
    }
}
