/*
 * Wraps the UMP consent SDK behind one lazily created shared instance that requests consent
 * status, shows the consent form when needed, and reports whether ads may be requested and whether
 * a privacy-options entry is required. A gather call goes from requestConsentInfoUpdate into the
 * companion's success path, which first notifies the show callback and then either completes at
 * once or loads the form. The completion listener is called whether or not a FormError occurred.
 * The companion's public handle functions only forward to private implementations.
 */
package com.norbefen.stepper.core.appUtills

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import app.onboard.StepperCallbacks
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.UserMessagingPlatform
import com.norbefen.stepper.ui.activity.onboard.StepperActivity
import consent.ConsentShowCallback
import consent.OnConsentGatheringCompleteListener
import app.home.CallbackDispatcher
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus

@Keep
class GoogleConsentManager(context: Context?) {
    /**
     * Fetched once per instance, and getInstance keeps the first instance, so the context passed
     * on later calls is ignored.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * Builds request parameters with debug settings and asks UMP for fresh consent status. The
     * success lambda routes to handleConsentSuccess, and the CallbackDispatcher is passed in the
     * failure-listener position.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
        onConsentShow: ConsentShowCallback
    ) {
        val debugSettingsBuilder = ConsentDebugSettings.Builder(activity)
        debugSettingsBuilder.addTestDeviceHashedId("447CC0C637B970E7293D0D75D5701E9C")
        val debugSettings = debugSettingsBuilder.build()

        val paramsBuilder = ConsentRequestParameters.Builder()
        paramsBuilder.setConsentDebugSettings(debugSettings)
        val params = paramsBuilder.build()


        System.out.println("ConsentLogs: gatherConsent")

        // The callbacks run asynchronously after this returns, so callers must wait for
        // onConsentGatheringComplete rather than for gatherConsent to return.
        consentInformation.requestConsentInfoUpdate(
            activity, params,
            { handleConsentSuccess(onConsentShow, activity, onConsentGatheringCompleteListener) },
            CallbackDispatcher(onConsentGatheringCompleteListener, 19)
        )

    }

    companion object {
        @Volatile
        private var instance: GoogleConsentManager? = null

        /**
         * Double-checked locking: the unsynchronized read of the volatile field skips the lock
         * once it is set, and the second check inside synchronized stops two threads that both saw
         * null from each creating an instance.
         */
        fun getInstance(context: Context): GoogleConsentManager = instance ?: synchronized(this) { instance ?: GoogleConsentManager(context).also { instance = it } }

        /** The splash's consent request: StepperActivity hears both when the form may show and when gathering ends. */
        fun requestConsent(activity: StepperActivity) = getInstance(activity).gatherConsent(activity, StepperCallbacks(activity), StepperCallbacks(activity))

        fun handleConsentSuccess(
            onConsentShow: ConsentShowCallback,
            activity: Activity,
            listener: OnConsentGatheringCompleteListener
        ) {
            gatherConsentSuccess(onConsentShow,activity,listener)
        }

        fun handleConsentFailure(
            listener: OnConsentGatheringCompleteListener,
            formError: FormError?
        ) {
            gatherConsentFailure(listener, formError)
        }

        fun handleConsentFormResult(
            listener: OnConsentGatheringCompleteListener, formError: FormError?
        ) {
            gatherConsentFormResult(listener, formError)
        }

        private fun gatherConsentSuccess(
            onConsentShow: ConsentShowCallback,
            activity: Activity,
            onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
        ) {
            System.out.println("ConsentLogs: onSuccess")
            // Runs before the canRequestAds check, so the show callback fires even when no form
            // will appear.
            onConsentShow.onConsentShow()
            val onFormDismissed =
                OnConsentFormDismissedListener { handleConsentFormResult(onConsentGatheringCompleteListener, it) }
            // Loads and shows the consent form only when ads cannot be requested yet
            if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
                // Calling the dismissed listener directly with null reuses the same completion
                // path as a real dismissal, so callers see one kind of outcome.
                onFormDismissed.onConsentFormDismissed(null)
            } else {
                // The same listener receives the form's result, possibly with a FormError, and
                // completion still follows from it.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onFormDismissed)
            }
        }

        private fun gatherConsentFormResult(
            onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
            formError: FormError?
        ) {
            System.out.println(
                "ConsentLogs: onSuccess formError: " + formError
            )
            // The error is only logged, and completion is signalled regardless so the caller can
            // proceed.
            onConsentGatheringCompleteListener.onConsentGatheringComplete()
        }

        private fun gatherConsentFailure(
            onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
            formError: FormError?
        ) {
            println(
                "ConsentLogs: onFailure requestConsentError: " + formError
            )
            // A failed consent-info update also ends in completion, so this listener alone cannot
            // tell success from failure.
            onConsentGatheringCompleteListener.onConsentGatheringComplete()
        }
    }

    /**
     * Read from the SDK on each access, so it reflects consent changed later by the form or the
     * privacy options.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /**
     * True only for REQUIRED; both NOT_REQUIRED and UNKNOWN give false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.getPrivacyOptionsRequirementStatus() ==
                PrivacyOptionsRequirementStatus.REQUIRED


}
