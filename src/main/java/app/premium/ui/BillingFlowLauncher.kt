/*
 * Runs one of two actions chosen by kind: 0 finishes the activity, and any other kind starts a
 * purchase for the activity's billingProduct. For a subscription it takes the first tag of the
 * first offer, defaulting to "adsfree". It keeps the offers carrying that tag and picks the token
 * of the offer holding the single lowest-priced pricing phase. A one-time product gets params with
 * an empty token instead. The params are built and passed to the view model's billing client.
 */
package app.premium.ui

import com.android.billingclient.api.ProductDetails
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.ui.viewModel.PremiumViewModel

class BillingFlowLauncher(
    private val activity: PremiumActivity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val billingProduct = activity.billingProduct
                // With no product selected, the click does nothing.
                if (billingProduct != null) {
                    val premiumViewModel = activity.viewModel
                    val offers = billingProduct.subscriptionOfferDetails
                    var tag = "adsfree"
                    if (offers != null) {
                        try {
                            // On an empty offer list offers[0] throws, and the catch below keeps
                            // the default tag.
                            val offerDetails = offers[0]
                            if (offerDetails != null) {
                                val tags = offerDetails.offerTags
                                if (tags != null) {
                                    val firstTag = tags.firstOrNull()
                                    if (firstTag != null) {
                                        tag = firstTag
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Offers that carry the same tag as the first offer
                    val matchingOffers = if (offers != null) {
                        val list = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
                        for (offer in offers) {
                            // With the default tag, only offers tagged "adsfree" survive; if none
                            // do, matchingOffers is empty and offerToken stays null.
                            if (offer.offerTags.contains(tag)) {
                                list.add(offer)
                            }
                        }
                        list
                    } else {
                        null
                    }
                    // Token of the offer holding the cheapest pricing phase
                    var offerToken: String? = null
                    if (matchingOffers != null && !matchingOffers.isEmpty()) {
                        var lowest = Long.MAX_VALUE
                        for (offerDetails2 in matchingOffers) {
                            for (pricingPhase in offerDetails2.pricingPhases.pricingPhaseList) {
                                val price = pricingPhase.priceAmountMicros
                                // Strict less-than keeps the earlier phase on a tie; a phase of 0
                                // micros beats any paid phase, so the offer containing it is
                                // chosen.
                                if (price < lowest) {
                                    offerToken = offerDetails2.offerToken
                                    lowest = price
                                }
                            }
                        }
                    }
                    // A one-time product sends an empty offer token. Otherwise the cheapest matching
                    // offer's token is sent. With neither, no flow is launched.
                    val build = if (billingProduct.oneTimePurchaseOfferDetails != null) {
                        // The one-time check comes first, so a product that has one-time details
                        // never uses the subscription offerToken.
                        PremiumViewModel.createBillingFlowParams(billingProduct, "")
                    } else if (offerToken != null) {
                        PremiumViewModel.createBillingFlowParams(billingProduct, offerToken)
                    } else {
                        null
                    }
                    if (build != null) {
                        val billingFlowParams = build.build()
                        val client = premiumViewModel.billingClient.client
                        // A client that is not ready is only logged; launchBillingFlow is still called.
                        if (!client.isReady) {
                            println("InAppBilling launchBillingFlow: BillingClient is not ready")
                        }
                        client.launchBillingFlow(activity, billingFlowParams)
                    }
                }
            }
        }
    }
}
