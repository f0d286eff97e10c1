/*
 * Turns values from the screens' flows into view updates. The caller picks a kind and passes two
 * untyped objects, mostly the host and its binding, and each branch casts them back before use. A
 * kind paired with the wrong objects fails with ClassCastException at the first emission, not at
 * construction. Every branch runs on the collecting coroutine's dispatcher except kind 2, which
 * moves to the main thread. The file-wide suppression covers the product map cast, whose type
 * arguments cannot be checked at runtime.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.update

import android.animation.ValueAnimator
import android.app.Activity
import achievement.LevelListBuilder
import app.ads2.NativeAds
import app.history.AnimationUpdateListener
import app.history.HomeFragment
import app.utils.AppUtils
import app.premium.ui.PlanSelectAction
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.databinding.HomeBinding
import com.norbefen.stepper.databinding.PremiumBinding
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ui.dialog.GenderDialog
import ui.dialog.GenderOptionAction

/**
 * Flow collector shared by several screens; [kind] selects how an emitted value is applied:
 * 1 = the onboarding native ad the splash loaded, shown in MainActivity's ad slot;
 * 2 = PremiumActivity's product details (prices on the plan cards, the selected plan's product);
 * 6 = the level list, rebuilt from the total of steps;
 * 7 = Home's today totals (step count-up, today's ring, distance).
 * 4 = the profile's gender dialog: the row id its save updates, and the saved gender's chip selected.
 */
class UiStateUpdater(private val kind: Int, private val first: Any?, private val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A kind with no branch, such as 3, matches nothing, and the value is dropped.
        when (kind) {
            1 -> {
                val activity = first as MainActivity
                val binding = second as ActivityMainBinding
                // A null value clears the activity's stored ad before the ad view is filled.
                activity.nativeAd = value as NativeAd?
                NativeAds.populateNativeAdView(value, activity.viewModel.preferenceUseCase.getBoolean("premium"), binding.inc.adFrame, binding.inc)
            }
            // The billing state is collected on the IO dispatcher; the cards are filled on the main thread.
            2 -> withContext(Dispatchers.Main) {
                val activity = first as PremiumActivity
                val binding = second as PremiumBinding
                // The map's keys decide both the stored lookup and which cards get a price.
                val products = value as Map<String, ProductDetails>
                activity.productsById = products
                products.keys.forEach { activity.bindPlanPrice(binding, it) }
                // The plan already selected gets its product, as if its card had been tapped.
                PlanSelectAction(activity, binding, activity.selectedPlan.ordinal).invoke()
            }
            // coroutineScope suspends until everything the builder launches in it completes, so
            // the next total is not collected until the list is built.
            6 -> coroutineScope { LevelListBuilder(first as LevelFragment, (value as SumModel).totalSteps).build(this) }
            7 -> {
                val fragment = first as HomeFragment
                val binding = second as HomeBinding
                // SUM over a day with no rows is NULL: no steps yet.
                val today = value as SumModel? ?: SumModel()
                // The animator has to start from the old count before todaySteps is overwritten:
                // going from 1200 to 1500 steps counts up from 1200 to 1500, and the next emission
                // then starts from 1500.
                val countUp = ValueAnimator.ofInt(fragment.todaySteps, today.totalSteps)
                fragment.todaySteps = today.totalSteps
                fragment.todayDistance = today.totalDistance
                countUp.addUpdateListener(AnimationUpdateListener(fragment, 0))
                countUp.start()
                // The ring is capped at the goal: 12000 steps against a 10000 goal sets 10000.
                binding.dayProgress.setProgress(minOf(today.totalSteps, fragment.stepGoal).toFloat())
                val km = AppUtils.roundTo(today.totalDistance, 2)
                // Only the exact string "Km" shows kilometres; any other unit divides the rounded
                // km by 1.609, so 3.2 km gives about 1.989 before the second roundTo.
                binding.distanceValueText.text = (if (fragment.unit == "Km") km else AppUtils.roundTo(km / 1.609, 2)).toString()
            }
            // 5 = yesterday's totals in the yesterday dialog.
            5 -> ui.dialog.showYesterdayTotals(value, first as com.norbefen.stepper.databinding.DialogeYesterdayBinding, second as ui.dialog.YesterdayDialog)
            // The History tab's profile: step goal, distance unit and first day of the week, then the charts redrawn.
            8 -> {
                val fragment = first as app.history.HistoryFragment
                val profile = value as PersonalEntity
                fragment.stepGoal = profile.stepGoals
                // A null unit keeps the fragment's current one.
                profile.unit?.let { fragment.distanceUnit = it }
                fragment.firstDay = profile.firstDay
                // The charts are redrawn after all three fields are set, so they use the new goal,
                // unit and first day.
                fragment.refreshCharts(second as com.norbefen.stepper.databinding.FragmentProgressBinding, fragment.selectedMetric, fragment.selectedPeriod, 0)
            }
            4 -> {
                val fragment = first as GenderDialog
                val personal = value as PersonalEntity
                fragment.userId = personal.userId
                // Skipped when the dialog's view is gone; "Male" selects option 0 and any other
                // gender selects option 1.
                fragment.binding?.let { GenderOptionAction(fragment, it, second as Activity, if (personal.gender == "Male") 0 else 1).invoke() }
            }
        }
    }
}
