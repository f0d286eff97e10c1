/*
 * Handles a plan choice by kind: 0 selects monthly, 1 selects yearly and any other kind selects
 * lifetime. Each branch looks up the product by a fixed id in the activity's productsById map,
 * stores it as billingProduct, records the plan type and then calls updatePlanSelection with the
 * binding.
 */
package app.premium.ui

import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.databinding.PremiumBinding
import plan.PlanType

class PlanSelectAction(
    private val activity: PremiumActivity,
    private val binding: PremiumBinding,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val products = activity.productsById
                // If the map is null, billingProduct keeps its previous value while selectedPlan
                // still changes; an id missing from the map sets billingProduct to null.
                if (products != null) {
                    activity.billingProduct = products.get("monthly_plan_830rs")
                }
                activity.selectedPlan = PlanType.MONTHLY
                activity.updatePlanSelection(binding)
            }
            1 -> {
                val products = activity.productsById
                if (products != null) {
                    activity.billingProduct = products.get("yearly_plan")
                }
                activity.selectedPlan = PlanType.YEARLY
                activity.updatePlanSelection(binding)
            }
            else -> {
                val products = activity.productsById
                if (products != null) {
                    activity.billingProduct = products.get("lifetime")
                }
                activity.selectedPlan = PlanType.LIFETIME
                activity.updatePlanSelection(binding)
            }
        }
    }
}
