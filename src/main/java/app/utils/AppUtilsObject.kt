/*
 * Lets Java and Kotlin callers reach the app.utils helpers as statics. @JvmStatic and @JvmField
 * make each member a plain static in Java, with no INSTANCE needed. Apart from prepareExit and
 * applyDeviceWorkaround, every member only forwards its arguments unchanged, so changes in
 * behaviour belong in the top-level helpers. The fields are read once, when the object is first
 * used.
 */
package app.utils

import analytics.AnalyticsScreen
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import java.util.Calendar
import java.util.Date

/**
 * Callers write AppUtils.f(receiver, ...): this object forwards to the top-level helpers in AppUtils.kt.
 * Second names used by callers forward to the same helper. Blocks are generic in their result so that
 * the callers' function classes typed (Activity) -> Any and (Any?) -> Any fit as well.
 */
object AppUtils {
    /**
     * Exposes the top-level handler instance itself to Java callers.
     */
    @JvmField val coroutineExceptionHandler = app.utils.coroutineExceptionHandler
    @JvmField val appScope = app.utils.appScope
    /**
     * scope and timerScope are the very same appScope instance, so launching through any of the
     * three names is identical.
     */
    @JvmField val scope = app.utils.appScope
    @JvmField val timerScope = app.utils.appScope
    @JvmField val hourLabels = app.utils.hourLabels

