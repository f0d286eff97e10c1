/*
 * Drives the setup that follows the permission prompts on the Home Steps tab. Denials of the
 * notification permission still reach continueSetup unless the rationale check reports false. A
 * granted activity-recognition permission goes through a power-saver package scan. A denied one
 * leads to another request, either at once or behind an info dialog. Clicks, observers and later
 * setup steps are handed to HomeCallback, ViewBindingAction and HomeClickHandler objects built
 * with integer kind codes. The ViewModel is shared with the host activity.
 */
package app.history

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.databinding.HomeBinding
import app.utils.RestrictionDialogFragment
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import androidx.core.app.ActivityCompat
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.InfoDialogFragment

/**
 * Home's Steps tab: today's ring and totals, the week's rings, start/pause, the overflow popup. It
 * also handles the results of the notification and activity-recognition permission requests.
 */
@AndroidEntryPoint
class HomeFragment : BaseFragment<HomeBinding>(FragmentHomeBindingInflater) {

    var stepGoal: Int = 0
    var todayDistance: Double = 0.0


    var todaySteps = 0
    var hsAsk = false
    private var permissionsAsked = false
    var popupWindow: PopupWindow? = null

    /**
     * The JvmName rename keeps this property's generated getter from clashing on the JVM with the
     * explicit getViewModel() function below. activityViewModels scopes the instance to the host
     * activity, so other fragments of that activity get the same one.
     */
    @get:JvmName("viewModelLazy") val viewModel: HomeViewModel by activityViewModels()

    // Request codes
    private val PERMISSION_REQUEST_CODE = 11
    /**
     * Public read-only views of the private request codes, so code outside the fragment can match
     * the same numbers.
     */
    val permissionRequestCode get() = PERMISSION_REQUEST_CODE
    private val ACTIVITY_RECOGNITION_REQUEST_CODE = 10
    private val SETTINGS_REQUEST_CODE = 101
    private val APP_SETTINGS_REQUEST_CODE = 1
    val activityRecognitionRequestCode get() = ACTIVITY_RECOGNITION_REQUEST_CODE
    val settingsRequestCode get() = SETTINGS_REQUEST_CODE
    val appSettingsRequestCode get() = APP_SETTINGS_REQUEST_CODE

