/*
 * Applies each value a flow emits to one screen or dialog, chosen by the kind fixed at
 * construction; emit is the only entry point and casts both the target and the value for that
 * kind. Summed distance or step totals go to the distance and ranking screens, lists of purchases
 * set the "premium" preference, and a PersonalEntity fills the profile screen or one of the unit
 * or picker dialogs. Kind 5 keeps only the first value and stops collection by throwing. The
 * file-level suppressions allow the internal AbortFlowException and the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.achievement

import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.ui.activity.achievement.DistanceActivity
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.home.UserActivity
import com.norbefen.stepper.ui.activity.onboard.StepperActivity
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment
import com.norbefen.stepper.databinding.DialogeDayBinding as DayBinding
import com.norbefen.stepper.databinding.DialogeDistanceBinding as DialogDistanceBinding
import com.norbefen.stepper.databinding.DialogWeightBinding
import com.norbefen.stepper.databinding.DialogeHeightBinding as HeightUnitBinding
import com.norbefen.stepper.databinding.DialogStepGoalBinding as StepGoalBinding
import com.norbefen.stepper.databinding.UserBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import ui.dialog.DayPickerFragment
import ui.dialog.DistanceFragment
import ui.dialog.HeightDialog
import ui.dialog.StepGoalFragment
import ui.dialog.WeightFragment

/**
 * Flow collector shared by several screens; [kind] selects how an emitted value is applied to [target]:
 * 0 = DistanceActivity, 1 = HomeActivity, 2 = UserActivity, 3 = StepperActivity, 4 = PremiumActivity,
 * 5 = first-value holder, 6 = DayPickerFragment, 7 = DistanceFragment, 8 = HeightDialog,
 * 9 = StepGoalFragment, 10 = WeightFragment, else = RankingFragment.
 */
