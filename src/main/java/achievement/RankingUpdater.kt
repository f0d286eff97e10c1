/*
 * Turns each value collected from a ranking flow into changes on a RankingFragment's binding. The
 * single emit method branches on the mode fixed at construction and casts every value to the type
 * that mode expects. Modes 0 and 1 each walk a descending threshold ladder: they mark every level
 * up to the one reached as done, then fill the next level's progress bar and remaining-count
 * label. Mode 2 reads the profile's distance unit from a repository and passes the converted total
 * to a fragment helper. The default mode picks one trophy icon and rank text. The collector also
 * writes fragment.distanceUnit and calls fragment helpers, so the fragment and binding must stay
 * valid while collection runs.
 */
package achievement

import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment
import com.norbefen.stepper.databinding.FragmentRankingBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.utils.hideView
import app.utils.setTextColorFromRes
import app.utils.showView
import java.util.concurrent.TimeUnit

/**
 * Collects one of the ranking flows; [mode] selects which one:
 * 0 = personal data, 1 = step count, 2 = distance totals, anything else = step totals.
 */
class RankingUpdater(
    val fragment: RankingFragment,
    val binding: FragmentRankingBinding,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Secondary constructor that takes the binding first and fixes mode to 3. Since 3 is neither
     * 0, 1 nor 2, it lands in the else branch of emit, so a collector built this way always treats
     * its values as SumModel step totals.
     */
    constructor(binding: FragmentRankingBinding, fragment: RankingFragment) : this(fragment, binding, 3)

    /**
     * Called once per emitted value. Each cast below is unchecked, so a value of the wrong type
     * for the mode throws ClassCastException. A null value throws in every mode, because it is
     * cast to a non-null type. In this method, icons and colors are only ever set toward the done
     * look and never set back, so each emission adds to what earlier emissions drew.
     */
    override suspend fun emit(value: Any?) {
        // The mode never changes after construction, so one collector only ever runs one of these
        // branches. Any value other than 0, 1 or 2, negative ones included, falls into else.
        when (mode) {
            // Personal data: days since the user was created
            0 -> {
                // The flow collected in mode 0 must emit a PersonalEntity. Any other type fails
                // this cast.
                val entity = value as PersonalEntity
                // userId is used below as a millisecond timestamp: the elapsed time is the current
                // time minus this value.
                val userId = entity.userId
                // A null unit leaves fragment.distanceUnit as it was.
                entity.unit?.let { unit ->
                   fragment.distanceUnit = unit
                }

                val currentTime = System.currentTimeMillis() // Get current time in milliseconds
                val timeDifferenceMillis = currentTime - userId // Calculate time difference

                // toDays truncates toward zero, so 6 days and 23 hours counts as 6. Example: a
                // difference of 1,036,800,000 ms is 12 days, which lands in the 7-to-13 branch.
                val daysDifference = TimeUnit.MILLISECONDS.toDays(timeDifferenceMillis).toInt()
                // The thresholds are tested from largest to smallest, so the first true test wins
                // and each later branch only sees smaller values. The ladder is 7, 14, 30, 60,
                // 120, 180 and 365 days. Each branch marks every level up to the one reached as
                // done.
                if (daysDifference >= 365) {
                    // 365 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon2.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon3.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon4.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon5.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon6.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon7.setImageResource(R.drawable.ic_done)

                    // Set text colors to indicate year milestones achieved
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel2.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel3.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel4.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel5.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel6.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel7.setTextColorFromRes(R.color.text_primary)

                    // The code pairs each status label with the same-numbered level:
                    // labelday1Status, labelday2Status, labelday3Status, then labelday3Statu4
                    // through labelday3Statu7. At 365 days or more there is no next level, so this
                    // branch fills no progress bar and shows no countdown.
                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday2Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu4.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu5.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu6.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu7.setTextColorFromRes(R.color.background_surface)

                } else if (daysDifference >= 180) {
                    // 180 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon2.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon3.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon4.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon5.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon6.setImageResource(R.drawable.ic_done)

                    // Set text colors to indicate 180-day milestones achieved
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel2.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel3.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel4.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel5.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel6.setTextColorFromRes(R.color.text_primary)

                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday2Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu4.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu5.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu6.setTextColorFromRes(R.color.background_surface)

                    // From 180 to 364 days, the next level is 365. Example: 200 days gives
                    // daysUntilCompletion 165, and dayProgress7 is set to 200.
                    val totalDays = 365L
                    val daysUntilCompletion = totalDays - daysDifference
                    // The bar receives the days elapsed, not the days remaining. How full 200
                    // looks depends on whatever maximum dayProgress7 holds, because this code does
                    // not set one.
                    binding.dayProgress7.progress = daysDifference
                    // The level's status label is hidden and the countdown label moreDay7 is
                    // shown. Each lower branch repeats this for its own level's pair of views.
                    binding.labelday3Statu7.hideView()
                    binding.dayProgress7.animateProgress()
                    binding.moreDay7.showView()
                    // daysUntilCompletion is a Long, so the singular test compares against 1L. Any
                    // other count uses the days string.
                    binding.moreDay7.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                } else if (daysDifference >= 120) {
                    // 120 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon2.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon3.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon4.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon5.setImageResource(R.drawable.ic_done)

                    // Set text colors to indicate 120-day milestones achieved
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel2.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel3.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel4.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel5.setTextColorFromRes(R.color.text_primary)

                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday2Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu4.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu5.setTextColorFromRes(R.color.background_surface)

                    // From 120 to 179 days, the next level is 180. Example: 150 days leaves 30,
                    // shown as "30" followed by the days string, with dayProgress6 at 150.
                    val totalDays = 180L
                    val daysUntilCompletion = totalDays - daysDifference
                    binding.dayProgress6.progress = daysDifference
                    binding.labelday3Statu6.hideView()
                    binding.dayProgress6.animateProgress()
                    binding.moreDay6.showView()
                    binding.moreDay6.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                } else if (daysDifference >= 60) {
                    // 60 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon2.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon3.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon4.setImageResource(R.drawable.ic_done)

                    // Set text colors to indicate 60-day milestones achieved
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel2.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel3.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel4.setTextColorFromRes(R.color.text_primary)

                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday2Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Statu4.setTextColorFromRes(R.color.background_surface)

                    // From 60 to 119 days, the next level is 120. Example: 100 days leaves 20, and
                    // dayProgress5 shows 100.
                    val totalDays = 120L
                    val daysUntilCompletion = totalDays - daysDifference
                    binding.dayProgress5.progress = daysDifference
                    binding.labelday3Statu5.hideView()
                    binding.dayProgress5.animateProgress()
                    binding.moreDay5.showView()
                    binding.moreDay5.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                } else if (daysDifference >= 30) {
                    // 30 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon2.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon3.setImageResource(R.drawable.ic_done)

                    // Set text colors to indicate 30-day milestones achieved
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel2.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel3.setTextColorFromRes(R.color.text_primary)

                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday2Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday3Status.setTextColorFromRes(R.color.background_surface)

                    // From 30 to 59 days, the next level is 60. Example: 45 days leaves 15 on
                    // moreDay4.
                    val totalDays = 60L
                    val daysUntilCompletion = totalDays - daysDifference
                    binding.dayProgress4.progress = daysDifference
                    binding.labelday3Statu4.hideView()
                    binding.dayProgress4.animateProgress()
                    binding.moreDay4.showView()
                    binding.moreDay4.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                } else if (daysDifference >= 14) {
                    // 14 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)
                    binding.dayLevelIcon2.setImageResource(R.drawable.ic_done)

                    // Set text colors to indicate 14-day milestones achieved
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)
                    binding.daylevel2.setTextColorFromRes(R.color.text_primary)

                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.labelday2Status.setTextColorFromRes(R.color.background_surface)

                    // From 14 to 29 days, the next level is 30. Example: 29 days leaves exactly 1,
                    // so this is a case where the singular day string is chosen.
                    val totalDays = 30L
                    val daysUntilCompletion = totalDays - daysDifference
                    binding.dayProgress3.progress = daysDifference
                    binding.labelday3Status.hideView()
                    binding.dayProgress3.animateProgress()
                    binding.moreDay3.showView()
                    binding.moreDay3.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                } else if (daysDifference >= 7) {
                    // 7 or more days
                    binding.dayLevelIcon1.setImageResource(R.drawable.ic_done)

                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.daylevel1.setTextColorFromRes(R.color.text_primary)

                    // From 7 to 13 days, only the first level is done and the next is 14. Example:
                    // 7 days leaves 7, and dayProgress2 shows 7.
                    val totalDays = 14L
                    val daysUntilCompletion = totalDays - daysDifference
                    binding.dayProgress2.progress = daysDifference
                    binding.labelday2Status.hideView()
                    binding.dayProgress2.animateProgress()
                    binding.moreDay2.showView()
                    binding.labelday1Status.setTextColorFromRes(R.color.background_surface)
                    binding.moreDay2.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                } else {
                    // Less than 7 days
                    val totalDays = 7L
                    // Below 7 days, no level is marked done, and the first bar shows the elapsed
                    // days. Example: 3 days leaves 4. A negative difference, which happens when
                    // the device clock reads earlier than userId, also lands here and leaves more
                    // than 7.
                    val daysUntilCompletion = totalDays - daysDifference
                    binding.dayProgress1.progress = daysDifference
                    binding.labelday1Status.hideView()
                    binding.dayProgress1.animateProgress()
                    binding.moreDay1.showView()
                    binding.moreDay1.text =
                        "$daysUntilCompletion ${if (daysUntilCompletion == 1L) fragment.getString(R.string.day) else fragment.getString(
                            R.string.days
                        )}"

                }

            }

            // Step count
            1 -> {
                // Accepts any Number, so Int, Long or Double emissions all pass the cast. A Double
                // loses its fraction in toInt.
                val steps = (value as Number).toInt()
                // This ladder has nine levels: 3000, 6000, 10000, 15000, 20000, 30000, 40000,
                // 60000 and 80000. Here steps decides which levels are marked done, while every
                // progress bar and remaining count below uses fragment.todaySteps.
                if (steps >= 80000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon4.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon5.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon6.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon7.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon8.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon9.setImageResource(R.drawable.ic_step_done)

                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel4.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel5.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel6.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel7.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel8.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel9.setTextColorFromRes(R.color.text_primary)

                    // The code pairs each status label with the same-numbered step level:
                    // day1Status, day2Status, day3Status, then day3Statu4 through day3Statu9. Each
                    // gets text_onPrimary once its level is reached. At 80000 or more, no bar or
                    // countdown is touched.
                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu4.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu5.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu6.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu7.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu8.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu9.setTextColorFromRes(R.color.text_onPrimary)

                } else if (steps >= 60000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon4.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon5.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon6.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon7.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon8.setImageResource(R.drawable.ic_step_done)
                    // From 60000 to 79999, the ninth level's status label is hidden. Each lower
                    // branch likewise hides the status label of the level just above the one
                    // reached, and shows that level's moreStep label instead.
                    binding.day3Statu9.hideView()

                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel4.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel5.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel6.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel7.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel8.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu4.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu5.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu6.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu7.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu8.setTextColorFromRes(R.color.text_onPrimary)

                    // The bar and the remaining count come from fragment.todaySteps, not from
                    // steps. Example: a todaySteps of 65,000 shows "15000" followed by the
                    // more_places_to_visit string.
                    val targetSteps = 80000
                    binding.stepProgress9.setProgress(fragment.todaySteps)
                    binding.stepProgress9.animateProgress()
                    binding.moreStep9.showView()

                    // Nothing clamps this value, so a todaySteps above 80000 gives a negative
                    // count. For example, 82,000 shows "-2000".
                    val remainingSteps = targetSteps - fragment.todaySteps
                    // This branch joins the parts with plus and a single space. The text matches
                    // the template form that the other branches use.
                    binding.moreStep9.text = remainingSteps.toString() +" "+ fragment.getString(R.string.more_places_to_visit)
                } else if (steps >= 40000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon4.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon5.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon6.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon7.setImageResource(R.drawable.ic_step_done)
                    binding.day3Statu8.hideView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel4.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel5.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel6.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel7.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu4.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu5.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu6.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu7.setTextColorFromRes(R.color.text_onPrimary)

                    // From 40000 to 59999, the target is 60000. Example: a todaySteps of 45,000
                    // shows "15000" followed by the more_places_to_visit string on moreStep8. Here
                    // animateProgress runs before setProgress, as it also does in the 30000
                    // branch.
                    val targetSteps = 60000
                    binding.stepProgress8.animateProgress()
                    binding.stepProgress8.setProgress(fragment.todaySteps)

                    binding.moreStep8.showView()
                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep8.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"
                } else if (steps >= 30000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon4.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon5.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon6.setImageResource(R.drawable.ic_step_done)
                    binding.day3Statu7.hideView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel4.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel5.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel6.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu4.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu5.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu6.setTextColorFromRes(R.color.text_onPrimary)

                    // From 30000 to 39999, the target is 40000. Example: a todaySteps of 32,000
                    // leaves 8000 on moreStep7.
                    val targetSteps = 40000
                    binding.stepProgress7.animateProgress()
                    binding.stepProgress7.setProgress(fragment.todaySteps)
                    binding.moreStep7.showView()
                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep7.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"
                } else if (steps >= 20000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon4.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon5.setImageResource(R.drawable.ic_step_done)
                    binding.day3Statu6.hideView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel4.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel5.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu4.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu5.setTextColorFromRes(R.color.text_onPrimary)

                    // From 20000 to 29999, the target is 30000. Example: a todaySteps of 25,500
                    // leaves 4500 on moreStep6.
                    val targetSteps = 30000

                    binding.stepProgress6.animateProgress()
                    binding.stepProgress6.setProgress(fragment.todaySteps)
                    binding.moreStep6.showView()

                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep6.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"
                } else if (steps >= 15000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon4.setImageResource(R.drawable.ic_step_done)
                    binding.day3Statu5.hideView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel4.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Statu4.setTextColorFromRes(R.color.text_onPrimary)

                    // From 15000 to 19999, the target is 20000. Example: a todaySteps of 18,000
                    // leaves 2000 on moreStep5.
                    val targetSteps = 20000
                    binding.stepProgress5.setProgress(fragment.todaySteps)
                    binding.stepProgress5.animateProgress()
                    binding.moreStep5.showView()
                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep5.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"

                } else if (steps >= 10000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon3.setImageResource(R.drawable.ic_step_done)
                    binding.day3Statu4.hideView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel3.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day3Status.setTextColorFromRes(R.color.text_onPrimary)

                    // From 10000 to 14999, the target is 15000. Example: a todaySteps of 11,000
                    // leaves 4000 on moreStep4.
                    val targetSteps = 15000
                    binding.stepProgress4.setProgress(fragment.todaySteps)
                    binding.stepProgress4.animateProgress()
                    binding.moreStep4.showView()
                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep4.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"

                } else if (steps >= 6000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    binding.stepsLevelIcon2.setImageResource(R.drawable.ic_step_done)
                    binding.day3Status.hideView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)
                    binding.stepslevel2.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)
                    binding.day2Status.setTextColorFromRes(R.color.text_onPrimary)

                    // Example: 7000 steps lands here, marking levels 1 and 2. With a todaySteps of
                    // 7000, moreStep3 reads "3000" followed by the more_places_to_visit string.
                    val targetSteps = 10000
                    binding.stepProgress3.setProgress(fragment.todaySteps)
                    binding.stepProgress3.animateProgress()
                    binding.moreStep3.showView()

                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep3.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"

                } else if (steps >= 3000) {
                    binding.stepsLevelIcon1.setImageResource(R.drawable.ic_step_done)
                    // From 3000 to 5999, day1Status is made visible. This is the only branch here
                    // that shows a status label. day2Status is hidden a few lines below, in favor
                    // of moreStep2.
                    binding.day1Status.showView()


                    binding.stepslevel1.setTextColorFromRes(R.color.text_primary)

                    binding.day1Status.setTextColorFromRes(R.color.text_onPrimary)

                    // The target here is 6000. Example: a todaySteps of 4000 leaves 2000 on
                    // moreStep2.
                    val targetSteps = 6000
                    binding.stepProgress2.setProgress(fragment.todaySteps)
                    binding.stepProgress2.animateProgress()
                    binding.moreStep2.showView()
                    binding.day2Status.hideView()

                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep2.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"

                } else {

                    // Below 3000 steps, no level is marked done. Example: a todaySteps of 1200
                    // shows "1800" followed by the more_places_to_visit string.
                    val targetSteps = 3000
                    binding.stepProgress1.animateProgress()
                    // Below 3000 steps, the first status label is hidden and moreStep1 carries the
                    // countdown instead.
                    binding.day1Status.hideView()
                    binding.moreStep1.showView()
                    binding.stepProgress1.setProgress(fragment.todaySteps)
                    val remainingSteps = targetSteps - fragment.todaySteps
                    binding.moreStep1.text =
                        "$remainingSteps ${fragment.getString(R.string.more_places_to_visit)}"
                }
            }

            // Distance totals
            2 -> {
                // The profile's unit is read first, so the ladder is drawn in it even before mode 0 has run.
                fragment.viewModel.personalRepository.personalInfo().first().unit?.let { fragment.distanceUnit = it }
                // The first() call above suspends until personalInfo emits once, so a distance
                // value is not drawn before then. A null unit keeps the earlier distanceUnit. The
                // code treats totalDistance as kilometres.
                val km = (value as SumModel).totalDistance

                // Update distance levels here
                if (fragment.distanceUnit == "Km") {
                    fragment.updateDistanceLevels(binding, km)
                } else {
                    // Example: 16.09 km divided by 1.609 gives 10 miles. That converted value, not
                    // the kilometre figure, reaches updateDistanceLevels.
                    val kmPerMile = 1.609
                    val miles = km / kmPerMile
                    fragment.updateDistanceLevels(binding, miles)
                }
            }

            // Step totals
            else -> {
                // The step total picks one of ten trophy icons. Unlike the day and step ladders,
                // only rankIcon and the rank text change here, and lower levels are not marked one
                // by one.
                val totalSteps = (value as SumModel).totalSteps

                // At 1,500,000 or more there is no next rank, so the text is set from the
                // top_chart string directly instead of through updateRankText.
                if (totalSteps >= 1500000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy10R)
                    binding.rankText.text = fragment.getString(R.string.top_chart)

                } else if (totalSteps >= 1000000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy9R)
                    // Each lower branch passes updateRankText the next threshold up, the total,
                    // and a label numbered one above the icon. For example, ic_trophy9R pairs with
                    // 1500000 and "R10".
                    fragment.updateRankText(1500000, totalSteps, "R10")

                } else if (totalSteps >= 800000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy8R)
                    fragment.updateRankText(1000000, totalSteps, "R9")

                } else if (totalSteps >= 600000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy7R)
                    fragment.updateRankText(800000, totalSteps, "R8")

                } else if (totalSteps >= 400000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy6R)
                    fragment.updateRankText(600000, totalSteps, "R7")

                } else if (totalSteps >= 200000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy5R)
                    fragment.updateRankText(400000, totalSteps, "R6")

                } else if (totalSteps >= 100000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy4R)
                    fragment.updateRankText(200000, totalSteps, "R5")

                } else if (totalSteps >= 50000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy3R)
                    fragment.updateRankText(100000, totalSteps, "R4")

                } else if (totalSteps >= 10000) {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy2R)
                    // Example: a total of 25,000 steps lands here. It shows ic_trophy2R, with
                    // 50000 passed as the target for "R3".
                    fragment.updateRankText(50000, totalSteps, "R3")

                } else {
                    binding.rankIcon.setImageResource(R.drawable.ic_trophy1R)
                    // Below 10000, zero and any negative total included, the first trophy is
                    // shown. 10000 is passed as the target for "R2".
                    fragment.updateRankText(10000, totalSteps, "R2")

                }
            }
        }
    }
}
