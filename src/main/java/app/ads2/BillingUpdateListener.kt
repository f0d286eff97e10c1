/*
 * Handles two Play Billing responses for BillingViewModel. A purchases response records whether
 * any purchases came back with an OK code, then chains a second query for in-app products and
 * passes the flag and the list on to ProductDetailsCallback. A product details response starts a
 * background task per product and stores the details, keyed by product ID, in the owner's
 * stateFlow. The new map either replaces the stored one or is merged into it.
 */
package app.ads2

import app.billing.ProductDetailsCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingUpdateListener(private val owner: BillingViewModel) : PurchasesResponseListener, ProductDetailsResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        subscriptions: List<Purchase>
    ) {
        // A mutable holder, so the flag can be handed to the follow-up callback; it stays false on
        // a non-OK code or an empty list.
        val subscriptionsFound = Ref.BooleanRef()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && subscriptions.isNotEmpty()) {
            subscriptions.size
            subscriptionsFound.element = true
        }
        // Follow-up query restricted to in-app products
        val builder = QueryPurchasesParams.newBuilder()
        builder.setProductType(BillingClient.ProductType.INAPP)
        val params = builder.build()

        val callback =
            ProductDetailsCallback(owner, subscriptionsFound, subscriptions)
        // The second query runs even when the first one failed; ProductDetailsCallback receives
        // both the flag and the original list.
        owner.productQuery.queryPurchasesAsync(params, callback)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>?
    ) {
        // Any non-OK code leaves the stored details untouched.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            println("InAppBilling getRequiredDetail ok response")
            productDetailsList?.forEach {
                // Each product gets its own new CoroutineScope on Dispatchers.IO, so these
                // launches are not awaited before the map below is stored.
                CoroutineScope(Dispatchers.IO).launch(block = ProductDetailsFetcher(it))
            }
            val productWithProductDetails = when {
                productDetailsList.isNullOrEmpty() -> {
                    println("InAppBilling Found null or empty ProductDetails.Check to see if the Products you requested are correctly published in the Google Play Console")
                    emptyMap()
                }

                else -> productDetailsList.associateBy { it.productId }
            }
            println("InAppBilling onProductDetailsResponse size: ${productWithProductDetails.size}")
            owner.apply {
                // Emptiness is checked on productDetailsHolder, while stateFlow is what gets
                // written. When the holder is non-empty the results are merged: existing {a, c}
                // plus received {a, b} gives {a (new), c, b}.
                if (productDetailsHolder.value.isEmpty()) {
                    stateFlow.value = productWithProductDetails
                } else {
                    stateFlow.value = stateFlow.value.toMutableMap().apply {
                        putAll(productWithProductDetails)
                    }

                }
            }
            println("InAppBilling productWithProductDetails size: ${owner.productDetailsHolder.value.size}")
        }
    }
}
