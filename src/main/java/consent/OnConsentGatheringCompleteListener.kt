/*
 * Not a fun interface, so Kotlin callers need object expressions, not lambdas.
 */
package consent

/**
 * Told when consent gathering has ended, whether or not a form was shown (the splash, Home's consent
 * refresh).
 */
interface OnConsentGatheringCompleteListener {
    fun onConsentGatheringComplete()
}
