/*
 * Plain interface, not fun interface: Kotlin implements it with objects, not lambdas.
 */
package consent

/** Told once the consent information is up to date, before a form may show. */
interface ConsentShowCallback {
    fun onConsentShow()
}
