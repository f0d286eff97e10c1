/*
 * Stand-in for UMP's ConsentForm (consent SDK, not served here): no form is ever shown; only its
 * dismissed listener is used.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
