/*
 * Exposes the billing object's premium holder to view models; it is read once, at construction.
 */
package repository

import app.ads2.BillingViewModel
import state.ValueHolder

/** The premium state the view models read: the billing holder's purchases flow. */
class PremiumRepository(billing: BillingViewModel) {
    val premiumState: ValueHolder = billing.premiumState
}
