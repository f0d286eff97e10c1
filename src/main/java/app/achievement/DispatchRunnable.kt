/*
 * Runs a deferred action by switching on the integer kind and casting its one target to the type
 * that kind expects. Kind 22 shows the app-open ad only for a current activity that is not a
 * StepperActivity, PremiumActivity or AdActivity, and only while the stored "premium" flag is
 * false. Kind 23 stores a SensorManager on the service, registers the service as a sensor
 * listener, then starts StepCounterTask. Kind 24 colours the exit dialog's navigation bar and then
 * wires up its binding.
 */
package app.achievement

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdActivity
import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.activity.home.ReminderActivity
import com.norbefen.stepper.ui.activity.onboard.StepperActivity
import com.norbefen.stepper.ui.activity.premium.PremiumActivity
import dialogs.ExitDialogAction
import ui.dialog.ExitDialog
import app.home.ClickActionTask as ClickHandler
import app.onboard.ActivityActionLambda as FragmentCallback
import app.utils.AppOpenAdsManager
import app.utils.AppUtils.runIfFragmentAttached as runOnFragment
import app.utils.AppUtils.setOnClickAction as setClickAction
import kotlinx.coroutines.launch
import app.history.HomeFragment
import worker.StepCounterTask

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /** Used by [ExitDialog]; the bundle is not read. */
    constructor(dialog: ExitDialog, bundle: Bundle?) : this(dialog, 24)

    /**
     * Each kind expects one fixed type of target and casts to it, so a kind paired with any other
     * target throws ClassCastException: 1 ReminderActivity, 4 the Steps tab, 22 the app-open ad,
     * 23 StepperService, 24 ExitDialog.
     */
    override fun run() {
        // There is no else branch, so any kind other than 1, 4, 22, 23 or 24 returns without doing
        // anything.
        when (kind) {
            1 -> (target as ReminderActivity).pendingFlag = true
            4 -> runOnFragment(target as HomeFragment, FragmentCallback(5))
            22 -> {
                val manager = target as AppOpenAdsManager
                // This prints to standard output on every kind 22 run, even when the ad is not
                // shown.
                println("AppOpenAdsManager-> activity is " + manager.currentActivity)
                val activity = manager.currentActivity
                // All of these checks must pass: a null activity, one of the three excluded
                // screens, or premium set to true each skips the ad.
                if (activity != null && activity !is StepperActivity && activity !is PremiumActivity &&
                    activity !is AdActivity && !manager.preferenceUseCase.getBoolean("premium")
                ) {
                    // currentActivity is read again here, so the ad is shown on the activity
                    // current at that moment; a null ad also skips showing.
                    val current = manager.currentActivity
                    if (current != null) {
                        manager.ad?.show(current)
                    }
                }
            }
            23 -> {
                val service = target as StepperService
                val manager = service.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // The manager is stored on the service first, and both branches below read it back
                // from service.sensorManager.
                service.sensorManager = manager
                // The accelerometer is the fallback when there is no step counter
                if (manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
                    val stepManager = service.sensorManager
                    if (stepManager != null) {
                        // The fourth argument is a maximum report latency of 0, so step events are
                        // delivered without batching.
                        stepManager.registerListener(service, stepManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_FASTEST, 0)
                    }
                } else {
                    val current = service.sensorManager
                    if (current?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                        val accelerometerManager = service.sensorManager
                        if (accelerometerManager != null) {
                            // If the device has neither sensor, no listener is registered, but the
                            // task below still starts.
                            accelerometerManager.registerListener(
                                service,
                                accelerometerManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                SensorManager.SENSOR_DELAY_FASTEST,
                            )
                        }
                    }
                }
                // This runs after either branch; StepCounterTask runs as a coroutine in the
                // service's lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                service.lifecycleScope.launch(block = StepCounterTask(service, null))
            }
            24 -> {
                val dialog = target as ExitDialog
                val shownDialog = dialog.dialog
                // When the dialog or its window is null, only the colouring is skipped, and the
                // binding step below still runs.
                if (shownDialog != null) {
                    val window = shownDialog.window
                    if (window != null) {
                        // The bar gets text_onPrimary, and light appearance makes its icons draw
                        // dark on that colour.
                        window.navigationBarColor = ContextCompat.getColor(dialog.requireContext(), R.color.text_onPrimary)
                        // The compat controller picks the window's insets controller by API level.
                        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
                    }
                }
                val binding = dialog.binding
                // With a null binding, nothing is wired, including the close button.
                if (binding != null) {
                    runOnFragment(dialog, ExitDialogAction(0, dialog, binding))
                    setClickAction(binding.closeButton, ClickHandler(dialog, 2))
                }
            }
        }
    }
}
