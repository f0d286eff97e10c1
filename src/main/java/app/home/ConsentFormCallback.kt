package app.home

import consent.OnConsentGatheringCompleteListener as ConsentCallback

import com.norbefen.stepper.ui.activity.home.HomeActivity

class ConsentFormCallback( val  activity: HomeActivity) : ConsentCallback {
    override fun onConsentGatheringComplete() {
        // Records that the consent form completed. apply() writes to disk asynchronously.
        activity.viewModel().prefs.preferences.store.sharedPreferences.edit().putBoolean("consentForm",true).apply()
    }

}
