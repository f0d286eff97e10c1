/*
 * Stand-in for Google Play Billing's PurchasesResponseListener (billing library, not served here):
 * hears the purchases a query found.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