    /**
     * The block gets the same activity back with its concrete type A, and runs only when
     * runIfActivityAlive lets it.
     */
    @JvmStatic fun <A : Activity, R> runIfActivityAlive(activity: A, block: (A) -> R) = activity.runIfActivityAlive { block(activity) }
    @JvmStatic fun <A : Activity, R> runOnActivity(activity: A, block: (A) -> R) = runIfActivityAlive(activity, block)
    /**
     * The block is handed the Activity that runIfFragmentAttached supplies, never the fragment
     * itself.
     */
    @JvmStatic fun <R> runIfFragmentAttached(fragment: Fragment, block: (Activity) -> R) = fragment.runIfFragmentAttached { block(it) }
    @JvmStatic fun <R> withActivity(fragment: Fragment, block: (Activity) -> R) = runIfFragmentAttached(fragment, block)
    @JvmStatic fun isServiceRunning(context: Context) = context.isServiceRunning()
    @JvmStatic fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()
    @JvmStatic fun hasNotificationPermission(activity: Activity) = activity.hasNotificationPermission()
    @JvmStatic fun launchActivity(context: Context, cls: Class<*>) = context.launchActivity(cls)
    /**
     * openActivity and launchActivity start a class in the same way; no flags or extras are added
     * here.
     */
    @JvmStatic fun openActivity(context: Context, cls: Class<*>) = context.launchActivity(cls)
    /**
     * screenName may be null; it is passed on as given.
     */
    @JvmStatic fun logFirebaseEvent(context: Context, event: String, screenName: String?) = context.logFirebaseEvent(event, screenName)
    @JvmStatic fun logEvent(context: Context, event: String, screenName: String?) = context.logFirebaseEvent(event, screenName)
    /**
     * trackScreen logs the same enum event as logEnumEvent.
     */
    @JvmStatic fun logEnumEvent(context: Context, value: AnalyticsScreen) = context.logEnumEvent(value)
    @JvmStatic fun trackScreen(context: Context, value: AnalyticsScreen) = context.logEnumEvent(value)
    @JvmStatic fun scheduleAlarm(context: Context, triggerAt: Long, pendingIntent: PendingIntent) = app.utils.scheduleAlarm(context, triggerAt, pendingIntent)
    /**
     * setAlarm is the same call as scheduleAlarm, with the trigger time and pending intent passed
     * unchanged.
     */
    @JvmStatic fun setAlarm(context: Context, triggerAt: Long, pendingIntent: PendingIntent) = app.utils.scheduleAlarm(context, triggerAt, pendingIntent)
    @JvmStatic fun showView(view: View) = view.showView()
    @JvmStatic fun hideView(view: View) = view.hideView()
    @JvmStatic fun formatMillis(time: Long, pattern: String) = app.utils.formatMillis(time, pattern)
    /**
     * formatTime formats with the given pattern exactly as formatMillis does.
     */
    @JvmStatic fun formatTime(time: Long, pattern: String) = app.utils.formatMillis(time, pattern)
    @JvmStatic fun formatDate(format: String, date: Date) = app.utils.formatDate(format, date)
    @JvmStatic fun startStepperService(context: Context) = context.startStepperService()
    /**
     * startStepService starts the service in the same way as startStepperService.
     */
    @JvmStatic fun startStepService(context: Context) = context.startStepperService()
    @JvmStatic fun stopStepperService(context: Context) = context.stopStepperService()
    @JvmStatic fun stopStepService(context: Context) = context.stopStepperService()
    @JvmStatic fun roundTo(value: Double, decimalPlaces: Int) = app.utils.roundTo(value, decimalPlaces)
    /**
     * round is roundTo under another name; both take the number of decimal places.
     */
    @JvmStatic fun round(value: Double, decimalPlaces: Int) = app.utils.roundTo(value, decimalPlaces)
    @JvmStatic fun setTextColorFromRes(view: TextView, colorRes: Int) = view.setTextColorFromRes(colorRes)
    @JvmStatic fun setButtonTextColor(button: Button, colorRes: Int) = button.setButtonTextColor(colorRes)
    @JvmStatic fun buildTickLabels(prefix: String) = app.utils.buildTickLabels(prefix)
    /**
     * weekAxisLabels passes firstDay straight to buildWeekdayLabels.
     */
    @JvmStatic fun weekAxisLabels(firstDay: Int) = buildWeekdayLabels(firstDay)
    @JvmStatic fun showToast(context: Context, message: String) = context.showToast(message)
    @JvmStatic fun createBroadcastIntent(context: Context, flag: Int, intent: Intent) = app.utils.createBroadcastIntent(context, flag, intent)
    /**
     * createPendingIntent returns exactly what createBroadcastIntent returns for the same flag and
     * intent.
     */
    @JvmStatic fun createPendingIntent(context: Context, flag: Int, intent: Intent) = app.utils.createBroadcastIntent(context, flag, intent)
    @JvmStatic fun computeStats(height: Int, steps: Int, weight: Int) = app.utils.computeStats(height, steps, weight)
    /**
     * All four click names go through setOnClickAction, so setSafeClickListener behaves exactly
     * like click; the action is wrapped so that an action of any result type fits.
     */
    @JvmStatic fun <R> setOnClickAction(view: View, action: () -> R) = view.setOnClickAction { action() }
    @JvmStatic fun <R> setClickListener(view: View, action: () -> R) = setOnClickAction(view, action)
    @JvmStatic fun <R> setSafeClickListener(view: View, action: () -> R) = setOnClickAction(view, action)
    @JvmStatic fun <R> click(view: View, action: () -> R) = setOnClickAction(view, action)
    @JvmStatic fun cmToFeetInches(cm: Int) = app.utils.cmToFeetInches(cm)
    @JvmStatic fun reformatDate(date: String, fromPattern: String, toPattern: String) = date.reformatDate(fromPattern, toPattern)
    /**
     * widthRatio, heightRatio and isCancelable are passed in that order to the fragment's
     * configureDialog.
     */
    @JvmStatic fun configureDialog(fragment: DialogFragment, widthRatio: Double, heightRatio: Double, isCancelable: Boolean) = fragment.configureDialog(widthRatio, heightRatio, isCancelable)
    @JvmStatic fun runOnMainDelayed(runnable: Runnable, delayMillis: Long) = app.utils.runOnMainDelayed(runnable, delayMillis)
    /**
     * postDelayed and runDelayed are the same call as runOnMainDelayed, not View.postDelayed.
     */
    @JvmStatic fun postDelayed(runnable: Runnable, delayMillis: Long) = app.utils.runOnMainDelayed(runnable, delayMillis)
    @JvmStatic fun runDelayed(runnable: Runnable, delayMillis: Long) = app.utils.runOnMainDelayed(runnable, delayMillis)
    /**
     * The block runs through app.utils.launchDelayed on the scope the caller gives.
     */
    @JvmStatic fun <R> launchDelayed(scope: CoroutineScope, delayMillis: Long, block: () -> R) = app.utils.launchDelayed(scope, delayMillis) { block() }
    @JvmStatic fun formatDuration(totalMinutes: Int) = app.utils.formatDuration(totalMinutes)
    @JvmStatic fun formatNumber(value: Int) = app.utils.formatNumber(value)
    @JvmStatic fun toCentimeters(feet: Int, inches: Int) = app.utils.toCentimeters(feet, inches)
    @JvmStatic fun shiftDay(offset: Int) = app.utils.shiftDay(offset)
    @JvmStatic fun currentDateTimeInfo() = app.utils.currentDateTimeInfo()
    @JvmStatic fun buildHourlyList(calendar: Calendar, type: Int) = app.utils.buildHourlyList(calendar, type)
    @JvmStatic fun buildDayOfMonthLabels(type: Int) = app.utils.buildDayOfMonthLabels(type)
    @JvmStatic fun buildDayEntries(type: Int) = app.utils.buildDayEntries(type)
    @JvmStatic fun shiftMonth(offset: Int) = app.utils.shiftMonth(offset)
    @JvmStatic fun decimalPart(value: Double) = app.utils.decimalPart(value)
    @JvmStatic fun weekDateKeys() = app.utils.weekDateKeys()
    @JvmStatic fun weekDateLabels() = app.utils.weekDateLabels()
    @JvmStatic fun shiftWeek(firstDayCal: Int, offsetDays: Int) = app.utils.shiftWeek(firstDayCal, offsetDays)
    @JvmStatic fun hideSystemUi(activity: BaseActivity<*>) = app.utils.hideSystemUi(activity)
    /**
     * setupWindow is hideSystemUi under another name; both need a BaseActivity.
     */
    @JvmStatic fun setupWindow(activity: BaseActivity<*>) = app.utils.hideSystemUi(activity)
    /** Before the app closes: delayed work still pending on the app's scope is dropped. */
    @JvmStatic fun prepareExit(activity: Activity) = appScope.coroutineContext.cancelChildren()
    // The Redmi workaround the service calls has no body in the tree; it does nothing here.
    @JvmStatic fun applyDeviceWorkaround(context: Context) {}
}
