/*
 * Stand-in for Google Play Billing's ProductDetailsResponseListener (billing library, not served here):
 * hears the product details a query found.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}
