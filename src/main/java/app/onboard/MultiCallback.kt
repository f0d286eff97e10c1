/*
 * Acts as one listener object for several asynchronous callbacks, with target and payload holding
 * what each one needs. Billing results take a Purchase and a BillingViewModel. Remote-config
 * completion takes a StepperActivity and a continuation. Native-ad loads take an ad key and a
 * continuation. onComplete parses the stepper_release config into a RemoteConfigModel, stores it
 * on the activity's repository and passes it to the continuation.
 */
package app.onboard

import app.ads2.BillingViewModel
import app.ads2.NativeAds
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.norbefen.stepper.data.model.RemoteConfigModel
import com.norbefen.stepper.ui.activity.onboard.StepperActivity

/**
 * kind is read only in onComplete. With 0 the payload must be a StepperCallbackLambda, and with
 * any other value it can be any one-argument function. The two branches do the same work and
 * differ only in their log text.
 */
class MultiCallback(val kind: Int, val target: Any?, val payload: Any?) :
    OnCompleteListener<Any?>,
    NativeAd.OnNativeAdLoadedListener {
    fun onBillingResult(billingResult: BillingResult) {
        val purchase = target as Purchase
        val vm = payload as BillingViewModel
        // Response code 0 is a successful result; a pending purchase does not make the user premium
        if (billingResult.responseCode == 0 && purchase.purchaseState != Purchase.PurchaseState.PENDING) {
            vm.premiumState.set(true)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val ui = target as StepperActivity
                val cb = payload as StepperCallbackLambda
                // If reading, parsing or casting the config throws, the continuation receives null
                // instead of a model, and the repository's model is left unchanged.
                try {
                    val parser = Gson()
                    val json = ui.remoteConfig.getString("stepper_release")
                    val model = parser.fromJson(json, RemoteConfigModel::class.java) as RemoteConfigModel
                    ui.stepperViewModel.stepperSplashAddRepository.model = model
                    println("fetch success: ${model.intent_interstitial}")
                    println("fetch success: ${model.home_native}")
                    cb.invoke(model)
                } catch (e: Exception) {
                    println("fetch failed")
                    cb.invoke(null)
                }
            }

            else -> {
                val ui = target as StepperActivity
                val cb = payload as (Any?) -> Any
                try {
                    val parser = Gson()
                    val json = ui.remoteConfig.getString("stepper_release")
                    val model = parser.fromJson(json, RemoteConfigModel::class.java) as RemoteConfigModel
                    ui.stepperViewModel.stepperSplashAddRepository.model = model
                    println("fetchAndActivate success: ${model.intent_interstitial}")
                    println("fetchAndActivate success: ${model.home_native}")
                    cb.invoke(model)
                } catch (e: Exception) {
                    println("fetchAndActivate failed")
                    cb.invoke(null)
                }
            }
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val key: String = target as String
        val cb = payload as (Any?) -> Any
        // The loading flag for this key is cleared before the continuation runs, so anything the
        // continuation triggers already sees the key as not loading.
        NativeAds.loadingStates[key] = false
        cb(ad)
    }
}
