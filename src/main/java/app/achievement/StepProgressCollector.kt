/*
 * Drives a daily-steps achievement screen from flow emissions, with each instance bound to one
 * DailyStepActivity and a type code fixed at construction. A type 0 instance reads a SumModel
 * total into activity.todaySteps. Any other type treats each emission as a number, stores it in
 * activity.bestDaySteps and picks one of ten tiers by testing it against nine thresholds from 3000
 * to 80000. The chosen tier marks lower levels complete, fills the next level's progress bar from
 * todaySteps and writes rank names and a remaining-step count into the activity's binding. The two
 * kinds of collector share state only through those activity fields.
 */
package app.achievement

import android.widget.TextView
import com.norbefen.stepper.R
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.ui.activity.achievement.DailyStepActivity
import kotlinx.coroutines.flow.FlowCollector
import app.utils.hideView as hide
import app.utils.AppUtils.setTextColorFromRes
import app.utils.showView as show

// Type 0 stores the total steps on the activity; any other type updates the ranking views.
class StepProgressCollector(
    val activity: DailyStepActivity,
    val type: Int
) : FlowCollector<Any?> {

    /**
     * Runs once for each value the collected flow emits. The branch comes from the constructor's
     * type, not from the value, so a value of the wrong shape fails its cast instead of switching
     * branches. Because it writes views directly, Android requires this to run on the thread that
     * owns those views, so the flow must be collected there.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets a null emission through, and the elvis below turns it
                // into a total of 0. A non-null value that is not a SumModel throws
                // ClassCastException, and todaySteps keeps its previous value.
                val sumModel = value as SumModel?
                activity.todaySteps = sumModel?.totalSteps ?: 0
            }
            else -> {
                // The tier is chosen from this emitted value, while every progress bar and
                // remaining-step count below reads activity.todaySteps, which only the type 0
                // collector writes. The two numbers can differ, and until a type 0 emission
                // arrives the counts use whatever todaySteps already holds. toInt() truncates,
                // so an emitted 2999.9 becomes 2999 and lands in the below-3000 branch. A null or
                // non-numeric value throws here instead of updating anything.
                val step = (value as Number).toInt()
                // bestDaySteps receives the step value, and todaySteps keeps the total from the
                // type 0 collector. Both stay on the activity after this call.
                activity.bestDaySteps = step
                // Everything below works on the activity's binding as it. Views are only ever set,
                // never restored, so anything a branch hides or recolors stays that way on later
                // emissions unless another branch sets the same view again.
                activity.binding.let {
                    // tvGoal is a local alias for labelImgRank. It is used only for the color set
                    // here and the color set back in the below-3000 branch.
                    val tvGoal: TextView = it.labelImgRank
                    // Together with the below-3000 branch, this leaves labelImgRank in
                    // text_primary once step reaches 3000 and in text_secondary below it,
                    // whichever tier ran before.
                    if (step >= 3000) {
                        setTextColorFromRes(tvGoal, R.color.text_primary)
                    }

                    // The thresholds are tested from highest to lowest, so the first match is the
                    // highest one reached. With step at 45000, the 80000 and 60000 checks fail and
                    // the 40000 branch runs. Counting 3000 as the first threshold and 80000 as the
                    // ninth, the branch for threshold k sets imgLevel1 through imgLevelk to the
                    // complete drawable. Below the top tier, it also drives progressLevel and
                    // moreStep number k+1.
                    if (step >= 80000) {
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel4.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel5.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel6.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel7.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel8.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel9.setImageResource(R.drawable.achievements_complete)
                        // All nine stepslevel labels switch to text_primary. Here stepslevel2
                        // comes last rather than second, but each call targets its own view, so
                        // the order does not change the result.
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel4, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel5, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel6, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel7, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel8, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel9, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)

                        // Every one of the nine status views gets the complete color, and none is
                        // hidden, because no level above this one is left in progress.
                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu4, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu5, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu6, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu7, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu8, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu9, R.color.pg_progress_complete)

                        // The top tier updates no progress bar and no moreStep view. It hides
                        // desRank and labelRanking, because no next rank exists to describe.
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.labelImgRank.text = "80k"
                        it.desRank.hide()
                        it.labelRanking.hide()
                        // labelRank gets ranking_super_walker, the same string the 60000 tier
                        // shows in labelRanking as the next rank.
                        it.labelRank.text = activity.getString(R.string.ranking_super_walker)
                    } else if (step >= 60000) {
                        // Eight levels are complete, and the ninth is the one in progress.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel4.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel5.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel6.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel7.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel8.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel4, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel5, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel6, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel7, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel8, R.color.text_primary)
                        // The status view of the in-progress level is hidden, while the completed
                        // levels below it get the complete color. Every lower tier follows this
                        // pattern with its own level number.
                        it.day3Statu9.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu4, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu5, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu6, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu7, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu8, R.color.pg_progress_complete)

                        // The ninth bar is fed todaySteps, not step, so its fill follows the type
                        // 0 total even though the tier came from the emitted number.
                        it.progressLevel9.setProgress(activity.todaySteps)
                        it.progressLevel9.animateProgress()
                        it.moreStep9.show()
                        // The remaining count is measured from todaySteps to the next
                        // threshold, not to the current one. With todaySteps at 65000 this
                        // shows 80000 - 65000 = 15000. The same value feeds both moreStep9 and
                        // desRank.
                        val stepToSuperWalker = 80000 - activity.todaySteps
                        // labelImgRank shows the threshold just reached, as text, in each tier.
                        it.labelImgRank.text = "60k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep9.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        // desRank uses the same super_walker_des string in every tier. Only the
                        // leading count changes, as each tier computes it against its own next
                        // threshold.
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        // labelRanking holds the next tier's name and labelRank the current one,
                        // so each tier's labelRanking string reappears as labelRank one tier up.
                        // From the bottom, the names run first_step, warming_up, fast_walker,
                        // pro_walker, walking_master, super_explorer, universal_traveler,
                        // journey_warrior, urban_taleng and ranking_super_walker.
                        it.labelRanking.text = activity.getString(R.string.ranking_super_walker)
                        it.labelRank.text = activity.getString(R.string.urban_taleng)
                    } else if (step >= 40000) {
                        // Seven levels are complete and the eighth is in progress. The structure
                        // is the same as the 60000 tier, shifted down one level.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel4.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel5.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel6.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel7.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel4, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel5, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel6, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel7, R.color.text_primary)
                        // day3Statu8 is the eighth level's status view, hidden because that level
                        // is now in progress.
                        it.day3Statu8.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu4, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu5, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu6, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu7, R.color.pg_progress_complete)

                        // In this branch, animateProgress is called before setProgress, the
                        // reverse of the 60000 branch. The 30000, 20000 and below-3000 branches
                        // use this same order, and the 60000, 15000, 10000, 6000 and 3000 branches
                        // use the other.
                        it.progressLevel8.animateProgress()
                        it.progressLevel8.setProgress(activity.todaySteps)
                        it.moreStep8.show()
                        // For example, todaySteps at 52000 gives 60000 - 52000 = 8000 more
                        // steps.
                        val stepToSuperWalker = 60000 - activity.todaySteps
                        // The 40000 tier names itself journey_warrior and shows urban_taleng as
                        // the next rank, matching what the 60000 tier puts in labelRank.
                        it.labelImgRank.text = "40k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep8.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.urban_taleng)
                        it.labelRank.text = activity.getString(R.string.journey_warrior)
                    } else if (step >= 30000) {
                        // Six levels are complete and level seven is in progress. From 20000 up,
                        // the thresholds step by 10000 to 40000 and then by 20000 to 80000.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel4.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel5.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel6.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel4, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel5, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel6, R.color.text_primary)
                        // day3Statu7 belongs to the seventh level, which this tier is filling.
                        it.day3Statu7.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu4, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu5, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu6, R.color.pg_progress_complete)

                        // progressLevel7 is filled from todaySteps, which can lag the emitted step
                        // until the type 0 collector has emitted.
                        it.progressLevel7.animateProgress()
                        it.progressLevel7.setProgress(activity.todaySteps)
                        it.moreStep7.show()
                        // For example, todaySteps at 33500 gives 40000 - 33500 = 6500 more
                        // steps.
                        val stepToSuperWalker = 40000 - activity.todaySteps
                        // "30k" is the threshold this branch matched. The countdown below targets
                        // the 40000 threshold instead.
                        it.labelImgRank.text = "30k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep7.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.journey_warrior)
                        it.labelRank.text = activity.getString(R.string.universal_traveler)
                    } else if (step >= 20000) {
                        // Five levels are complete and level six is in progress.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel4.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel5.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel4, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel5, R.color.text_primary)
                        // day3Statu6 is hidden for the sixth level while it is in progress. The
                        // five statuses below it get the complete color next.
                        it.day3Statu6.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu4, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu5, R.color.pg_progress_complete)

                        // This bar belongs to the sixth level and is fed todaySteps after the
                        // animation call, the same order as the 40000 and 30000 tiers.
                        it.progressLevel6.animateProgress()
                        it.progressLevel6.setProgress(activity.todaySteps)
                        it.moreStep6.show()
                        // For example, todaySteps at 24000 gives 30000 - 24000 = 6000 more
                        // steps.
                        val stepToSuperWalker = 30000 - activity.todaySteps
                        // Each tier rewrites labelImgRank, imgRank, desRank, labelRanking and
                        // labelRank. These shared views always reflect the most recent emission,
                        // whichever tier it landed in.
                        it.labelImgRank.text = "20k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep6.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.universal_traveler)
                        it.labelRank.text = activity.getString(R.string.super_explorer)
                    } else if (step >= 15000) {
                        // Four levels are complete and level five is in progress. The thresholds
                        // here step by 5000, from 10000 to 15000 to 20000.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel4.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel4, R.color.text_primary)
                        // day3Statu5 is hidden for the in-progress fifth level.
                        it.day3Statu5.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Statu4, R.color.pg_progress_complete)

                        // progressLevel5 gets todaySteps before its animation call, the order
                        // shared with the 60000 tier and the tiers below this one down to 3000.
                        it.progressLevel5.setProgress(activity.todaySteps)
                        it.progressLevel5.animateProgress()
                        it.moreStep5.show()
                        // For example, todaySteps at 17500 gives 20000 - 17500 = 2500 more
                        // steps.
                        val stepToSuperWalker = 20000 - activity.todaySteps
                        // "15k" marks the threshold reached. The moreStep5 count measures from
                        // todaySteps to 20000.
                        it.labelImgRank.text = "15k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep5.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.super_explorer)
                        it.labelRank.text = activity.getString(R.string.walking_master)
                    } else if (step >= 10000) {
                        // Three levels are complete and level four is in progress. The status
                        // views for the fourth through ninth levels are named day3Statu4 to
                        // day3Statu9, so this is the first tier to hide one of those.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel3.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel3, R.color.text_primary)
                        it.day3Statu4.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day3Status, R.color.pg_progress_complete)

                        // The fourth bar is fed todaySteps, and moreStep4 is shown before its text
                        // is set below.
                        it.progressLevel4.setProgress(activity.todaySteps)
                        it.progressLevel4.animateProgress()
                        it.moreStep4.show()
                        // For example, todaySteps at 12000 gives 15000 - 12000 = 3000 more
                        // steps.
                        val stepToSuperWalker = 15000 - activity.todaySteps
                        // In this tier labelRank takes pro_walker and labelRanking names
                        // walking_master, the rank the 15000 tier uses for itself.
                        it.labelImgRank.text = "10k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep4.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.walking_master)
                        it.labelRank.text = activity.getString(R.string.pro_walker)
                    } else if (step >= 6000) {
                        // Two levels are complete and level three is in progress. day3Status,
                        // hidden below, is the third level's status view.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        it.imgLevel2.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        setTextColorFromRes(it.stepslevel2, R.color.text_primary)
                        it.day3Status.hide()

                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        setTextColorFromRes(it.day2Status, R.color.pg_progress_complete)

                        // progressLevel3 is filled from todaySteps. Its countdown, computed next,
                        // targets the 10000 threshold.
                        it.progressLevel3.setProgress(activity.todaySteps)
                        it.progressLevel3.animateProgress()
                        it.moreStep3.show()
                        // For example, todaySteps at 7200 gives 10000 - 7200 = 2800 more steps.
                        val stepToSuperWalker = 10000 - activity.todaySteps
                        // Here moreStep3's text is written before labelImgRank and imgRank. Each
                        // call sets a different view, so the final state matches the other tiers'
                        // pattern.
                        it.moreStep3.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.labelImgRank.text = "6k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.pro_walker)
                        it.labelRank.text = activity.getString(R.string.fast_walker)
                    } else if (step >= 3000) {
                        // The lowest reached tier completes only imgLevel1. Unlike the tiers
                        // above, it explicitly shows day1Status, because the below-3000 branch
                        // hides it and a drop back above 3000 must bring it back.
                        it.imgLevel1.setImageResource(R.drawable.achievements_complete)
                        setTextColorFromRes(it.stepslevel1, R.color.text_primary)
                        it.day1Status.show()

                        it.progressLevel2.setProgress(activity.todaySteps)
                        it.progressLevel2.animateProgress()
                        it.moreStep2.show()
                        // day2Status belongs to the second level, which is in progress, so it is
                        // hidden while day1Status gets the complete color.
                        it.day2Status.hide()
                        setTextColorFromRes(it.day1Status, R.color.pg_progress_complete)
                        // For example, todaySteps at 4500 gives 6000 - 4500 = 1500 more steps.
                        val stepToSuperWalker = 6000 - activity.todaySteps
                        // "3k" is the same labelImgRank text the below-3000 branch shows. At this
                        // tier, the earlier check has already set its color to text_primary.
                        it.labelImgRank.text = "3k"
                        it.imgRank.setImageResource(R.drawable.achievements_complete)
                        it.moreStep2.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        it.labelRanking.text = activity.getString(R.string.fast_walker)
                        it.labelRank.text = activity.getString(R.string.warming_up)
                    } else {
                        // Below 3000, no level image or stepslevel label is touched, so completion
                        // images set by an earlier, higher emission are left as they were.
                        // labelImgRank returns to text_secondary.
                        setTextColorFromRes(tvGoal, R.color.text_secondary)
                        it.progressLevel1.animateProgress()
                        // day1Status is hidden because the first level is the one in progress, in
                        // the same way each higher tier hides its in-progress status.
                        it.day1Status.hide()
                        it.moreStep1.show()
                        // For example, todaySteps at 1200 gives 3000 - 1200 = 1800 more steps.
                        // No threshold has been reached yet, so labelImgRank shows the first
                        // target, "3k", the same text as the 3000 tier.
                        val stepToSuperWalker = 3000 - activity.todaySteps
                        // progressLevel1 receives todaySteps after animateProgress has already
                        // run, the same order as the 40000, 30000 and 20000 tiers.
                        it.progressLevel1.setProgress(activity.todaySteps)
                        it.labelImgRank.text = "3k"
                        it.moreStep1.text = "$stepToSuperWalker ${activity.getString(R.string.more_steps)}"
                        it.desRank.text = "$stepToSuperWalker ${activity.getString(R.string.super_walker_des)}"
                        // labelRanking points to warming_up, the 3000 tier's own rank, and
                        // labelRank shows first_step, the bottom of the rank chain.
                        it.labelRanking.text = activity.getString(R.string.warming_up)
                        it.labelRank.text = activity.getString(R.string.first_step)
                    }
                }
            }
        }
    }
}
