/*
 * Runs a foreground step-tracking service. onCreate builds the use cases from the Hilt singleton
 * component. Each onStartCommand posts a persistent notification, starts the refresh and
 * background coroutines, registers a date and time change receiver, and re-arms the daily reminder
 * alarm. Step-counter and accelerometer events are handed to tasks on Dispatchers.IO, and those
 * tasks receive the service itself, so its public counters are the state they can reach.
 * updateNotification redraws steps, distance and goal progress under the same id as the foreground
 * notification, and onDestroy unregisters the sensor listener, cancels the coroutines and
 * unregisters the receiver.
 */
package com.norbefen.stepper.core.backgroundWorker

import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import android.content.pm.ServiceInfo
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.receiver.ReminderAlarm
import com.norbefen.stepper.ui.activity.home.HomeActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.ServiceComponentImpl
import di.SingletonComponentImpl
import domain.RepositoryUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import prefs.PreferenceUseCase
import steps.DailyStepUseCase
import steps.StepHistoryUseCase
import steps.StepRecordUseCase
import app.achievement.DispatchRunnable
import tracking.StepFlowUseCase
import app.utils.AppUtils
import utils.CoroutineErrorHandler
import worker.AccelerometerTask
import worker.BackgroundTask
import app.stepper.service.DateChangeReceiver
import worker.RefreshTask
import worker.SensorHandler
import worker.StepCounterTask
import worker.StepperServiceInjector
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import domain.SetRankDateUseCase

class StepperService : LifecycleService(), SensorEventListener, GeneratedComponentManager<Any> {
    /**
     * injectDependencies assigns this from the singleton component, so it stays null until
     * onCreate has run.
     */
    @Inject
    @JvmField
    var repository: RepositoryUseCase? =
        null

    @Inject
    @JvmField
    var preferenceUseCase: PreferenceUseCase? =
        null

    /**
     * These counters start at zero for every new service instance, and nothing in this class saves
     * or restores them.
     */
    var hourSteps = 0
    var hourMinutes = 0
    var hourCalories = 0.0
    var hourDistance = 0.0
    var accelerometerSteps = 0
    var lastSensorTime: Long = 0
    var stepTrigger = 0
    var lastUpdate: Long = 0

    /**
     * Reading this before injectDependencies has run throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    val preference: PreferenceUseCase
        get() =
            preferenceUseCase
                ?: throw UninitializedPropertyAccessException("lateinit property preferenceUseCase has not been initialized")

    /**
     * Holds the RefreshTask coroutine so that a repeated onStartCommand can cancel the previous
     * one before launching another, which leaves at most one refresh task tracked here.
     */
    private var refreshJob: Job? = null

    @JvmField
    @Inject
    var dailyStepStore: DailyStepUseCase? =
        null

    @JvmField
    @Inject
    var stepHistoryStore: StepHistoryUseCase? =
        null

    @JvmField
    @Inject
    var stepSaver: StepRecordUseCase? =
        null

    /**
     * Built like stepSaver, with its own StepperMapper(25), except that the last constructor
     * argument is 1 instead of 0.
     */
    @JvmField
    @Inject
    var stepLoader: StepRecordUseCase? =
        null

    @JvmField
    @Inject
    var stepCache: DailyStepUseCase? =
        null

    @JvmField
    @Inject
    var stepFlow: StepFlowUseCase? =
        null

    @JvmField
    @Inject
    var stepRecordStore: StepHistoryUseCase? =
        null

    @JvmField
    @Inject
    var stepsSyncer: RepositoryUseCase? =
        null

    // The names the service files use for the use cases above.
    lateinit var setRankDateUseCase: SetRankDateUseCase
    /**
     * Each alias dereferences its field with !!, so calling any of them before injectDependencies
     * throws NullPointerException. getCurrentDayStep returns the repository exposed by stepFlow
     * rather than a use case.
     */
    val getPersonalInfo get() = repository!!
    val getCurrentDayStep get() = stepFlow!!.repository
    val getTotalEventsUseCase get() = stepFlow!!
    val dayTotalsUseCase get() = dailyStepStore!!
    val updateStepper get() = stepCache!!
    val insertStepper get() = stepSaver!!
    val recordLoader get() = stepLoader!!
    val deleteCurrentDay get() = stepHistoryStore!!
    fun getPreferenceUseCase() = preference

