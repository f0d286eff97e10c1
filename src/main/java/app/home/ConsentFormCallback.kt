package app.home

import apputils.ConsentCallback

import com.norbefen.stepper.ui.activity.home.HomeActivity

import forms.CompletionListener

class ConsentFormCallback( val  activity: HomeActivity) : ConsentCallback, CompletionListener {
    override fun onComplete() {
        // Records that the consent form completed. apply() writes to disk asynchronously.
        activity.viewModel().prefs.store.provider.preferences.edit().putBoolean("consentForm",true).apply()
    }

}
