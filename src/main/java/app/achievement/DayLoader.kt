/*
 * Works out how many whole days have passed since a millisecond time read from the personal
 * repository, then draws the achievement screen's milestone ladder from that count. The repository
 * read runs in the caller's coroutine context, and every view write then moves to the main
 * dispatcher. The day count is stored on the activity as selectedIndex and matched against the
 * thresholds 365, 180, 120, 60, 30, 14 and 7, highest first. Levels already reached get a green
 * dot and recoloured labels, and the next level gets a progress bar and remaining-day text. The
 * header rank fields show the highest threshold passed.
 */
package app.achievement

import app.utils.hideView
import app.utils.setTextColorFromRes
import app.utils.showView
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.activity.achievement.DayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Holds only the activity; load reaches the view model's repository, the view binding and
 * selectedIndex through this one reference.
 */
class DayLoader(private val activity: DayActivity) {

    /**
     * Must be called from a coroutine; it returns nothing and reports only through the activity's
     * views and selectedIndex. An exception thrown by getPersonal propagates to the caller before
     * any view has been changed.
     */
    suspend fun load() {
        // Fetched before the dispatcher switch, so the lookup runs in the caller's context rather
        // than inside the Main block.
        val personalEntity = activity.viewModel.personalRepository.getPersonal()

        // Android views may only be changed on the main thread, so every binding write below sits
        // inside this block.
        withContext(Dispatchers.Main) {

            // userId is subtracted from the current epoch milliseconds, so it is treated as a
            // start time in milliseconds; a value later than now makes the difference negative.
            val elapsedMillis = System.currentTimeMillis() - personalEntity.userId
            // toDays truncates toward zero: 10 days and 23 hours gives 10, and anything under one
            // day gives 0. Negative elapsed time of a day or more gives a negative count, which
            // falls through to the else branch.
            val day = TimeUnit.MILLISECONDS.toDays(elapsedMillis)
            // Only writes the count to standard output; no view reads this.
            println("total rank1.png are like $day")
            // Narrows the Long to Int and is set before the when, so it holds the raw day count
            // whichever branch runs; for example, 200 elapsed days store 200, not the 180
            // threshold.
            activity.selectedIndex = day.toInt()
            val binding = activity.binding
            // The activity itself serves as the Context for every getString lookup below.
            val context = activity

            // Branches are tested top to bottom and the first match wins, so the thresholds must
            // stay in descending order: day 200 satisfies both >= 180 and >= 120, but only the 180
            // branch runs. No branch resets views changed by an earlier call; each only applies
            // its own changes.
            when {
                // Day 365 or more: every level is complete, so no progress bar or remaining-day
                // text is touched.
                day >= 365 -> {
                    // Đặt trạng thái cho tất cả các mốc khi 365 ngày đã đạt được (hoặc hơn)
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    // The rank number is a fixed string per branch, not the real count: day 500
                    // still shows 365.
                    binding.tvRankDay.text = "365"  // Cập nhật text

                    // Các mốc còn lại đều hoàn thành
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel2.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel3.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel4.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel5.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel6.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel7.setImageResource(R.drawable.shape_round_green)

                    // Completed levels get LV0 on their step label and colorTextSecondary on their
                    // status label; each lower branch repeats this pairing for just the levels it
                    // marks as done.
                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel2.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel3.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel4.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel5.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel6.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel7.setTextColorFromRes(R.color.LV0)
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day2Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu4.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu5.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu6.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu7.setTextColorFromRes(R.color.colorTextSecondary)

                    val message =
                        context.getString(R.string.you_have_reached_all_milestones)
                    binding.tvRankMessage.text = message  // Cập nhật text
                    // With no milestone left, the remaining-days description and the
                    // next-milestone label are hidden instead of filled.
                    binding.desRank.hideView()
                    binding.labelRanking.hideView()
                }

                // Covers days 180 through 364: levels one to six are complete and level seven is
                // in progress.
                day >= 180 -> {
                    // Đặt trạng thái cho các mốc từ 180 ngày trở xuống
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    binding.tvRankDay.text = "180"  // Cập nhật text

                    // Các mốc từ 180 ngày trở xuống đều hoàn thành
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel2.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel3.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel4.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel5.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel6.setImageResource(R.drawable.shape_round_green)

                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel2.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel3.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel4.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel5.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel6.setTextColorFromRes(R.color.LV0)
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day2Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu4.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu5.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu6.setTextColorFromRes(R.color.colorTextSecondary)
                    // Đặt text cho mốc tiếp theo là 365 ngày
                    val nextMilestone = context.getString(R.string.milestone_300_days)
                    binding.labelRanking.text = nextMilestone

                    // Cập nhật đoạn text cho mốc tiếp theo
                    val nextMilestoneText = context.getString(R.string.reached_180_days)
                    binding.tvRankMessage.text = nextMilestoneText
                    // Days left to 365, from 185 at day 180 down to 1 at day 364, so this branch
                    // never yields zero or a negative count.
                    val remainDay = 365-day.toInt()

                    // Đặt trạng thái cho các mốc còn lại
                    binding.progressLevel7.setProgress(day.toInt())
                    // The in-progress level's status label is hidden, and its moreStep text is
                    // shown in that place with the remaining count.
                    binding.day3Statu7.hideView()
                    binding.progressLevel7.animateProgress()
                    binding.moreStep7.showView()

                    // Singular only for exactly one day: a remainDay of 1 picks the day string,
                    // and 2 or more picks days.
                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    binding.moreStep7.text = "$remainDay $labelDay"

                    // Same Int as remainDay; it also chooses between the one-remaining and
                    // many-remaining suffix.
                    val formattedDay = remainDay
                    val labelRemainId =
                        if (formattedDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    // Example: day 300 gives remainDay 65, so desRank reads the remaining-text
                    // prefix, then 65, then the many-remaining suffix.
                    binding.desRank.text = "$finalLabelRemain $formattedDay $labelRemainText"
                }

                // Days 120 through 179: levels one to five are complete and level six is in
                // progress toward 180.
                day >= 120 -> {
                    // Đặt trạng thái cho các mốc từ 120 ngày trở xuống
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    binding.tvRankDay.text = "120"  // Cập nhật text

                    // Các mốc từ 120 ngày trở xuống đều hoàn thành
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel2.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel3.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel4.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel5.setImageResource(R.drawable.shape_round_green)
                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel2.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel3.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel4.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel5.setTextColorFromRes(R.color.LV0)
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day2Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu4.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu5.setTextColorFromRes(R.color.colorTextSecondary)

                    // Đặt text cho mốc tiếp theo là 180 ngày
                    val nextMilestone = context.getString(R.string.milestone_180_days)
                    binding.labelRanking.text = nextMilestone
                    // Cập nhật đoạn text cho mốc tiếp theo
                    val nextMilestoneText = context.getString(R.string.reached_120_days)

                    binding.tvRankMessage.text = nextMilestoneText
                    // Ranges from 60 at day 120 down to 1 at day 179.
                    val remainDay = 180-day.toInt()

                    // Đặt trạng thái cho các mốc còn lại

                    binding.progressLevel6.setProgress(day.toInt())
                    binding.day3Statu6.hideView()

                    binding.progressLevel6.animateProgress()

                    binding.moreStep6.showView()
                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    // Example: day 170 leaves 10, so moreStep6 shows 10 followed by the plural
                    // days string.
                    binding.moreStep6.text = "$remainDay $labelDay"

                    val formattedDay = remainDay
                    val labelRemainId =
                        if (formattedDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    // Built as prefix, count, suffix; at day 179 the count is 1 and the
                    // one-remaining suffix is used.
                    binding.desRank.text = "$finalLabelRemain $formattedDay $labelRemainText"
                }

                // Days 60 through 119: levels one to four are complete and level five is in
                // progress toward 120.
                day >= 60 -> {
                    // Đặt trạng thái cho các mốc từ 60 ngày trở xuống
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    binding.tvRankDay.text = "60"  // Cập nhật text

                    // Các mốc từ 60 ngày trở xuống đều hoàn thành
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel2.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel3.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel4.setImageResource(R.drawable.shape_round_green)
                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel2.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel3.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel4.setTextColorFromRes(R.color.LV0)
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day2Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Statu4.setTextColorFromRes(R.color.colorTextSecondary)
                    // Đặt text cho mốc tiếp theo là 120 ngày
                    val nextMilestone = context.getString(R.string.milestone_120_days)
                    binding.labelRanking.text = nextMilestone
                    // Cập nhật đoạn text cho mốc tiếp theo
                    val nextMilestoneText = context.getString(R.string.reached_60_days)

                    binding.tvRankMessage.text = nextMilestoneText
                    // Ranges from 60 at day 60 down to 1 at day 119.
                    val remainDay = 120-day.toInt()
                    // Đặt trạng thái cho các mốc còn lại

                    binding.progressLevel5.setProgress(day.toInt())
                    // Level five's status label gives way to moreStep5, which is shown just below.
                    binding.day3Statu5.hideView()

                    binding.progressLevel5.animateProgress()

                    binding.moreStep5.showView()

                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    // Example: day 119 leaves 1, the one case in this branch where the singular
                    // day string is picked.
                    binding.moreStep5.text = "$remainDay $labelDay"

                    val formattedDay = remainDay
                    val labelRemainId =
                        if (formattedDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    // Example: day 90 gives 30, so desRank reads the prefix, then 30, then the
                    // many-remaining suffix.
                    binding.desRank.text = "$finalLabelRemain $formattedDay $labelRemainText"
                }

                // Days 30 through 59: levels one to three are complete and level four is in
                // progress toward 60.
                day >= 30 -> {
                    // Đặt trạng thái cho các mốc từ 30 ngày trở xuống
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    binding.tvRankDay.text = "30"  // Cập nhật text

                    // Các mốc từ 30 ngày trở xuống đều hoàn thành
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel2.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel3.setImageResource(R.drawable.shape_round_green)
                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel2.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel3.setTextColorFromRes(R.color.LV0)
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day2Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day3Status.setTextColorFromRes(R.color.colorTextSecondary)
                    // Đặt text cho mốc tiếp theo là 60 ngày
                    val nextMilestone = context.getString(R.string.milestone_60_days)
                    binding.labelRanking.text = nextMilestone
                    // Cập nhật đoạn text cho mốc tiếp theo
                    val nextMilestoneText = context.getString(R.string.reached_30_days)

                    binding.tvRankMessage.text = nextMilestoneText
                    // Ranges from 30 at day 30 down to 1 at day 59.
                    val remainDay = 60-day.toInt()

                    // Đặt trạng thái cho các mốc còn lại

                    binding.progressLevel4.setProgress(day.toInt())
                    // Level four's status label is hidden so that moreStep4 carries the remaining
                    // count.
                    binding.day3Statu4.hideView()

                    binding.progressLevel4.animateProgress()

                    binding.moreStep4.showView()

                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    // Example: day 45 leaves 15, so moreStep4 shows 15 followed by the plural days
                    // string.
                    binding.moreStep4.text = "$remainDay $labelDay"

                    val formattedDay = remainDay
                    val labelRemainId =
                        if (formattedDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    binding.desRank.text = "$finalLabelRemain $formattedDay $labelRemainText"
                }

                // Days 14 through 29: levels one and two are complete and level three is in
                // progress toward 30.
                day >= 14 -> {
                    // Đặt trạng thái cho các mốc từ 14 ngày trở xuống
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    binding.tvRankDay.text = "14"  // Cập nhật text

                    // Các mốc từ 14 ngày trở xuống đều hoàn thành
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel2.setImageResource(R.drawable.shape_round_green)
                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.stepslevel2.setTextColorFromRes(R.color.LV0)
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)
                    binding.day2Status.setTextColorFromRes(R.color.colorTextSecondary)
                    // Đặt text cho mốc tiếp theo là 30 ngày
                    val nextMilestone = context.getString(R.string.milestone_30_days)
                    binding.labelRanking.text = nextMilestone
                    // Cập nhật đoạn text cho mốc tiếp theo
                    val nextMilestoneText = context.getString(R.string.reached_14_days)

                    binding.tvRankMessage.text = nextMilestoneText
                    // Ranges from 16 at day 14 down to 1 at day 29.
                    val remainDay = 30-day.toInt()

                    // Đặt trạng thái cho các mốc còn lại

                    binding.progressLevel3.setProgress(day.toInt())
                    // Level three's status label is day3Status, so that is the one hidden here,
                    // while day3Statu4 and above stay as they are.
                    binding.day3Status.hideView()

                    binding.progressLevel3.animateProgress()

                    binding.moreStep3.showView()

                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    // Example: day 20 leaves 10, so moreStep3 shows 10 followed by the plural days
                    // string.
                    binding.moreStep3.text = "$remainDay $labelDay"

                    val formattedDay = remainDay
                    val labelRemainId =
                        if (formattedDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    binding.desRank.text = "$finalLabelRemain $formattedDay $labelRemainText"
                }

                // Days 7 through 13: only level one is complete and level two is in progress;
                // tvRankDay is written after the level-one views here, which gives the same result
                // as the order used above.
                day >= 7 -> {
                    // Đặt trạng thái cho các mốc từ 7 ngày trở xuống
                    binding.imgRank.setImageResource(R.drawable.shape_round_green)
                    binding.imgLevel1.setImageResource(R.drawable.shape_round_green)
                    binding.stepslevel1.setTextColorFromRes(R.color.LV0)
                    binding.tvRankDay.text = "7"  // Cập nhật text
                    // Đặt text cho mốc tiếp theo là 14 ngày
                    val nextMilestone = context.getString(R.string.milestone_14_days)
                    binding.labelRanking.text = nextMilestone
                    // Cập nhật đoạn text cho mốc tiếp theo
                    val nextMilestoneText = context.getString(R.string.reached_7_days)

                    binding.tvRankMessage.text = nextMilestoneText
                    // Ranges from 7 at day 7 down to 1 at day 13.
                    val remainDay = 14-day.toInt()

                    // Đặt trạng thái cho các mốc còn lại
                    binding.progressLevel2.setProgress(day.toInt())
                    binding.day2Status.hideView()

                    binding.progressLevel2.animateProgress()

                    binding.moreStep2.showView()
                    // Level one's status gets the completed colour after the progress views are
                    // set; the order of these independent writes does not change the result.
                    binding.day1Status.setTextColorFromRes(R.color.colorTextSecondary)

                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    // Example: day 13 leaves 1, so moreStep2 shows 1 followed by the singular day
                    // string.
                    binding.moreStep2.text = "$remainDay $labelDay"

                    val formattedDay = remainDay
                    val labelRemainId =
                        if (formattedDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    binding.desRank.text = "$finalLabelRemain $formattedDay $labelRemainText"
                }

                else -> {

                    // Days below 7, including 0 and negative counts: no level is complete, so
                    // imgRank, tvRankDay and tvRankMessage are left untouched, and only level
                    // one's progress and texts change.
                    binding.labelRanking.text =
                        context.getString(R.string.fail_milestone_7_days)
                    // Gives 7 at day 0 and 1 at day 6; a negative day count gives more than 7, for
                    // example day -2 gives 9.
                    val remainDay = 7-day.toInt()

                    // A negative day count is passed to the bar unchanged.
                    binding.progressLevel1.setProgress(day.toInt())
                    binding.day1Status.hideView()

                    binding.progressLevel1.animateProgress()
                    // moreStep1 takes the place of the hidden day1Status and carries the remaining
                    // count.
                    binding.moreStep1.showView()

                    val labelDayId = if (remainDay == 1) R.string.day else R.string.days
                    val labelDay = context.getString(labelDayId)
                    binding.moreStep1.text = "$remainDay $labelDay"

                    // Uses remainDay directly instead of a formattedDay copy; the singular and
                    // plural choice is the same as in the other branches.
                    val labelRemainId =
                        if (remainDay == 1) R.string.register_setting_remaining_one else R.string.register_setting_remaining_more
                    val labelRemainText = context.getString(labelRemainId)

                    val finalLabelRemain = context.getString(R.string.register_setting_remaining_text)
                    // Example: day 3 gives remainDay 4, so moreStep1 shows 4 with the plural days
                    // string, and desRank reads the prefix, then 4, then the many-remaining
                    // suffix.
                    binding.desRank.text = "$finalLabelRemain $remainDay $labelRemainText"
                }
            }
        }
    }
}
