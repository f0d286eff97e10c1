package app.home

import consent.LoadWeekCoroutine as ConsentCallback

import com.norbefen.stepper.ui.activity.home.HomeActivity


class ConsentFormCallback( val  activity: HomeActivity) : ConsentCallback {
    override fun onConsentGatheringComplete() {
        // Records that the consent form completed. apply() writes to disk asynchronously.
        activity.viewModel().prefs.store.provider.preferences.edit().putBoolean("consentForm",true).apply()
    }

}