    var unit: String = "Km"
    var firstDay: Int = 2

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. Back from the notification settings, the setup goes on.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { onPermissionGranted() },
        )

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    override fun bindClickListeners(viewBinding: HomeBinding) {
        // Each click builds a fresh HomeCallback with a fixed kind code (0, 2 or 3) and invokes it
        // right away. Nothing is cached between clicks.
        runIfFragmentAttached {
            viewBinding.centerIcon.setOnClickAction { HomeCallback(this, 0)() }
            viewBinding.popupIcon.setOnClickAction { HomeCallback(this, 2)() }
            viewBinding.helpView.setOnClickAction { HomeCallback(this, 3)() }

        }
    }

    @SuppressLint("InflateParams")
    override fun bindObservers(viewBinding: HomeBinding) {
        runIfFragmentAttached(ViewBindingAction(viewBinding, this, 3))
    }

    @SuppressLint("InflateParams")
    override fun onResume() {
        runIfFragmentAttached {

        }
        super.onResume()


    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onPause() {
        super.onPause()
    }

    @SuppressLint("InflateParams")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the two request codes this fragment issues are handled here. Any other code goes
        // straight to super.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array is treated the same as a denial. Android delivers empty arrays
            // when the request interaction is interrupted.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val shouldShowRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.POST_NOTIFICATIONS
                )
                // After a denial, a false rationale flag means the system will not show the prompt
                // again, so handler kind 8 runs instead. When the flag is true, setup simply goes
                // on without the permission.
                if (!shouldShowRationale) {
                    runIfFragmentAttached(HomeClickHandler(this, 8))
                } else {
                    onPermissionGranted()
                }
            } else {
                onPermissionGranted()
            }
        } else if (requestCode == ACTIVITY_RECOGNITION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Detect if a power saver app is installed
                val powerSaverAppPackageNames = listOf(
                    "com.asus.mobilemanager",
                    "com.miui.securitycenter",
                    "com.letv.android.letvsafe",
                    "com.huawei.systemmanager",
                    "com.coloros.safecenter",
                    "com.oppo.safe",
                    "com.iqoo.secure",
                    "com.vivo.permissionmanager",
                    "com.evenwell.powersaving.g3",
                    "com.huawei.systemmanager",
                    "com.samsung.android.lool",
                    "com.oneplus.security"
                )

                val packageManager = requireContext().packageManager
                val installedPackages = packageManager.getInstalledApplications(0)

                var isPowerSaverAppDetected = false

                // The scan stops at the first installed package found in the list.
                for (app in installedPackages) {
                    if (powerSaverAppPackageNames.contains(app.packageName)) {
                        isPowerSaverAppDetected = true
                        break
                    }
                }

                // Build.BRAND is compared case-sensitively. A device whose brand is exactly
                // "samsung" or "OnePlus" never sees the dialog, even when one of its listed
                // packages is installed.
                if (isPowerSaverAppDetected && Build.BRAND != "samsung" && Build.BRAND != "OnePlus") {
                    // Open Dialog
                    RestrictionDialogFragment().show(
                        childFragmentManager,
                        "RestrictionDialoge"
                    )
                }
                // Runs whether or not the dialog was shown. Showing the dialog does not wait for
                // it to close, so the next step proceeds beside it.
                onRestrictionChecked()
            } else {
                val shouldShowRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION
                )
                if (!shouldShowRationale) {
                    // The re-request is stored on InfoDialogFragment's shared callback before the
                    // dialog is shown. A later assignment from elsewhere would replace it.
                    InfoDialogFragment.sharedCallback = {
                        // Request again
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // ACTIVITY_RECOGNITION is requested only on API 29 (Q) and later.
                            // Below that, the callback does nothing.
                            requestPermissions(
                                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                                ACTIVITY_RECOGNITION_REQUEST_CODE
                            )
                        }
                    }
                    InfoDialogFragment().show(childFragmentManager, "Permission")
                } else {
                    // With the rationale flag true, the permission is asked for again at once.
                    // Each denial comes back through this method, so the loop repeats until the
                    // permission is granted or the flag turns false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                            ACTIVITY_RECOGNITION_REQUEST_CODE
                        )
                    }

                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Both the granted path and the notification-settings launcher end here, so they share one
     * continuation.
     */
    fun onPermissionGranted() {
        continueSetup()
    }

    fun onRestrictionChecked() {
        runIfFragmentAttached(HomeClickHandler(this, 11))
    }

    /** After the notification prompt: the help view, then the activity-recognition check (or, below API 29, straight on). */
    fun continueSetup() {
        // Handler kind 0 always runs first. Kind 13 runs after it only when the flag allows.
        runIfFragmentAttached(HomeClickHandler(this, 0))
        // Counting starts on the first visit and whenever it was not stopped with the start/pause button.
        if (viewModel.preferenceUseCase.preferences.store.sharedPreferences.getBoolean("isAppRunning", true)) runIfFragmentAttached(HomeClickHandler(this, 13))
    }

    /**
     * Same body as continueSetup. Callers on either name get identical behaviour.
     */
    fun continueLegacySetup() = continueSetup()

    /**
     * Suspends while HomeLoadCoroutine loads for the given activity, so it must be called from a
     * coroutine.
     */
    suspend fun loadData(activity: Activity) = HomeLoadCoroutine(this, activity).load()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for SETTINGS_REQUEST_CODE is accepted and nothing more happens.
        if (requestCode == SETTINGS_REQUEST_CODE) {

        } else if (requestCode == APP_SETTINGS_REQUEST_CODE) {
            // Returning from app settings runs the same kind-13 handler that continueSetup runs
            // when "isAppRunning" is set.
            runIfFragmentAttached(HomeClickHandler(this, 13))
        }
    }

    /**
     * Plain accessor for the activity-scoped ViewModel. It exists beside the property thanks to
     * the JvmName rename above.
     */
    fun getViewModel(): HomeViewModel {
        return viewModel

    }

}
