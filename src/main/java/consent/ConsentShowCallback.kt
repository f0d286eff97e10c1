package consent

/** Told once the consent information is up to date, before a form may show (also app.utils.OnFinishListener). */
interface ConsentShowCallback {
    fun onConsentShow()
}
