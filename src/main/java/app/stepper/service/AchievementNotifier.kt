/*
 * Checks the service's latest totals against three achievement ladders and posts a notification
 * for each newly reached tier. Steps come from the event, all-time distance from the events DAO,
 * and the profile's age from its userId. Progress is kept in preferences so no tier repeats, and
 * postAchievement builds the channel, the card intent and the notification.
 */
package app.stepper.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.ui.activity.achievement.DayAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.DistanceAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.StepAchivementActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// The ladders' own tiers and names: daily steps (DailyStepActivity), distance in km and in miles
// (DistanceActivity) and days since the profile was made (DayActivity).
private val stepTiers = listOf(3000 to R.string.warming_up, 6000 to R.string.fast_walker, 10000 to R.string.pro_walker, 15000 to R.string.walking_master,
    20000 to R.string.super_explorer, 30000 to R.string.universal_traveler, 40000 to R.string.journey_warrior, 60000 to R.string.urban_taleng, 80000 to R.string.ranking_super_walker)
/**
 * Runs parallel to kmTiers and mileTiers, so index i names the i-th tier in either unit.
 */
private val distanceNames = listOf(R.string.distance_rank_1, R.string.distance_rank_2, R.string.distance_rank_3, R.string.distance_rank_4, R.string.distance_rank_5,
    R.string.distance_rank_6, R.string.distance_rank_7, R.string.distance_rank_8, R.string.distance_rank_9)
private val kmTiers = listOf(5, 10, 42, 90, 130, 340, 455, 1000, 4800)
private val mileTiers = listOf(3, 6, 26, 55, 80, 210, 280, 620, 2980)
private val dayTiers = listOf(7 to R.string.reached_7_days, 14 to R.string.reached_14_days, 30 to R.string.reached_30_days, 60 to R.string.reached_60_days,
    120 to R.string.reached_120_days, 180 to R.string.reached_180_days, 365 to R.string.you_have_reached_all_milestones)

/**
 * Posts the achievement notifications beside the goal one: a daily-step tier reached today (each tier
 * once a day, kept in stepAchievement as the goal is in goalCompleted), and a distance or day tier
 * reached for good (each once, kept in distanceAchievement and dayAchievement). A tap opens the card.
 */
suspend fun StepperService.notifyAchievements(event: SumModel) {
    val prefs = getPreferenceUseCase()
    // The date stamp makes the stored step key change each day, so the same tier can notify again
    // the next day.
    val todayDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
    // 12500 steps pass 3000, 6000 and 10000, so lastOrNull picks 10000; under 3000 it is null and
    // nothing posts.
    val step = stepTiers.lastOrNull { event.totalSteps >= it.first }
    // The stored key joins today's date and the tier, so 15000 reached after 10000 on the same day
    // posts again, while a repeat of 10000 that day does not.
    if (step != null && prefs.getString("stepAchievement") != "$todayDate ${step.first}") {
        postAchievement(Constants.channelId2, Constants.stepId, StepAchivementActivity::class.java, "${step.first / 1000}k", getString(step.second), step.first.toString())
        prefs.putString("stepAchievement", "$todayDate ${step.first}")
    }
    val personal = withContext(Dispatchers.IO) { getPersonalInfo.repository.getPersonal() }
    val totalKm = getTotalEventsUseCase.repository.dao.sumFlow().first().totalDistance
    val miles = personal.unit != "Km"
    val distanceTiers = if (miles) mileTiers else kmTiers
    // For miles, the km total is divided by 1.609: 50 km is about 31.1 miles, past 26 but not 55,
    // so the index is 2. The same 50 in km passes 42 but not 90, which is also index 2.
    val distanceIndex = distanceTiers.indexOfLast { (if (miles) totalKm / 1.609 else totalKm) >= it }
    // A missing key reads as -1. Only the highest new tier posts: moving from a stored -1 straight
    // to index 3 posts tier 3 alone and stores 3.
    if (distanceIndex >= 0 && prefs.preferences.store.sharedPreferences.getInt("distanceAchievement", -1) < distanceIndex) {
        val value = distanceTiers[distanceIndex].toString()
        postAchievement(Constants.channelId3, Constants.distanceId, DistanceAchivementActivity::class.java, "$value ${getString(if (miles) R.string.miles else R.string.km)}", getString(distanceNames[distanceIndex]), value)
        prefs.saveInt(distanceIndex, "distanceAchievement")
    }
    // userId is used as a millisecond timestamp, and toDays truncates, so 13.9 days counts as 13.
    val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - personal.userId)
    val dayIndex = dayTiers.indexOfLast { days >= it.first }
    // The same rule as for distance applies: only an index higher than the stored one posts.
    if (dayIndex >= 0 && prefs.preferences.store.sharedPreferences.getInt("dayAchievement", -1) < dayIndex) {
        val value = dayTiers[dayIndex].first.toString()
        // Here the tier name is the earn text and the day count is the title, the reverse of the
        // other two calls.
        postAchievement(Constants.channelId4, Constants.dayId, DayAchivementActivity::class.java, getString(dayTiers[dayIndex].second), "$value ${getString(R.string.days)}", value)
        prefs.saveInt(dayIndex, "dayAchievement")
    }
}

/** One achievement notification on [channel]; its tap opens [card] with the stepEarn, stepTitle and stepValue extras. */
private fun StepperService.postAchievement(channel: String, id: Int, card: Class<*>, earn: String, title: String, value: String) {
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH))
    }
    val intent = Intent(this, card).putExtra(Constants.stepEarn, earn).putExtra(Constants.stepTitle, title).putExtra(Constants.stepValue, value)
    // The notification id is also the PendingIntent request code, so each achievement kind keeps
    // its own intent, and FLAG_UPDATE_CURRENT refreshes its extras on the next post.
    val builder = NotificationCompat.Builder(this, channel)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(earn)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    // Reusing the id replaces this kind's previous notification instead of stacking a new one.
    manager.notify(id, builder.build())
}
