/*
 * Shared splash and onboarding view model. It re-exposes the premium state and ConfigState's ad
 * state and ad flow under several names, and stores preloaded native ads into them. It also
 * launches ad loading and showing through ConfigState on viewModelScope. Creating it registers a
 * purchase listener that queries purchases again.
 */
package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.BillingViewModel
import com.norbefen.stepper.data.mapper.StepperMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ConfigState
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.PersonalRepository
import repository.PremiumRepository
import repository.RankRepository
import state.ValueHolder
import prefs.PrefsStore

@HiltViewModel
class StepperViewModel @Inject constructor(
    val preferenceUseCase: PrefsStore,
    val personalRepository: PersonalRepository,
    val rankRepository: RankRepository,
    val stepperMapper: StepperMapper,
    val adsRepository : ConfigState,
    billingClient: BillingViewModel,
    premiumRepository : PremiumRepository,
) : ViewModel() {

    /**
     * Every new StepperViewModel adds one more listener to the billing client's list; each
     * listener calls queryPurchases on that same client.
     */
    init{
        billingClient.purchaseListeners.add { billingClient.queryPurchases() }
    }

    val premiumState: ValueHolder = premiumRepository.premiumState
    val adsState = adsRepository.adsState
    val adsFlow = adsRepository.adsFlow

    // The names the screens use for the members above.
    val prefsStore get() = preferenceUseCase
    val preferenceRepository get() = preferenceUseCase
    val stepperSplashAddRepository get() = adsRepository
    val adHolder get() = adsRepository

    /** The language screen's native ad, loaded on the splash; null asks for another. */
    fun setSplashNativeAd(ad: Any?) {
        adsState.value = ad
    }

    /**
     * Same slot as setSplashNativeAd: both write adsState.
     */
    fun setLanguageScreenAd(ad: Any?) = setSplashNativeAd(ad)

    /** The onboarding screen's native ad, loaded on the splash; null asks for another. */
    fun setPreloadedAd(ad: Any?) {
        adsFlow.value = ad
    }

    fun setMainScreenAd(ad: Any?) = setPreloadedAd(ad)

    /**
     * Returns at once. loadAds runs in a coroutine on viewModelScope and is cancelled if the view
     * model is cleared first. The key is passed through as given; GenderFragment passes its
     * activity.
     */
    fun fetchData(key: Any?) {
        viewModelScope.launch {
            adsRepository.loadAds(key)
        }
    }

    /**
     * Same pattern for showAds. Calls are not serialized: each one starts its own coroutine.
     */
    fun pushData(valueKey: Any?) {
        viewModelScope.launch {
            adsRepository.showAds(valueKey)
        }
    }

}
