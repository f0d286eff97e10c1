/*
 * Exposes the premium state from PremiumRepository, together with the injected billing client and
 * preference store, to the premium screen. It also builds purchase-flow parameters for a single
 * product. createBillingFlowParams needs no instance, so it sits in the companion object.
 */
package com.norbefen.stepper.ui.viewModel

import androidx.lifecycle.ViewModel
import app.ads2.BillingViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ConfigState
import javax.inject.Inject
import repository.PremiumRepository
import state.ValueHolder
import prefs.PrefsStore

@HiltViewModel
class PremiumViewModel @Inject constructor(
    adsRepository: ConfigState,
    repo: PremiumRepository,
    val billingClient: BillingViewModel,
    val preferenceUseCase: PrefsStore
    ) : ViewModel() {

    val premiumState: ValueHolder = repo.premiumState

    companion object{
        /**
         * Returns the builder, not built params, so the caller can add more settings before
         * build(). The list always holds exactly this one product.
         */
        fun createBillingFlowParams(productDetails: ProductDetails, offerToken: String): BillingFlowParams.Builder {
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            // One-time products carry their own offer token; subscriptions need the chosen one
            if (productDetails.productType != "inapp") {
                // For subscriptions the token picks which base plan or offer is bought; for
                // "inapp" products the argument is ignored.
                productDetailsParams.setOfferToken(offerToken)
            }
            return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams.build()))
        }
    }

}
