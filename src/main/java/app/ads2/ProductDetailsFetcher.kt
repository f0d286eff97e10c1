/*
 * Only prints the product's id and type to standard output; it does nothing with the coroutine
 * scope it is given.
 */
package app.ads2

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope

/** Run once per product whose details arrived: logs the product. */
class ProductDetailsFetcher(private val productDetails: ProductDetails) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        println("InAppBilling product details: ${productDetails.productId} ${productDetails.productType}")
    }
}
