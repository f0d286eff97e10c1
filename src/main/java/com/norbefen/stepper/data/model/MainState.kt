/*
 * Snapshots billing state as one immutable value: four flags for renewable and prepaid monthly and
 * yearly plans, both plans' product details, and the purchase list.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

@Keep
data class MainState(
    val hasRenewableMonthly: Boolean? = false,
    val hasPrepaidMonthly: Boolean? = false,
    val hasRenewableYearly: Boolean? = false,
    val hasPrepaidYearly: Boolean? = false,
    val monthlyProductDetails: ProductDetails? = null,
    val yearlyProductDetails: ProductDetails? = null,
    val purchases: List<Purchase>? = null
)