    @Volatile
    private var componentHolder: ServiceComponentManager? =
        null
    private val lock = Any()
    private var initialized = false

    /**
     * Creates the ServiceComponentManager lazily with double-checked locking, so concurrent first
     * calls build only one holder.
     */
    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = ServiceComponentManager(this)
                }
            }
        }
        // The !! cannot fail here, because the block above has assigned the holder and nothing
        // resets it to null.
        return componentHolder!!.generatedComponent()
    }

    fun initNotificationManagers() {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.O) {
            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val manager1 =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val manager2 =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val manager3 =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        } else {
            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val manager1 =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val manager2 =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val manager3 =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
    }

    /**
     * The initialized flag makes the field assignments run once per service instance, and a second
     * call leaves the existing use cases in place.
     */
    fun injectDependencies() {
        if (!initialized) {
            initialized = true
            // Throws ClassCastException if the generated component is not a ServiceComponentImpl.
            val serviceComponent =
                generatedComponent() as StepperServiceInjector as ServiceComponentImpl
            val singletonComponent: SingletonComponentImpl = serviceComponent.singletonComponent

            repository = RepositoryUseCase(
                singletonComponent.mainRepositoryProvider.get()
            )
            preferenceUseCase = singletonComponent.preferenceUseCaseProvider.get()
            dailyStepStore = DailyStepUseCase(
                singletonComponent.stepRepositoryProvider
                    .get(),
                0
            )
            stepHistoryStore = StepHistoryUseCase(
                singletonComponent.stepRepositoryProvider
                    .get()
            )
            // stepSaver and stepLoader are separate instances, and each gets its own mapper.
            stepSaver = StepRecordUseCase(
                singletonComponent.stepRepositoryProvider
                    .get(),
                com.norbefen.stepper.data.mapper.StepperMapper(25),
                0
            )
            stepLoader = StepRecordUseCase(
                singletonComponent.stepRepositoryProvider
                    .get(),
                com.norbefen.stepper.data.mapper.StepperMapper(25),
                1
            )
            stepCache = DailyStepUseCase(
                singletonComponent.stepRepositoryProvider
                    .get(),
                1
            )
            stepFlow = StepFlowUseCase(
                singletonComponent.stepRepositoryProvider
                    .get()
            )
            stepRecordStore = StepHistoryUseCase(
                singletonComponent.stepRepositoryProvider
                    .get(),
                com.norbefen.stepper.data.mapper.StepperMapper(25)
            )
            stepsSyncer = RepositoryUseCase(
                singletonComponent.syncRepositoryProvider.get()
            )
            // This is the only assignment of setRankDateUseCase, so reading it before onCreate
            // throws UninitializedPropertyAccessException.
            setRankDateUseCase = SetRankDateUseCase(singletonComponent.rankRepositoryProvider.get())
        }
        // onCreate does not call super itself, so this is where LifecycleService.onCreate runs. It
        // sits outside the initialized guard and runs on every call.
        super.onCreate()
    }

    /**
     * buildNotification sets this. updateNotification calls notify through ?., so before
     * buildNotification has run an update is silently skipped.
     */
    var notificationManager: NotificationManager? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationViews: RemoteViews? = null
    /**
     * onStartCommand sets this after startForeground. updateNotification uses it as the tap
     * target, so updates need onStartCommand to have run first.
     */
    var homeIntent: Intent? = null
    var sensorManager: SensorManager? = null
    var systemNotificationManager: NotificationManager? = null

    var expandedViews: RemoteViews? = null
    /**
     * Used as the progress bar maximum. For example, a goal of 8000 with stepCount 2000 draws the
     * bar a quarter full.
     */
    var stepGoal = 0
    /**
     * The defaults of 70 kg and 170 cm apply until something else assigns these values.
     */
    var weightKg = 70
    var heightCm = 170
    var savedHourSteps = 0
    var earlierMinutes = 0
    var savedDate: String? = null
    var savedHour = 0
    var minutesSum = 0
    var todaySteps = 1
    var accelerometerEarlierMinutes = 0
    var lastStepCount = 0
    var stepCount = 0
    var steps: Int get() = stepCount; set(value) { stepCount = value }
    var calories = 0.0
    var distance = 0.0
    /**
     * This is the request code for the notification tap PendingIntent. Because FLAG_UPDATE_CURRENT
     * is used, reusing it on each update refreshes the same PendingIntent instead of creating new
     * ones.
     */
    private val activityRequestCode = 521
    /**
     * In Android's pattern format, the first value is the delay and the values then alternate
     * between on and off durations in milliseconds.
     */
    val vibratePattern = longArrayOf(500L, 500L, 500L)
    val sampleWindow: Int = 200
    /**
     * Only BackgroundTask uses this handler. That launch passes no dispatcher, so it runs on
     * lifecycleScope's main dispatcher.
     */
    private val backgroundErrorHandler: CoroutineErrorHandler =
        CoroutineErrorHandler(CoroutineExceptionHandler.Key, 1)

    /**
     * Each sensor type gets its own handler, and the index tells the two SensorHandler instances
     * apart.
     */
    val stepCounterErrorHandler: SensorHandler =
        SensorHandler(this, 0)
    val accelerometerErrorHandler: SensorHandler =
        SensorHandler(this, 1)
    /**
     * One receiver instance per service. onStartCommand registers it on the application context,
     * and onDestroy unregisters it from the same context.
     */
    private val dateChangeReceiver: DateChangeReceiver =
        DateChangeReceiver(this)

    /**
     * Creates the channel on Android O and later; creating a channel whose id already exists does
     * not make a duplicate. The channel id must equal the one updateNotification uses, or updates
     * would post to a channel that does not exist.
     */
    fun buildNotification(): Notification? {
        val manager = getSystemService(NOTIFICATION_SERVICE)
        notificationManager = manager as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Dail Step Tracker", getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW)
            channel.apply {
                description = "${getString(R.string.notification_channel)} descrption"
            }
            notificationManager?.createNotificationChannel(channel)
        }

        notificationBuilder = NotificationCompat.Builder(this, "Dail Step Tracker")

        // Android S and later get the second layout, and older versions get the original one.
        val layoutRes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                R.layout.notification_custom_layout_two
            } else {
                R.layout.notification_custom_layout
            }
        notificationViews = RemoteViews(packageName, layoutRes)

        // On S and later the same views serve as both the collapsed and expanded content. Older
        // versions set only the collapsed view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder?.apply {
                setCustomContentView(notificationViews)
                setCustomBigContentView(notificationViews)
                setSmallIcon(
                    R.drawable.ic_stepper_notification)
                setWhen(
                    System.currentTimeMillis())
                setPriority(NotificationCompat.PRIORITY_MAX)
                setOngoing(true)
                setContentText(null)
                setVibrate(null)
            }
        } else {
            notificationBuilder?.apply {
                setSmallIcon(
                    R.drawable.ic_stepper_notification)
                setCustomContentView(notificationViews)
                setWhen(
                    System.currentTimeMillis())
                setPriority(NotificationCompat.PRIORITY_MAX)
                setOngoing(true)
                setContentText(null)
                setVibrate(null)
            }
        }
        return notificationBuilder?.build()
    }


    // Reminder set
    fun scheduleReminder(ctx: Context) {
        // The preference holds a time in "hh:mm aa" form. An empty value falls back to 08:30 AM,
        // so a reminder is always computed.
        var date =
            preference.getString("fullDate")
        if (date.isEmpty()) {
            date = "08:30 AM"
        }
        // Joins today's calendar date with the time to match the "yyyy-MM-dd hh:mm aa" pattern
        // below, for example today's date plus "07:15 PM" parses to 19:15 today.
        val todayDate = "${AppUtils.currentDateTimeInfo().calendarDate} $date"
        val sdf =
            SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
        // If the stored text does not fit the pattern, parse throws ParseException, and
        // onStartCommand's catch absorbs it.
        val myDate =
            sdf.parse(todayDate)

        val timeInMilliseconds = myDate!!.time
        // The weekday name of the reminder time becomes a preference key, which lets a reminder be
        // switched off per day.
        val day =
            AppUtils.formatTime(
                timeInMilliseconds,
                "EEEE"
            )

        val intent = Intent(ctx, ReminderAlarm::class.java)
        // Request code Constants.reminderAlarmId and the ReminderAlarm intent must match cancelReminder, or the
        // cancel would not find this alarm.
        val pendingIntent =
            AppUtils.createPendingIntent(ctx, Constants.reminderAlarmId, intent)

        val statusDay = preference.getBoolean(day)
        // The alarm is set only if the time is still ahead today, the day is not flagged and
        // isReminder is false. For example, at 09:00 with the default 08:30 no alarm is set.
        // Because onStartCommand cancels first, no reminder remains for today.
        if (timeInMilliseconds > System.currentTimeMillis() && !statusDay && !preference.getBoolean("isReminder")) {
            AppUtils.setAlarm(ctx, timeInMilliseconds, pendingIntent)
        }
    }

    /**
     * Rebuilds a PendingIntent with the same request code and target as scheduleReminder, so
     * AlarmManager matches it and removes the pending reminder.
     */
    fun cancelReminder() {
        val intent = Intent(this, ReminderAlarm::class.java)
        val sender =
            AppUtils.createPendingIntent(this, Constants.reminderAlarmId, intent)
        val alarmManager =
            getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(sender)
    }

    /**
     * Dependencies must be injected first, because every later path reads the use cases. The brand
     * check is an exact, case-sensitive match on "Redmi".
     */
    override fun onCreate() {
        injectDependencies()
        if (Build.BRAND == "Redmi") {
            val ctx: Context = applicationContext
            AppUtils.applyDeviceWorkaround(ctx)
        }
    }

    /**
     * stopForeground with STOP_FOREGROUND_REMOVE takes down the persistent notification along with
     * the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        println("service on destroy")
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        try {
            // Unregistering by listener removes this service from every sensor it was registered
            // for. Setting the field to null makes a later access skip the block.
            sensorManager?.apply {
                println("service unregister")
                unregisterListener(this@StepperService)
                unregisterListener(this@StepperService)
            }
            sensorManager = null
        } catch (e: Throwable) {
            println("service catch exception $e")
            e.printStackTrace()
        }
        // Cancelling the scope stops the refresh, background and sensor-task coroutines that are
        // still running.
        lifecycleScope.cancel()
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example when onStartCommand failed before reaching registration, so the
        // exception is swallowed.
        try {
            applicationContext.unregisterReceiver(dateChangeReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Each event launches a new coroutine and does no work on the sensor thread. A null event
     * yields a null type, so nothing is launched.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        val values = event?.values
        val type = event?.sensor?.type
        if (type == Sensor.TYPE_STEP_COUNTER) {
            lifecycleScope.launch(
                Dispatchers.IO + stepCounterErrorHandler,
                block = StepCounterTask(this, event, null)
            )
        } else if (type == Sensor.TYPE_ACCELEROMETER) {
            lifecycleScope.launch(
                Dispatchers.IO + accelerometerErrorHandler,
                block = AccelerometerTask(this, event, null)
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Every call repeats the whole setup. startForeground comes first so the service is promoted
     * quickly after being started.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        try {
            // Android 14 and later require a foreground service type, and DATA_SYNC is given here.
            // Any exception in this block is swallowed, and START_STICKY still asks the system to
            // recreate the service after it is killed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val notification = buildNotification()!!
                startForeground(Constants.stepperId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                // Id Constants.stepperId is reused by updateNotification, so each update replaces this foreground
                // notification instead of adding another.
                startForeground(Constants.stepperId, buildNotification())
            }

            homeIntent = Intent(this, HomeActivity::class.java).apply {
                putExtra("stepper", true)
            }

            refreshJob?.cancel()
            refreshJob = lifecycleScope.launch(
                block = RefreshTask(this, null)
            )
            // Unlike RefreshTask, this job is not kept, so only cancelling the scope stops it.
            lifecycleScope.launch(
                backgroundErrorHandler,
                block = BackgroundTask(this, null)
            )

            val context: Context = applicationContext
            // Date, time-zone and clock changes all reach the same receiver, so day boundaries are
            // noticed even when the user changes the clock manually.
            val filter = IntentFilter().apply {
                addAction("android.intent.action.DATE_CHANGED")
                addAction("android.intent.action.TIMEZONE_CHANGED")
                addAction("android.intent.action.TIME_SET")
            }

            ContextCompat.registerReceiver(context, dateChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

            initNotificationManagers()
            // Cancelling before scheduling makes a changed reminder time or day flag replace the
            // old alarm instead of adding a second one.
            cancelReminder()
            scheduleReminder(applicationContext)

            // Posts DispatchRunnable to run after a delay of 1000 ms.
            AppUtils.runDelayed(DispatchRunnable(this, 23), 1000L)
        } catch (_: Exception) {
        }
        return START_STICKY
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        fun refreshStats(service: StepperService) = updateNotification(service)

        /**
         * Builds a fresh builder and views on every call, so no text from an earlier update
         * carries over. Posting under Constants.stepperId replaces the foreground notification.
         */
        fun updateNotification(service: StepperService) {
            service.notificationBuilder = NotificationCompat.Builder(service, "Dail Step Tracker")
            val requestCode = service.activityRequestCode

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                service.notificationViews = RemoteViews(
                    service.packageName,
                    R.layout.notification_custom_layout_two
                )
                // Android S and later require an explicit mutability flag on a PendingIntent, so
                // FLAG_IMMUTABLE is added only on this branch.
                val pendingIntent = PendingIntent.getActivity(
                    service,
                    requestCode,
                    service.homeIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                service.notificationBuilder?.setContentIntent(pendingIntent)
            } else {
                service.notificationViews = RemoteViews(
                    service.packageName,
                    R.layout.notification_custom_layout
                )
                val pendingIntent = PendingIntent.getActivity(
                    service,
                    requestCode,
                    service.homeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                service.notificationBuilder?.setContentIntent(pendingIntent)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                service.notificationBuilder?.apply {
                    setCustomContentView(service.notificationViews)
                    setCustomBigContentView(service.notificationViews)
                    setSmallIcon(R.drawable.ic_stepper_notification)
                    setWhen(
                        System.currentTimeMillis())
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setOngoing(true)
                    setContentText(null)
                    setVibrate(null)
                }
            } else {
                service.notificationBuilder?.apply {
                    setSmallIcon(R.drawable.ic_stepper_notification)
                    setCustomContentView(service.notificationViews)
                    setWhen(
                        System.currentTimeMillis())
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setOngoing(true)
                    setContentText(null)
                    setVibrate(null)
                }
            }

            println("notify getNotificationSteps ->${service.stepCount} and ${service.distance}")
            service.notificationViews?.apply {
                setTextViewText(R.id.steps, service.stepCount.toString())
                // Distance is shown rounded to one decimal place through AppUtils.round.
                setTextViewText(R.id.distance, AppUtils.round(service.distance, 1).toString())
                // Passing false selects a determinate bar that is filled from stepCount out of
                // stepGoal.
                setProgressBar(R.id.progressBar, service.stepGoal, service.stepCount, false)
            }

            service.notificationManager?.notify(
                Constants.stepperId,
                service.notificationBuilder?.build()
            )
        }
    }
}
