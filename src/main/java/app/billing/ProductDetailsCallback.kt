/*
 * The flag and the subscription list come from the earlier subscription query. When the flag is
 * false, only the in-app list is stored. For example, one subscription with the flag set and no
 * in-app purchases stores a list of one.
 */
package app.billing

import app.ads2.BillingViewModel
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.jvm.internal.Ref

/**
 * Receives the in-app purchases after the subscriptions were queried, and sets the premium state to
 * both lists together: any purchase makes the user premium.
 */
class ProductDetailsCallback(
    private val owner: BillingViewModel,
    private val subscriptionsFound: Ref.BooleanRef,
    private val subscriptions: List<Purchase>,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        owner.premiumState.set(if (subscriptionsFound.element) subscriptions + purchases else purchases)
    }
}
