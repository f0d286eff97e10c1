/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (billing library, not served here):
 * hears how a purchase flow ended.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
