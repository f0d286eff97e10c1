/*
 * Stand-in for Google Play Billing's BillingClientStateListener (billing library, not served here):
 * hears that the connection is set up (the stand-in never disconnects).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
