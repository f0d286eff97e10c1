/*
 * Stand-in for Google Play Billing's Purchase (billing library, not served here): a bought
 * product. Only a test creates one (see BillingClient.testPurchases).
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    final String productType;
    private final String productId;
    boolean acknowledged;

    public Purchase(String productType, String productId) {
        this.productType = productType;
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return "token-" + productId;
    }

    public int getPurchaseState() {
        // Always PURCHASED here, whereas the library reports PENDING or other states as the store
        // gives them.
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
