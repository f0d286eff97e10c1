/*
 * Connects as soon as it is built. Once setup reports OK, it asks for the details of two
 * subscription products and one in-app product and fires every purchase listener. A purchase
 * update fires the listeners again. The results of these queries arrive through
 * BillingUpdateListener. productQuery is the client itself, and productDetailsHolder and
 * billingState are the same state flow.
 */
package app.ads2

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import state.ValueHolder

/**
 * The app's Play Billing holder, one per app: connects the client, loads the premium products' details
 * and the user's purchases, and re-queries the purchases (through [purchaseListeners]) after a purchase.
 */
class BillingViewModel(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {
    val client: BillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    val productQuery: BillingClient get() = client
    val premiumState = ValueHolder()
    val stateFlow = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val productDetailsHolder get() = stateFlow
    val billingState get() = stateFlow
    val purchaseListeners = mutableListOf<() -> Unit>()

    init {
        client.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Any setup code other than OK stops here, so no product query runs and no listener is
        // told.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        queryProducts(BillingClient.ProductType.SUBS, "monthly_plan_830rs", "yearly_plan")
        queryProducts(BillingClient.ProductType.INAPP, "lifetime")
        purchaseListeners.forEach { it() }
    }

    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // The listeners are told that something changed; the purchase list itself is left for
        // queryPurchases to fetch again.
        purchaseListeners.forEach { it() }
    }

    /** Subscriptions first; BillingUpdateListener then asks for the in-app purchases. */
    fun queryPurchases() {
        // Before setup completes, the call returns without querying, so callers get nothing until
        // a later call.
        if (!client.isReady) return
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            BillingUpdateListener(this)
        )
    }

    private fun queryProducts(productType: String, vararg productIds: String) {
        // Every id becomes one product entry of the given type, and all entries go out in one
        // request.
        val products = productIds.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build() }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), BillingUpdateListener(this))
    }
}
