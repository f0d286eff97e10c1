/*
 * Copies each day-total emission into the service's step, calorie and distance fields and
 * refreshes stats. Once a day, it posts a high-priority notification when steps reach a positive
 * goal. The goalCompleted preference records the day of the last post and blocks repeats.
 * Achievements are checked for every positive total.
 */
package app.stepper.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.SumModel
import com.norbefen.stepper.ui.activity.home.HomeActivity
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.AppUtils

suspend fun StepperService.notifyStepGoal(event: SumModel) {
        // Zero or negative totals leave distance untouched and skip both the goal check and the
        // achievements.
        if (event.totalSteps <= 0) {
            calories = 0.0
            steps = 0
            StepperService.refreshStats(this)
            if (steps < 0) {
                withContext(Dispatchers.IO) {
                    stepsSyncer!!.syncStepsUpload(this@notifyStepGoal, 0, 0.0)
                }
            }
        } else {
            calories = event.totalCalories
            steps = event.totalSteps
            distance = event.totalDistance
            StepperService.refreshStats(this)
            if (steps < 0) {
                withContext(Dispatchers.IO) {
                    stepsSyncer!!.syncStepsUpload(this@notifyStepGoal, 0, 0.0)
                }
            }

                val stepGoals = stepGoal
                // A goal of zero or less never triggers a notification.
                if (stepGoals > 0) {
                    val todayDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
                    val goalCompleted = getPreferenceUseCase().getString("goalCompleted")
                    // The preference holds the formatted day of the last goal notification. When
                    // it equals today nothing is posted, so the notification fires at most once a
                    // day even as totals keep arriving.
                    if (goalCompleted.isEmpty() || goalCompleted != todayDate) {
                            // Example: a goal of 8000 fires at 8000 steps, not at 7999.
                            if (steps >= stepGoals){
                                systemNotificationManager =
                                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        val name: CharSequence = "Steps Goal Completed"
                                        val importance = NotificationManager.IMPORTANCE_HIGH
                                        val channel = NotificationChannel("stepGoalCompleted", name, importance)
                                        channel.description = "Reminder"
                                        channel.enableLights(true)
                                        channel.enableVibration(true)
                                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        notificationManager.createNotificationChannel(channel)
                                    }
                                }

                                // API 31 and up gets a different layout from older versions.
                                expandedViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    RemoteViews(packageName, R.layout.step_goal_notification)
                                } else {
                                    RemoteViews(packageName, R.layout.step_goal_notification_old)
                                }
                                val intent = Intent(this, HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.putExtra("reminderStepGoal", true)
                                // FLAG_CANCEL_CURRENT drops any earlier pending intent for request
                                // code 0 and this intent before making a new one. FLAG_IMMUTABLE
                                // is required from API 31.
                                val pendingIntent = PendingIntent.getActivity(
                                    this,
                                    0 /* Request code */,
                                    intent,
                                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                                expandedViews?.setOnClickPendingIntent(R.id.mainLayout, pendingIntent)

                                val builder = NotificationCompat.Builder(this, "stepGoalCompleted")
                                builder.setSmallIcon(R.drawable.ic_notification)
                                // The same views serve as both the collapsed and the expanded
                                // content.
                                builder.setCustomBigContentView(expandedViews)
                                builder.setCustomContentView(expandedViews)
                                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                                builder.setVibrate(vibratePattern)
                                builder.setAutoCancel(true)

                                // A fixed id makes each post replace the previous goal
                                // notification rather than stack beside it.
                                systemNotificationManager?.notify(
                                    Constants.stepGoalId, builder.build()
                                )
                                // Recorded only after posting, so the check above skips later
                                // totals today.
                                getPreferenceUseCase().putString("goalCompleted", todayDate)
                            }
                        }
                    }
            // Runs for every positive total, whether or not the goal was reached or already
            // notified.
            notifyAchievements(event)
        }
    }
