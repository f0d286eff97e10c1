/*
 * Feeds step-counter readings to StepperService and checks the achievement notifications and the
 * cards that tapping them opens. startCounting clears the database, stores a profile whose first
 * field is the given start time, registers a step-counter sensor and only then starts the service.
 * read sends one cumulative sensor total and lets background work and the main looper run for
 * about 2 s. A posted notification's content intent is replayed into a freshly built activity, as
 * a tap on it would do.
 */
package app.stepper.service

import android.app.NotificationManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.db.DbProvider
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.ui.activity.achievement.DayAchivementActivity
import com.norbefen.stepper.ui.activity.achievement.StepAchivementActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import repository.PersonalRepository
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AchievementNotifierTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Posted notifications are looked up by id through this manager's shadow.
     */
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun dailyStepTierIsPostedOnceAndItsTapOpensTheCard() {
        val (sensors, service) = startCounting(System.currentTimeMillis())

        // The first reading sets the base. 8100 − 5000 = 3100 steps passes the tier the card shows
        // as "3k".
        read(sensors, 5000f)
        read(sensors, 8100f)
        val posted = shadowOf(notifications).getNotification(Constants.stepId)
        assertEquals("Warming up", posted.extras.getString("android.title"))

        // Further steps inside the same tier the same day post nothing again
        notifications.cancel(Constants.stepId)
        // 3200 steps stays in the same tier, so nothing new appears under stepId after the cancel.
        read(sensors, 8200f)
        assertNull(shadowOf(notifications).getNotification(Constants.stepId))
        service.destroy()

        // savedIntent is the Intent wrapped in the notification's PendingIntent. Building the
        // activity with it replays the tap.
        val card = Robolectric.buildActivity(StepAchivementActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        assertEquals("3k", card.findViewById<TextView>(R.id.earnView)!!.text.toString())
        assertEquals("Warming up", card.findViewById<TextView>(R.id.titleView)!!.text.toString())
        assertEquals("You walked 3000 steps", card.findViewById<TextView>(R.id.messageView)!!.text.toString())
    }

    @Test
    fun dayTierCardShowsItsDayCount() {
        // The profile starts eight days back. One pair of readings then posts under dayId, and the
        // card shows 7.
        val (sensors, service) = startCounting(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
        // 100 then 200: the first sets the base and the second counts 100 steps.
        read(sensors, 100f)
        read(sensors, 200f)
        val posted = shadowOf(notifications).getNotification(Constants.dayId)
        service.destroy()

        val card = Robolectric.buildActivity(DayAchivementActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        assertEquals("7", card.findViewById<TextView>(R.id.valueView)!!.text.toString())
    }

    /** A profile that started at [profileStart], and the step service counting with a step sensor. */
    private fun startCounting(profileStart: Long): Pair<SensorManager, ServiceController<StepperService>> {
        val db = DbProvider.appDb(app)
        runBlocking(Dispatchers.IO) {
            db.clearAllTables()
            // The PersonalEntity's first field gets the start time here, where other tests use 1L.
            // Goal 10000, unit Km.
            PersonalRepository(db.getPersonalDao()).dao.insertionAdapter.insert(PersonalEntity(profileStart, "Male", 70, "Kg", 170.0, "Cm", 10000, 2, "Km"))
        }
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensor is registered before the service is built, so it is present when the service
        // starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        // create, then startCommand(0, 1): flags 0 and start id 1, as the system would start the
        // service.
        val service = Robolectric.buildService(StepperService::class.java).create().startCommand(0, 1)
        settle()
        return sensors to service
    }

    private fun read(sensors: SensorManager, total: Float) {
        // A step counter reports its running total, not a difference, so each call passes the
        // cumulative count.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), floatArrayOf(total)).build())
        settle()
    }

    /**
     * 20 passes of 100 ms real sleep plus 100 ms of looper time, about 2 s in all.
     */
    private fun settle() = repeat(20) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
}
