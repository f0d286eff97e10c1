/*
 * Holds top-level helpers for lifecycle-guarded callbacks, connectivity and permission checks,
 * starting and stopping StepperService, alarms, Firebase events, view and dialog sizing, and the
 * formatting of dates, numbers and units. The calendar functions share module-level state.
 * shiftDay, shiftMonth and shiftWeek move dayCalendar, monthCalendar and weekCalendar in place and
 * set selectedDate, weekStart and weekIndex. The label and entry builders then read those values,
 * so a shiftMonth call with offset -1, 0 or 1 must come before buildDayOfMonthLabels or
 * buildDayEntries, and shiftWeek must come before weekDateKeys or weekDateLabels. Otherwise the !!
 * on a null date throws. The wrappers at the end give other call forms for the fragment, dialog
 * and view helpers.
 */
@file:JvmName("AppUtilsKt")

package app.utils

import analytics.AnalyticsScreen
import android.Manifest
import android.app.Activity
import android.graphics.Point
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.model.DateTimeInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.roundToInt

// ✅ Coroutine exception handler
val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
}

// ✅ Coroutine scope
val appScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

// ✅ Calendar instances
val monthCalendar = Calendar.getInstance(Locale.ENGLISH)
/**
 * Only shiftDay moves this calendar, and it does so in place, so each -1 or 1 call builds on where
 * the last call left it.
 */
val dayCalendar = Calendar.getInstance(Locale.ENGLISH)
/**
 * Only shiftWeek moves this calendar, and after each call it is left on the last day of the week
 * it computed.
 */
val weekCalendar = Calendar.getInstance(Locale.ENGLISH)

// ====================================================
// Calendar Management
// ====================================================

var weekIndex: Int = 0

/**
 * Stays null until shiftMonth runs with offset -1, 0 or 1, and the month builders dereference it
 * with !!.
 */
var selectedDate: Date? = null

/**
 * Set only by shiftWeek, and read with !! by weekDateKeys and weekDateLabels.
 */
var weekStart: Date? = null

// ====================================================
// Activity / Fragment Safety Helpers
// ====================================================

fun Activity.runIfActivityAlive(block: (Activity) -> Unit) {
    // The try also covers block, so an exception thrown inside the callback is printed and dropped
    // rather than passed to the caller.
    try {
        // An activity that is finishing or destroyed gets no callback, so block never touches a
        // window that is going away.
        if (!isFinishing && !isDestroyed) {
            block(this)
        }
    } catch (e: Exception) {
        // The failure is only printed, so the caller cannot tell whether block ran.
        e.printStackTrace()
    }
}

fun Fragment.runIfFragmentAttached(block: (Activity) -> Unit) {
    val host = activity
    // activity is null while the fragment is detached. The delegation then also applies the
    // activity's finishing and destroyed checks.
    if (host != null && isAdded && !isDetached) {
        host.runIfActivityAlive(block)
    }
}

// ====================================================
// Service Helpers
// ====================================================

fun Context.isServiceRunning(): Boolean {
    // Looks for a running service whose class name equals StepperService's. Int.MAX_VALUE asks for
    // the list with no size limit.
    val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    return manager?.getRunningServices(Int.MAX_VALUE)
        ?.any { it?.service?.className == StepperService::class.java.name } == true
}

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // On Q and later, the capabilities of the active network are checked. A null result, meaning
    // no active network, returns false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // Only Wi-Fi, cellular and Ethernet transports count. This checks the transport, not
        // whether the internet can actually be reached.
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        // Before Q, the deprecated NetworkInfo is used, and a network that is still connecting
        // also counts as available.
        @Suppress("DEPRECATION")
        cm.activeNetworkInfo?.isConnectedOrConnecting == true
    }
}

