/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing library, not served here):
 * hears that a purchase was acknowledged.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
