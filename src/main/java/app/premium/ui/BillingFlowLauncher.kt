package app.premium.ui

import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zzco
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.ui.viewModel.PremiumViewModel

class BillingFlowLauncher(
    private val activity: PremiumActivity,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Kind 0 closes the activity. Any other kind starts a purchase of billingProduct, and does
     * nothing while it is null.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val billingProduct = activity.billingProduct
                if (billingProduct != null) {
                    val premiumViewModel = activity.premiumViewModel
                    val offers = billingProduct.h
                    var tag = "adsfree"
                    if (offers != null) {
                        // An empty offer list throws on offers[0]; the catch logs it and the
                        // default tag stays.
                        try {
                            val offerDetails = offers[0]
                            if (offerDetails != null) {
                                val tags = offerDetails.d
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
                        val list = emptyList<r1.g_2>().toMutableList()
                        for (offer in offers) {
                            if (offer.d.contains(tag)) {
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
                        // Strict < keeps the earlier offer on a tie. For example, phases 500 and
                        // 300 in offer A and 300 in offer B pick A's token.
                        var lowest = Long.MAX_VALUE
                        for (offerDetails2 in matchingOffers) {
                            for (pricingPhase in offerDetails2.c.b) {
                                val price = pricingPhase.b
                                if (price < lowest) {
                                    offerToken = offerDetails2.b
                                    lowest = price
                                }
                            }
                        }
                    }
                    // A non-null a() sends an empty offer token. Otherwise the cheapest matching
                    // offer's token is sent. With neither, no flow is launched.
                    val build = if (billingProduct.a() != null) {
                        PremiumViewModel.buildProductDetailsParams(billingProduct, "")
                    } else if (offerToken != null) {
                        PremiumViewModel.buildProductDetailsParams(billingProduct, offerToken)
                    } else {
                        null
                    }
                    if (build != null) {
                        val details = build.b as ArrayList<*>?
                        val hasDetails = details != null && !details.isEmpty()
                        // Params with no product details throw before anything is sent to the
                        // client.
                        if (!hasDetails) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }
                        (build.b as ArrayList<r1.b_2>).forEach(r1.v_2())
                        val billingFlowParams = B0.k_2()
                        billingFlowParams.b = hasDetails && !(build.b as ArrayList<r1.b_2>)[0].a.d().isEmpty()
                        val updateBuilder = build.c as N3.b_2
                        // Neither an old purchase token nor an external transaction id is supplied
                        val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
                        val noExternalId = TextUtils.isEmpty(null)
                        if (hasOldPurchase && !noExternalId) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        // Both values are null here, so this throws unless updateBuilder.a is set.
                        if (!updateBuilder.a && !hasOldPurchase && noExternalId) {
                            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                        }
                        val updateParams = F0.a_2()
                        updateParams.a = null
                        billingFlowParams.c = updateParams
                        billingFlowParams.e = ArrayList()
                        val newList = build.b as ArrayList<r1.b_2>?
                        billingFlowParams.d = if (newList != null) zzco.zzk(newList) else zzco.zzl()
                        val client = premiumViewModel.billingClient.client
                        // A client that is not ready is only logged; client.c is still called.
                        if (!client.b()) {
                            println("InAppBilling launchBillingFlow: BillingClient is not ready")
                        }
                        client.c(activity, billingFlowParams)
                    }
                }
            }
        }
    }
}
