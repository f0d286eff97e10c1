/*
 * Once consent gathering completes, this stores true under the "consentForm" key in the view
 * model's shared preferences.
 */
package app.home

import consent.OnConsentGatheringCompleteListener

import com.norbefen.stepper.ui.activity.home.HomeActivity

class ConsentFormCallback( val  activity: HomeActivity) : OnConsentGatheringCompleteListener {
    override fun onConsentGatheringComplete() {
        activity.viewModel().prefs.preferences.store.sharedPreferences.edit().putBoolean("consentForm",true).apply()
    }

}
