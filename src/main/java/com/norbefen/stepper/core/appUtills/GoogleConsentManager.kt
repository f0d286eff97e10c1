package com.norbefen.stepper.core.appUtills

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import androidx.viewpager.widget.a_2
import callbacks.ProductDetailsCallback
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbi
import com.google.android.gms.internal.consent_sdk.zzbj
import com.google.android.gms.internal.consent_sdk.zzco
import consent.ConsentShowCallback
import consent.LoadWeekCoroutine
import consent.ProductDetailsFetcher
import app.home.CallbackDispatcher
import holders.ValueHolder
import ump.ConsentInformation
import ump.ConsentRequestParameters
import ump.FormError
import ump.OnConsentFormDismissedListener
import ump.PrivacyOptionsRequirementStatus
import java.util.ArrayList

@Keep
class GoogleConsentManager private constructor(context: Context?) {
    /**
     * Obtained once per instance; the companion helpers look up the consent source again from the
     * activity rather than using this field.
     */
    private val consentInformation: ConsentInformation =
        zza.zza(context).zzb()

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: LoadWeekCoroutine,
        onConsentShow: ConsentShowCallback
    ) {
        val debugSettingsBuilder = a_2(activity)
        (debugSettingsBuilder.b as ArrayList<Any?>).add("44CF9E00053CA9C76FD28C88327E2B36")
        val debugSettings = debugSettingsBuilder.d()

        val paramsBuilder = ValueHolder(29, false)
        paramsBuilder.value = debugSettings
        val params = ConsentRequestParameters(paramsBuilder)


        System.out.println("ConsentLogs: gatherConsent")

        // Success and failure are routed to separate callbacks, and both hold the same completion
        // listener.
        consentInformation.requestConsentInfoUpdate(
            activity, params,
            ProductDetailsCallback(onConsentShow,activity,onConsentGatheringCompleteListener, 8),
            CallbackDispatcher(onConsentGatheringCompleteListener, 19)
        )

    }

    companion object {
        @Volatile
        private var instance: GoogleConsentManager? = null


        fun handleConsentSuccess(
            onConsentShow: ConsentShowCallback,
            activity: Activity,
            listener: LoadWeekCoroutine
        ) {
            gatherConsentSuccess(onConsentShow,activity,listener)
        }

        fun handleConsentFailure(
            listener: LoadWeekCoroutine,
            formError: FormError?
        ) {
            gatherConsentFailure(listener, formError)
        }

        fun handleConsentFormResult(
            listener: LoadWeekCoroutine, formError: FormError?
        ) {
            gatherConsentFormResult(listener, formError)
        }

        private fun gatherConsentSuccess(
            onConsentShow: ConsentShowCallback,
            activity: Activity,
            onConsentGatheringCompleteListener: LoadWeekCoroutine
        ) {
            System.out.println("ConsentLogs: onSuccess")
            // This runs before the form decision, so onConsentShow fires even when no form ends up
            // being displayed.
            onConsentShow.onConsentShow()
            val fetcher =
                ProductDetailsFetcher(onConsentGatheringCompleteListener)
            // Loads and shows the consent form only when ads cannot be requested yet
            if (zza.zza(activity).zzb().canRequestAds()) {
                fetcher.onConsentFormDismissed(null)
            } else {
                val consentForm =
                    zza.zza(activity).zzc()
                zzco.zza()
                consentForm.zzb(
                    zzbi(
                        activity,
                        fetcher
                    ),zzbj(fetcher)
                )
            }
        }

        private fun gatherConsentFormResult(
            onConsentGatheringCompleteListener: LoadWeekCoroutine,
            formError: FormError?
        ) {
            System.out.println(
                "ConsentLogs: onSuccess formError: " + formError
            )
            // A form error is only logged; completion is signalled whether or not formError is
            // null.
            onConsentGatheringCompleteListener.onConsentGatheringComplete()
        }

        private fun gatherConsentFailure(
            onConsentGatheringCompleteListener: LoadWeekCoroutine,
            formError: FormError?
        ) {
            println(
                "ConsentLogs: onFailure requestConsentError: " + formError
            )
            // A failed update still ends in onConsentGatheringComplete, so the caller goes on
            // either way.
            onConsentGatheringCompleteListener.onConsentGatheringComplete()
        }
    }

    /**
     * Queried on every access, so it reflects the state after the latest update.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: OnConsentFormDismissedListener
    ) {
        zza.zza(activity).zzc()
            .zze(activity, onConsentFormDismissedListener)
    }

    /**
     * Only REQUIRED yields true; every other status, including unknown, yields false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.getPrivacyOptionsRequirementStatus() ==
                PrivacyOptionsRequirementStatus.REQUIRED


}
