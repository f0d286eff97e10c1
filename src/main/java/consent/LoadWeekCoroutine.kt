package consent

/**
 * Told when consent gathering has ended, whether or not a form was shown (the splash, Home's consent
 * refresh). The same listener goes by apputils.ConsentCallback, forms.CompletionListener and
 * app.utils.OnNextListener.
 */
interface LoadWeekCoroutine {
    fun onConsentGatheringComplete()
}
