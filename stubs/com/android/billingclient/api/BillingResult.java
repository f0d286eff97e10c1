/*
 * Stand-in for Google Play Billing's BillingResult (billing library, not served here): the
 * response code of an answer.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