fun Activity.hasNotificationPermission(): Boolean {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions always
    // report it as granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

// ====================================================
// Navigation
// ====================================================

fun Context.launchActivity(cls: Class<*>) {
    startActivity(Intent(this, cls))
}

// ====================================================
// Logging
// ====================================================

fun printLog(message: String) {
    println(message)
}

fun Context.logFirebaseEvent(event: String, screenName: String?) {
    try {
        val bundle = Bundle().apply {
            // Spaces become underscores, so "Home Screen" is sent as "Home_Screen". A null
            // screenName stores null under item_name.
            putString("item_name", screenName?.replace(" ", "_"))
        }
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.logEnumEvent(value: AnalyticsScreen) {
    try {
        val bundle = Bundle().apply {
            putString("item_name", "")
        }
        // The event is named after the enum constant's name. Analytics failures are printed and
        // never reach the caller.
        FirebaseAnalytics.getInstance(this).logEvent(value.name, bundle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// ====================================================
// Alarm Helpers
// ====================================================

fun scheduleAlarm(
    context: Context,
    triggerAt: Long,
    pendingIntent: PendingIntent
) {
    // triggerAt is wall-clock milliseconds, and RTC_WAKEUP wakes the device when the alarm fires.
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // From S on, exact alarms need the user's permission. Without it, the alarm is still set,
        // but as an inexact alarm that the system may deliver later.
        if (alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                pendingIntent
            )
        } else {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                pendingIntent
            )
        }
    } else {
        // Before S, no permission check exists, so the alarm is always exact.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAt,
            pendingIntent
        )
    }
}

// ====================================================
// View Helpers
// ====================================================

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

// ====================================================
// Formatting Helpers
// ====================================================

fun formatMillis(time: Long, pattern: String): String {
    // A new SimpleDateFormat is built on every call, so no formatter instance is shared between
    // threads.
    val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
    return formatter.format(Date(time))
}

fun formatDate(format: String, date: Date): String {
    return SimpleDateFormat(format, Locale.ENGLISH).format(date)
}

// ====================================================
// Service Helpers
// ====================================================

fun Context.startStepperService() {
    try {
        val intent = Intent(this, StepperService::class.java)
        // Goes through ContextCompat, which uses startForegroundService on O and later. The
        // started service then has a short window in which to call startForeground.
        ContextCompat.startForegroundService(this, intent)
    } catch (e: Exception) {
        // Start failures are printed, so callers get no signal that the service did not start.
        e.printStackTrace()
    }
}

fun Context.stopStepperService() {
    try {
        val intent = Intent(this, StepperService::class.java)
        stopService(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// ====================================================
// Text Formatting Helpers
// ====================================================

fun roundTo(value: Double, decimalPlaces: Int): Double {
    return when (decimalPlaces) {
        1 -> "%.1f".format(Locale.ENGLISH, value).toDouble()
        2 -> "%.2f".format(Locale.ENGLISH, value).toDouble()
        else -> 0.0
    }
}

fun TextView.setTextColorFromRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun buildTickLabels(prefix: String): List<String> {
    // Returns 38 entries. The labels sit at indices 6, 12, 18, 24 and 30 (prefix plus 3, 9, 15, 21
    // and 27), and every other entry is blank.
    return listOf(
        "", "", "", "", "", "",
        "${prefix}3", "", "", "", "", "",
        "${prefix}9", "", "", "", "", "",
        "${prefix}15", "", "", "", "", "",
        "${prefix}21", "", "", "", "", "",
        "${prefix}27", "", "", "", "", "",
        "", ""
    )
}

fun buildWeekdayLabels(firstDay: Int): List<String> {
    // Each list has 8 entries: a blank first slot, then seven initials starting at firstDay.
    // Values that are not Calendar day constants give an empty list.
    return when (firstDay) {
        Calendar.SUNDAY -> listOf("", "S", "M", "T", "W", "T", "F", "S")
        Calendar.MONDAY -> listOf("", "M", "T", "W", "T", "F", "S", "S")
        Calendar.TUESDAY -> listOf("", "T", "W", "T", "F", "S", "S", "M")
        Calendar.WEDNESDAY -> listOf("", "W", "T", "F", "S", "S", "M", "T")
        Calendar.THURSDAY -> listOf("", "T", "F", "S", "S", "M", "T", "W")
        Calendar.FRIDAY -> listOf("", "F", "S", "S", "M", "T", "W", "T")
        Calendar.SATURDAY -> listOf("", "S", "S", "M", "T", "W", "T", "F")
        else -> emptyList()
    }
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

// ====================================================
// PendingIntent Helpers
// ====================================================

fun createBroadcastIntent(
    context: Context,
    flag: Int,
    intent: Intent
): PendingIntent {
    // From S on, a PendingIntent must declare whether it is mutable. FLAG_UPDATE_CURRENT replaces
    // the extras of a matching PendingIntent that already exists.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    // flag is passed as the request code, so the same intent with different codes yields separate
    // PendingIntents.
    return PendingIntent.getBroadcast(
        context,
        flag,
        intent,
        flags
    )
}

// ====================================================
// Calculation Helpers
// ====================================================

fun computeStats(
    height: Int,
    steps: Int,
    weight: Int
): Pair<Double, Double> {
    // Worked case: height 170, 10000 steps, weight 70 gives a stride of 68 and distance 6.8. The
    // per-mile factor is 70 / 0.253592 × 0.38 ≈ 104.89, so calories = 6.8 / 1.89934 × 104.89 ≈
    // 375.54, which rounds to 375.5.
    val strideCm = 0.4 * height
    val distanceKm = strideCm * steps / 1e5
    val stepsPerMile = 1.89934
    val kcalPerMile = weight / 0.253592 * 0.38

    val calories = roundTo(distanceKm / stepsPerMile * kcalPerMile, 1)

    val distance = roundTo(distanceKm, 2)

    return calories to distance
}

// ====================================================
// Button Helpers
// ====================================================

fun Button.setButtonTextColor(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

// ====================================================
// Click Helpers
// ====================================================

fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener(ThrottledClickListener(this, action))
}

// ====================================================
// Height Conversion Helpers
// ====================================================

fun cmToFeetInches(cm: Int): Pair<Int, Int> {
    // 180 cm is 70.87 in, giving 5 ft 11 in. The inches are rounded before the split, so 182 cm
    // (71.65 in) gives 6 ft 0 in.
    val totalInches = (cm / 2.54).roundToInt()
    // totalInches is already an Int, so integer division gives whole feet; 71 / 12 = 5 and 71 % 12
    // = 11.
    val feet = (totalInches / 12).toInt()
    val inches = totalInches % 12

    return feet to inches
}

fun String.reformatDate(
    fromPattern: String,
    toPattern: String
): String {
    val inputFormat = SimpleDateFormat(fromPattern, Locale.ENGLISH)
    val outputFormat = SimpleDateFormat(toPattern, Locale.ENGLISH)

    return try {
        // If parsing fails or returns null, the input string is returned unchanged instead of
        // throwing.
        inputFormat.parse(this)?.let {
            outputFormat.format(it)
        } ?: this
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

// ====================================================
// Dialog Helpers
// ====================================================

fun DialogFragment.configureDialog(
    widthRatio: Double,
    heightRatio: Double,
    isCancelable: Boolean
) {
    // The cast throws unless the dialog's context is an Activity, so this must run while the
    // fragment is attached.
    val displayMetrics = DisplayMetrics()

    (context as Activity)
        .windowManager
        .defaultDisplay
        .getMetrics(displayMetrics)

    // A ratio of 0.0 means wrap content; any other ratio is a share of the screen, for example 0.9
    // × 1080 px = 972 px.
    val height = if (heightRatio == 0.0) {
        WindowManager.LayoutParams.WRAP_CONTENT
    } else {
        displayMetrics.heightPixels * heightRatio
    }

    val width = if (widthRatio == 0.0) {
        WindowManager.LayoutParams.WRAP_CONTENT
    } else {
        displayMetrics.widthPixels * widthRatio
    }

    // Both branches end up as numbers here, so toInt keeps the WRAP_CONTENT constant as it is.
    // Before the dialog exists, dialog is null and nothing is resized.
    dialog?.window?.setLayout(width.toInt(), height.toInt())

    // Clears the window's default background so only the dialog's own layout is drawn.
    dialog?.window?.decorView?.setBackgroundResource(
        android.R.color.transparent
    )

    setCancelable(isCancelable)
}

// ====================================================
// Handler Helpers
// ====================================================

fun runOnMainDelayed(
    runnable: Runnable,
    delayMillis: Long
): Handler {
    // The handler is returned so the caller can cancel the pending runnable through it.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(runnable, delayMillis)
    return handler
}

// ====================================================
// Coroutine Helpers
// ====================================================

fun launchDelayed(
    scope: CoroutineScope,
    delayMillis: Long,
    block: () -> Unit
) {
    scope.launch {

        // Only the wait happens on IO. block then runs on the scope's own dispatcher, which for
        // appScope is Main. If the scope is cancelled during the wait, block never runs.
        withContext(Dispatchers.IO) {
            delay(delayMillis)
        }

        block()
    }
}

// ====================================================
// Duration Formatter
// ====================================================

fun formatDuration(totalMinutes: Int): String {
    // Negative input is reported as "0 min".
    if (totalMinutes < 0) return "0 min"

    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60

    // 125 gives "2h 5m", 120 gives "2 h" and 45 gives "45 min".
    return when {
        hours > 0 && minutes > 0 ->
            "${hours}h ${minutes}m"

        hours > 0 ->
            "$hours h"

        else ->
            "$minutes min"
    }
}

// ====================================================
// Number Formatter
// ====================================================

fun formatNumber(value: Int): String {
    // Uses English grouping, so 12345 becomes "12,345".
    val format = NumberFormat.getNumberInstance(Locale.ENGLISH)
    return format.format(value)
}

// ====================================================
// Height Conversion
// ====================================================

fun toCentimeters(
    feet: Int,
    inches: Int
): Double {
    // 5 ft 11 in gives 152.4 + 27.94 = 180.34 cm.
    return (feet * 30.48) + (inches * 2.54)
}

// Hour labels
val hourLabels: List<String> = listOf(
    "", "", "", "", "", "", "", "", "",
    "6:00 AM", "", "", "", "", "",
    "12:00 PM", "", "", "", "", "",
    "6:00 PM", ""
)

/**
 * Shift the daily calendar by [offset] days.
 */
fun shiftDay(
    offset: Int
): Date {
    val cal = dayCalendar
    // Only -1, 0 and 1 change the calendar. Any other offset returns its current date unchanged,
    // and 0 resets it to now.
    when (offset) {
        -1  -> cal.add(Calendar.DAY_OF_MONTH, -1)
        1   -> cal.add(Calendar.DAY_OF_MONTH, 1)
        0   -> cal.time = Date()
    }
    return cal.time
}


/**
 * Captures current date/time as a [DateTimeInfo] in French locale.
 */
fun currentDateTimeInfo(): DateTimeInfo {
    // WEEK_OF_YEAR follows the French locale's week rules, and one is subtracted, so the year's
    // first week gives 0. The formatted strings use English, so weekDay reads like "Monday".
    val now = Calendar.getInstance(Locale.FRANCE)

    val year  = now.get(Calendar.YEAR)
    val week  = now.get(Calendar.WEEK_OF_YEAR) - 1
    val hour  = now.get(Calendar.HOUR_OF_DAY)
    val minute= now.get(Calendar.MINUTE)

    val dateApi  = formatDate("yyyy-MM-dd", now.time)

    val monthApi = formatDate("MM-yyyy", now.time)

    val weekDay  = formatDate("EEEE", now.time)

    return DateTimeInfo(year, week, hour, minute, dateApi, monthApi, weekDay)
}



/**
 * Build a list of `(hourIndex, value)` pairs for a 24-hour grid, padded with two entries before and three after.
 * @param calendar Calendar whose hour of day is set for each entry.
 * @param type     Determines value type: 1=Int, 2=Double.
 */
fun buildHourlyList(
    calendar: Calendar,
    type: Int
): ArrayList<Pair<Int, Number>> {
    // With type 1 or 2 the list has 29 entries: keys -2 and -1, then 0 to 23, then 24 to 26. Any
    // other type leaves only the 5 padding entries.
    val list = ArrayList<Pair<Int, Number>>()
    // pad before
    repeat(2) { i ->
        list += Pair(i - 2, 0)
    }
    // 24 hours

    for (hour in 0..23) {
        // This changes the caller's calendar, which is left on hour 23 afterwards. Reading
        // HOUR_OF_DAY back gives the hour just set.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        when (type) {
            1 -> {
                list += calendar[Calendar.HOUR_OF_DAY] to 0
            }

            2 -> {
                // Only the 24 hour entries hold Double zeros; the padding entries stay Int 0.
                list += calendar[Calendar.HOUR_OF_DAY] to 0.0
            }

        }
    }
    // pad after
    val offsetAfter = 24
    repeat(3) { i ->
        val hr = offsetAfter + i
        list += Pair(hr, 0)
    }

    return list
}


/**
 * Returns the number of days in a month of [year].
 */
fun daysInMonth(
    month: Int,
    year: Int
): Int = when (month) {
    // month is 1-based, so 2 is February. A leap year such as one divisible by 4 but not by 100
    // gives 29. Values outside 1 to 12 fall to 31.
    2 -> if (GregorianCalendar().isLeapYear(year)) 29 else 28
    4, 6, 9, 11 -> 30
    else -> 31
}


/**
 * Build a list of day labels (e.g., "01 Jan") for [selectedDate]'s month,
 * with two placeholder labels before and four labels after.
 * @param type 1 or 2 adds the date labels; other values add none.
 */
fun buildDayOfMonthLabels(type: Int): ArrayList<String> {
    // Throws if selectedDate has not been set by shiftMonth.
    val cal = Calendar.getInstance(Locale.ENGLISH).apply { time = selectedDate!! }
    val labels = ArrayList<String>()
    repeat(2) { i ->
        labels += Pair(i - 2, 0).first.toString()
    }
    // The month comes from the "MM" text, so it is 1-based, which is what daysInMonth expects.
    val monthNum = formatDate("MM", cal.time).toInt()
    val days = daysInMonth(monthNum, cal[Calendar.YEAR])
    for (day in 1..days) {
        cal.set(Calendar.DAY_OF_MONTH, day)
        when (type) {
            1,2 -> labels += formatDate("dd MMM", cal.time)
        }
    }
    // post pad
    repeat(4) { i ->
        val idx = 34 + i
        // After the loop, cal is on the month's last day. Each clone is offset from that day, so
        // the trailing labels are 34 to 37 days after it. A 30-day month yields 2 + 30 + 4 = 36
        // labels.
        val c2 = cal.clone() as Calendar
        c2.add(Calendar.DAY_OF_MONTH, idx)
        when (type) {
            1,2 -> labels += formatDate("dd MMM", c2.time)
        }
    }
    return labels
}



/**
 * Generate a list of pairs for the full month grid.
 * @param type 1=Int, 2=Double.
 */
fun buildDayEntries(
    type: Int
): ArrayList<Pair<String, Number>> {
    // Same layout as buildDayOfMonthLabels, but keyed by "yyyy-MM-dd", so the entries can be
    // matched to dated values.
    val cal = Calendar.getInstance(Locale.ENGLISH).apply { time = selectedDate!! }
    val entries = ArrayList<Pair<String, Number>>()
    // pad start
    repeat(2) { i -> entries += Pair(i - 2, 0).first.toString() to 0 }
    val monthNum = formatDate("MM", cal.time).toInt()
    val days3 = daysInMonth(monthNum, cal[Calendar.YEAR])
    for (day in 1..days3) {
        cal.set(Calendar.DAY_OF_MONTH, day)
        when (type) {
            1 -> entries += formatDate(
                "yyyy-MM-dd",
                cal.time
            ) to 0
            2 -> entries += formatDate(
                "yyyy-MM-dd",
                cal.time
            ) to 0.0

        }
    }
    // pad end
    repeat(4) { i ->
        val idx = 34 + i
        // Cloning keeps cal on the last day of the month, so the four trailing keys fall 34 to 37
        // days after it.
        val c2 = cal.clone() as Calendar
        c2.add(Calendar.DAY_OF_MONTH, idx)
        when (type) {
            1 -> entries += formatDate(
                "yyyy-MM-dd",
                c2.time
            ) to 0
            2 -> entries += formatDate(
                "yyyy-MM-dd",
                c2.time
            ) to 0.0
        }
    }
    return entries
}



/**
 * Shift the current monthCalendar by [offset] months (-1, 0, +1).
 * Updates [selectedDate] and returns the shifted date.
 * Shift by -1, 0, or +1.
 */
fun shiftMonth(
    offset: Int
): Date {

    // Only -1, 0 and 1 update selectedDate; any other offset returns the calendar's date
    // untouched.
    when (offset) {
        -1 -> {
            // Calendar.add clamps the day to the end of a shorter month, and later shifts keep
            // that clamped day.
            monthCalendar.add(
                Calendar.MONTH,
                -1
            )
            selectedDate = monthCalendar.time
        }

        1 -> {
            monthCalendar.add(
                Calendar.MONTH,
                1
            )
            selectedDate = monthCalendar.time
        }

        0 -> {
            monthCalendar.time = Date()
            selectedDate = monthCalendar.time
        }
    }
    return monthCalendar.time
}

/**
 * Formats the value to two decimal places and returns the number after the "." (the inches of a feet height).
 */
fun decimalPart(
    value: Double
): String {
    // ENGLISH guarantees a "." to split on. 5.01 gives "5.01", returning "1".
    val s = "%.2f".format(Locale.ENGLISH, value)
    // "5.10" gives "10". The leading zero is dropped by toInt, which is why "5.01" gives "1".
    return s.split(".")[1].toInt().toString()
}


 /**
  * Returns 8 consecutive dates starting at weekStart, since 0..7 is inclusive.
  */
 fun weekDateKeys():ArrayList<String>{
    val sdf: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
    val labels = ArrayList<String>()
    calendar.time = weekStart!!
    for (i in 0..7) {
        labels.add(sdf.format(calendar.time))
        // Adding to DAY_OF_WEEK moves forward one calendar day and rolls into the next month when
        // needed.
        calendar.add(Calendar.DAY_OF_WEEK, 1)
    }
     return labels
}


/**
 * Same 8-day walk from weekStart as weekDateKeys, formatted as "dd MMM" labels.
 */
fun weekDateLabels():ArrayList<String>{
    val sdf: SimpleDateFormat =
        SimpleDateFormat("dd MMM", Locale.ENGLISH)

    val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
    val labels = ArrayList<String>()
    calendar.time = weekStart!!
    for (i in 0..7) {
        labels.add(sdf.format(calendar.time))
        calendar.add(Calendar.DAY_OF_WEEK, 1)
    }
    return labels
}


fun shiftWeek(
    firstDayCal: Int,
    offsetDays: Int
): Triple<String, String, Int> {

    // Offset 0 re-anchors on today. Offsets of -7 and 7 step weekIndex and move the calendar from
    // where the previous call left it. weekIndex is only changed by ±7.
    when (offsetDays) {
        0 -> {
            weekCalendar.time = Date()
        }

        -7 -> {
            weekIndex--
        }

        7 -> {
            weekIndex++
        }
    }
    weekCalendar.add(
        Calendar.DAY_OF_MONTH,
        offsetDays
    )

    // The first day of the week is set before DAY_OF_WEEK, so that setting DAY_OF_WEEK lands
    // inside the week that begins on firstDayCal.
    weekCalendar.firstDayOfWeek = firstDayCal

    weekCalendar.set(
        Calendar.DAY_OF_WEEK,
        firstDayCal
    )

    // weekStart must be taken here, before the calendar is moved to the week's last day.
    weekStart = weekCalendar.time

    val start = formatDate(
        "yyyy-MM-dd",
        weekCalendar.time
    )


    // Day before the first day of the week, wrapping within 1..7
    val endDay = (firstDayCal + 5) % 7 + 1

    // Worked case: Monday (2) gives (2 + 5) % 7 + 1 = 1, which is Sunday, and Sunday (1) gives 7,
    // which is Saturday. The calendar stays on this end day for the next call.
    weekCalendar.set(
        Calendar.DAY_OF_WEEK,
        endDay
    )


    val end = formatDate(
        "yyyy-MM-dd",
        weekCalendar.time
    )
    return Triple(start,end,weekIndex)
}

// ====================================================
// System UI Helpers
// ====================================================

@Suppress("DEPRECATION")
fun hideSystemUi(activity: BaseActivity<*>) {
    // From P on, the window is allowed to draw into the display cutout along the short edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        activity.window?.attributes?.let { it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
    }
    // The new flags are OR-ed onto the current ones, so flags that are already set stay in place.
    val visibility = activity.window?.decorView?.systemUiVisibility
    if (activity.window?.decorView != null && visibility != null) {
        // Full-screen immersive flags with hidden navigation
        val flags = visibility or 0x1a07
        activity.window?.decorView?.systemUiVisibility = flags
    }
}

// Forms the dialogs call: fragment first, setDialogSize = configureDialog, screen size, show = showView
@JvmName("runIfFragmentAttachedTo") fun runIfFragmentAttached(fragment: Fragment, block: (Activity) -> Unit) = fragment.runIfFragmentAttached(block)
fun setDialogSize(fragment: DialogFragment, widthRatio: Double, heightRatio: Double, isCancelable: Boolean) = fragment.configureDialog(widthRatio, heightRatio, isCancelable)
/**
 * requireActivity throws if the fragment is not attached. getSize fills the Point with the display
 * size in pixels.
 */
fun Fragment.windowsSize(): Point = Point().also { requireActivity().windowManager.defaultDisplay.getSize(it) }
fun View.show() = showView()
/**
 * Returns whatever runIfFragmentAttached returns; block's result R is not passed back to the
 * caller.
 */
fun <R> runSafely(fragment: Fragment, block: (Activity) -> R) = fragment.runIfFragmentAttached { block(it) }