class UiStateCollector(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Nothing checks that kind and target agree: a mismatched target or value type throws
     * ClassCastException inside the collecting coroutine, and any kind outside 0 to 10, negatives
     * included, goes to storeTodaySteps.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> collectLevel(value, target as DistanceActivity)
            1 -> premiumState(value, target as HomeActivity)
            2 -> userState(value, target as UserActivity)
            3 -> checkBillingPurchases(value, target as StepperActivity)
            4 -> collectPremiumProducts(value, target as PremiumActivity)
            // The holder is a Ref.ObjectRef, so the code that started collection can read the
            // stored value after the abort ends the flow.
            5 -> holdFirstValue(value, target as Ref.ObjectRef<Any?>)
            // Kinds 6 to 10 all call recordState, and Kotlin picks the overload from the cast's
            // static type, so each cast must name the dialog that matches its kind.
            6 -> recordState(value, target as DayPickerFragment)
            7 -> recordState(value, target as DistanceFragment)
            8 -> recordState(value, target as HeightDialog)
            9 -> recordState(value, target as StepGoalFragment)
            10 -> recordState(value, target as WeightFragment)
            else -> storeTodaySteps(value, target as RankingFragment)
        }
    }

    private fun collectLevel(value: Any?, activity: DistanceActivity) {
        val total = (value as SumModel).totalDistance
        // totalDistance is taken as kilometres. Any unit other than exactly "Km", null included,
        // shows miles. For example, 16.09 km becomes 10.0 miles, and lastDistance becomes 10 because
        // toInt drops the fraction.
        if (activity.unit != "Km") {
            // Kilometres to miles
            val distanceMiles = total / 1.609
            activity.lastDistance = distanceMiles.toInt()
            activity.updateRank(distanceMiles)
        } else {
            activity.lastDistance = total.toInt()
            // In kilometres the total is passed on unchanged: 5.7 km sets lastDistance to 5 and
            // calls updateRank(5.7), so the rank sees the fraction that lastDistance drops.
            activity.updateRank(total)
        }
    }

    /**
     * A null emission returns before any write, so the stored "premium" flag keeps its previous
     * value.
     */
    private fun premiumState(value: Any?, activity: HomeActivity) {
        val products = value as List<*>? ?: return
        // Past the null return, isNullOrEmpty only tests emptiness: one or more items stores true
        // and an empty list stores false.
        activity.homeViewModel.preferenceUseCase.putBoolean("premium", !products.isNullOrEmpty())
    }

    private fun userState(value: Any?, activity: UserActivity) {
        // Gender shows Male only for exactly "Male"; any other value, null included, shows Female.
        val personal = value as PersonalEntity
        val binding = activity.binding as UserBinding
        binding.genderText.text = activity.getString(
            if (personal.gender == "Male") R.string.Male else R.string.Female
        )
        // Any weightUnit other than "Lbs" is labelled kg. Any heightUnit other than "Feet" is
        // shown in whole centimetres, so 170.6 shows as "170 cm", while feet show as feet and inches.
        binding.weightText.text =
            if (personal.weightUnit != "Lbs") "${personal.weight} kg" else "${personal.weight} lb"
        binding.heightText.text =
            if (personal.heightUnit != "Feet") "${personal.height.toInt()} cm"
            else "${personal.height.toInt()} ft ${AppUtils.decimalPart(personal.height)} in"
        // The same rule as collectLevel: only exactly "Km" shows Km, and anything else shows Mile.
        binding.unitText.text =
            if (personal.unit != "Km") "Mile" else "Km"
    }

    private fun checkBillingPurchases(value: Any?, activity: StepperActivity) {
        // Follows the same null, empty and non-empty rule as premiumState, writing through the
        // stepper view model's preference use case instead.
        val products = value as List<*>? ?: return
        activity.stepperViewModel.preferenceUseCase.putBoolean("premium", !products.isNullOrEmpty())
    }

    private fun collectPremiumProducts(value: Any?, activity: PremiumActivity) {
        val products = value as List<*>?
        println("inAppBilling is Premium $products")
        // A null list writes nothing and leaves the screen open, an empty list stores false and
        // stays, and a non-empty list stores true.
        if (products != null) {
            if (!products.isNullOrEmpty()) {
                activity.viewModel.preferenceUseCase.putBoolean("premium", true)
                // The flag is written before finish, so the true value is already stored when the
                // screen closes.
                activity.finish()
            } else {
                activity.viewModel.preferenceUseCase.putBoolean("premium", false)
            }
        }
    }

    /** Stores the emitted value in [holder] and stops the flow after it. */
    private fun holdFirstValue(
        value: Any?,
        holder: Ref.ObjectRef<Any?>,
    ) {
        holder.element = value
        // The holder is assigned before the throw, so the value is kept even though collection
        // ends here; the exception carries this collector as its owner.
        throw AbortFlowException(this)
    }

    private fun recordState(value: Any?, fragment: DayPickerFragment) {
        val personal = value as PersonalEntity
        fragment.recordId = personal.userId
        // The picker takes the day minus one, so firstDay 3 sets the picker to 2 while selectedDay
        // ends as 3. If the binding is null, only the fields are set.
        fragment.selectedDay = personal.firstDay - 1
        (fragment.binding as DayBinding?)?.dayPicker?.value = fragment.selectedDay
        fragment.selectedDay = personal.firstDay // OK saves the 1-based day, as ValueChangeListener stores it
    }

    private fun recordState(value: Any?, fragment: DistanceFragment) {
        val personal = value as PersonalEntity
        fragment.recordId = personal.userId
        // A null unit in the record keeps the unit the fragment already had.
        personal.unit?.let { fragment.unit = it }
        val unit = fragment.unit
        (fragment.binding as DialogDistanceBinding?)?.let { binding ->
            val useMile = unit == "Mile"
            // R.drawable.button_background_1 / R.drawable.button_background_3: selected / unselected button backgrounds
            if (useMile) {
                binding.mileButton.setBackgroundResource(R.drawable.button_background_1)
                binding.kmButton.setBackgroundResource(R.drawable.button_background_3)
                AppUtils.setTextColorFromRes(binding.mileButton, R.color.semWhiteA)
                AppUtils.setTextColorFromRes(binding.kmButton, R.color.semWhiteGhostDark)
            } else {
                binding.mileButton.setBackgroundResource(R.drawable.button_background_3)
                binding.kmButton.setBackgroundResource(R.drawable.button_background_1)
                AppUtils.setTextColorFromRes(binding.mileButton, R.color.semWhiteGhostDark)
                AppUtils.setTextColorFromRes(binding.kmButton, R.color.semWhiteA)
            }
        }
    }

    private fun recordState(value: Any?, fragment: HeightDialog) {
        val personal = value as PersonalEntity
        fragment.age = personal.userId
        // A null heightUnit keeps the fragment's current unit.
        personal.heightUnit?.let { fragment.unit = it }
        val unit = fragment.unit
        val heightPart: Double = personal.height
        (fragment.binding as HeightUnitBinding?)?.let { binding ->
            val centimeter = unit == "centimeter"
            // Only exactly "centimeter" selects the centimetre layout; any other value, such as
            // "Feet", shows the feet and inch fields.
            if (centimeter) {
                binding.cmButton.setBackgroundResource(R.drawable.button_background_1)
                binding.feetButton.setBackgroundResource(R.drawable.button_background_3)
                AppUtils.setTextColorFromRes(binding.cmButton, R.color.semWhiteA)
                AppUtils.setTextColorFromRes(binding.feetButton, R.color.semWhiteGhostDark)
                AppUtils.hideView(binding.feetText)
                AppUtils.hideView(binding.inchText)
                AppUtils.hideView(binding.feetLabel)
                AppUtils.hideView(binding.inchLabel)
                AppUtils.showView(binding.cmText)
                AppUtils.showView(binding.cmLabel)
                // The unit is rewritten to one of two values, "centimeter" here or "Feet" below,
                // whatever the record held.
                fragment.unit = "centimeter"
                // Height is cut to whole centimetres, so 170.6 shows as "170".
                binding.cmText.setText(heightPart.toInt().toString())
            } else {
                binding.cmButton.setBackgroundResource(R.drawable.button_background_3)
                binding.feetButton.setBackgroundResource(R.drawable.button_background_1)
                AppUtils.setTextColorFromRes(binding.cmButton, R.color.semWhiteGhostDark)
                AppUtils.setTextColorFromRes(binding.feetButton, R.color.semWhiteA)
                AppUtils.showView(binding.feetText)
                AppUtils.showView(binding.inchText)
                AppUtils.showView(binding.feetLabel)
                AppUtils.showView(binding.inchLabel)
                AppUtils.hideView(binding.cmText)
                AppUtils.hideView(binding.cmLabel)
                fragment.unit = "Feet"
                // The integer part of height fills the feet field, and AppUtils.decimalPart of the
                // same value fills the inch field.
                binding.feetText.setText(heightPart.toInt().toString())
                binding.inchText.setText(AppUtils.decimalPart(heightPart))
            }
        }
    }

    private fun recordState(value: Any?, fragment: StepGoalFragment) {
        val personal = value as PersonalEntity
        fragment.recordId = personal.userId
        // The goal is matched by its string form against the options; indexOf returns -1 when none
        // is equal. If it matches at index 4, the picker gets 4 and selectedIndex gets 5.
        val index = fragment.stepGoalOptions.indexOf(personal.stepGoals.toString())
        println("value is index $index")
        (fragment.binding as StepGoalBinding?)?.let { binding -> binding.stepGoalPicker.value = index }
        fragment.selectedIndex = index + 1 // OK saves the 1-based index, as ValueChangeListener stores it
    }

    private fun recordState(value: Any?, fragment: WeightFragment) {
        val personal = value as PersonalEntity
        fragment.recordId = personal.userId
        // A null weightUnit keeps the fragment's current unit.
        personal.weightUnit?.let { fragment.unit = it }
        val unit = fragment.unit
        val weightPart = personal.weight
        (fragment.binding as DialogWeightBinding?)?.let { binding ->
            val lbs = unit == "Lbs"
            if (lbs) {
                binding.kgButton.setBackgroundResource(R.drawable.button_background_3)
                binding.lbsButton.setBackgroundResource(R.drawable.button_background_1)
                AppUtils.setTextColorFromRes(binding.kgButton, R.color.semWhiteGhostDark)
                AppUtils.setTextColorFromRes(binding.lbsButton, R.color.semWhiteA)
                fragment.unit = "Lbs"
                binding.unitText.text = "Lbs"
                binding.weightText.setText(weightPart.toString())
            } else {
                binding.kgButton.setBackgroundResource(R.drawable.button_background_1)
                binding.lbsButton.setBackgroundResource(R.drawable.button_background_3)
                AppUtils.setTextColorFromRes(binding.kgButton, R.color.semWhiteA)
                AppUtils.setTextColorFromRes(binding.lbsButton, R.color.semWhiteGhostDark)
                // The unit is rewritten to "kg", so any value other than "Lbs" from the record
                // becomes "kg".
                fragment.unit = "kg"
                binding.unitText.text = "kg"
                binding.weightText.setText(weightPart.toString().trim())
            }
        }
    }

    /**
     * Reached for every kind outside 0 to 10; the value must be a SumModel, or the cast throws.
     */
    private fun storeTodaySteps(value: Any?, fragment: RankingFragment) {
        // totalSteps is stored in todaySteps unchanged.
        fragment.todaySteps = (value as SumModel).totalSteps
    }
}
