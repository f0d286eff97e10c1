/*
 * Before each test the database is cleared and given a profile with goal 1000 and a rank row, and
 * a step-counter sensor is registered. start then launches the service as Home does and waits
 * until it listens to that sensor and has loaded the goal. read moves the looper clock on, sends
 * one cumulative total and polls the database until the given condition holds, and hourSteps reads
 * the current hour's row. The ongoing notification's RemoteViews are inflated so the texts and
 * progress bar the user sees can be checked.
 */
package com.norbefen.stepper.core.backgroundWorker

import android.app.NotificationManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.db.entities.RankEntity
import com.norbefen.stepper.waitFor
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * The step counter as the app runs it: StepperService started the way Home starts it, step-counter readings
 * fed through the sensor manager, the hour's rows read back from the app's Room database.
 */
@RunWith(RobolectricTestRunner::class)
class StepperServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Hilt-generated component, through which the tests reach the database, repositories and
     * prefs store.
     */
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val today = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")

    @Before
    fun profileAndStepCounter() = io {
        component.database.clearAllTables()
        // Goal 1000 keeps the goal test short, since 1100 steps pass it. 80 kg and 180 cm feed the
        // distance and calorie figures checked below.
        component.personalRepository.dao.insertionAdapter.insert(PersonalEntity(1L, "Male", 80, "Kg", 180.0, "Cm", 1000, 2, "Km"))
        component.rankRepository.dao.insertionAdapter.insert(RankEntity(1L, 1000L))
        sensors.addSensor(counter)
    }

    @Test
    fun readingsEndAsTheHoursStepsDistanceAndCaloriesAndInTheNotification() {
        start()
        // The first reading only sets the base. 5000 gives 0, then 5060 − 5000 = 60 and 5150 −
        // 5000 = 150.
        read(5000) { hourSteps() == 0 }
        read(5060) { hourSteps() == 60 }
        read(5150) { hourSteps() == 150 }

        // 150 steps for 180 cm and 80 kg: 0.11 km and 6.8 kcal (AppUtils.computeStats)
        val row = io { component.stepperRepository.dao.getStepsByDate(today).first().single() }
        assertEquals(AppUtils.currentDateTimeInfo().calendarHour, row.hour)
        assertEquals(0.11, row.distance, 0.0)
        assertEquals(6.8, row.calories, 0.0)
        // waitFor(0) runs only what is already due, without moving the looper's clock.
        waitFor(0) { ongoing(R.id.steps) == "150" }
        // The notification shows the 0.11 km as "0.1".
        assertEquals("0.1", ongoing(R.id.distance))
        // The progress bar's max is the goal, 1000, and its progress is the day's 150 steps.
        val bar = notificationView(1247).requireViewById<ProgressBar>(R.id.progressBar)
        assertEquals(listOf(1000, 150), listOf(bar.max, bar.progress))
    }

    @Test
    fun goalNotificationIsPostedOnceADay() {
        start()
        read(5000) { hourSteps() == 0 }
        // 900 steps stay under the goal of 1000, so there is no goal notification yet.
        read(5900) { hourSteps() == 900 }
        assertNull(notifications.getNotification(9331710))
        read(6100) { hourSteps() == 1100 }
        waitFor(0) { notifications.getNotification(9331710) != null }
        // Passing the goal records the day's date under goalCompleted.
        assertEquals(today, component.prefsStore.getString("goalCompleted"))

        // The notification is cancelled so that a second post would show. 1200 steps must then not
        // post it again on the same day.
        app.getSystemService(NotificationManager::class.java)!!.cancel(9331710)
        read(6200) { hourSteps() == 1200 }
        // Waiting until the ongoing text shows 1200 proves the reading was handled before the
        // absence is checked.
        waitFor(0) { ongoing(R.id.steps) == "1200" }
        assertNull(notifications.getNotification(9331710))
    }

    @Test
    fun levelDateIsStampedWhenLifetimeStepsPassItsLevel() {
        start()
        read(5000) { hourSteps() == 0 }
        read(15200) { hourSteps() == 10200 }
        // 10,000 steps is the second level; 50,000 (the third) is not reached
        waitFor(0) { io { component.rankRepository.rankingFlow().first()!!.rank2 } != 0L }
        assertEquals(0L, io { component.rankRepository.rankingFlow().first()!!.rank3 })
    }

    @Test
    fun aNewServiceRestoresTheDaysCount() {
        val first = start()
        read(5000) { hourSteps() == 0 }
        read(5150) { hourSteps() == 150 }
        // destroy ends the first instance, and its stored rows stay in the database.
        first.destroy()

        val second = start().get()
        // The new instance starts at 150, today's stored count, before any new reading.
        waitFor(0) { second.stepCount == 150 && ongoing(R.id.steps) == "150" }
        // 5200 ends at 200, the same count these readings give without a restart.
        read(5200) { hourSteps() == 200 }
        waitFor(0) { ongoing(R.id.steps) == "200" }
    }

    /** As Home does (AppUtils.startStepperService); then the service's start runs until its sensor is registered. */
    private fun start(): ServiceController<StepperService> {
        // Home's own start call. The service intent it sends is then taken from the shadow queue
        // and used to build the service.
        AppUtils.startStepperService(app)
        val controller = Robolectric.buildService(StepperService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // One second of looper time runs the service's start-up posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Listening alone is not enough. stepGoal 1000 shows the profile has also been read.
        waitFor(0) { sensors.hasListener(controller.get(), counter) && controller.get().stepGoal == 1000 }
        return controller
    }

    /** One step-counter reading (readings closer than 200 ms are dropped), then waits until it is stored. */
    private fun read(total: Int, stored: () -> Boolean) {
        // 300 ms on the looper clock keep readings past the 200 ms gap. Every event carries the
        // same timestamp, 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total.toFloat())).setTimestamp(1L).build())
        waitFor(0, stored)
    }

    /**
     * first() takes the flow's current list once. null means this hour has no row yet.
     */
    private fun hourSteps(): Int? = io { component.stepperRepository.dao.getStepsByDate(today).first() }
        .singleOrNull { it.hour == AppUtils.currentDateTimeInfo().calendarHour }?.steps

    /**
     * contentView is RemoteViews, and apply inflates it into real views under a FrameLayout parent
     * so their texts can be read.
     */
    private fun notificationView(id: Int) = notifications.getNotification(id).contentView.apply(app, FrameLayout(app))

    /**
     * Returns null while no ongoing notification is posted, so waitFor keeps polling.
     */
    private fun ongoing(id: Int): String? = notifications.getNotification(1247)?.let { notificationView(1247).requireViewById<TextView>(id).text.toString() }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
