package app.history

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.databinding.HomeBinding
import app.utils.AboutDialogFragment
import app.utils.runIfFragmentAttached
import app.utils.setOnClickAction
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.InfoDialogFragment

/**
 * Entry screen whose buttons navigate to the pedometer, BMI, history and settings destinations. It
 * also handles the results of the notification and activity-recognition permission requests.
 */
@AndroidEntryPoint
class HomeFragment : BaseFragment<HomeBinding>(HomeBinding::inflate) {

    var savedSteps: Int = 0
    var savedDistance: Double = 0.0


    private var retryCount = 0
    private var permissionsAsked = false
    private var popupWindow: PopupWindow? = null

    private val viewModel: HomeViewModel by activityViewModels()

    // Request codes
    private val PERMISSION_REQUEST_CODE = 11
    /**
     * Permission codes are matched in onRequestPermissionsResult and settings codes in
     * onActivityResult. Values only need to be distinct within the same callback.
     */
    private val ACTIVITY_RECOGNITION_REQUEST_CODE = 10
    private val SETTINGS_REQUEST_CODE = 101
    private val APP_SETTINGS_REQUEST_CODE = 1

    var unit: String = "Km"
    var decimals: Int = 2

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The callback ignores the result.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { },
        )

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    override fun bindClickListeners(viewBinding: HomeBinding) {
        runIfFragmentAttached {


        }
    }

    @SuppressLint("InflateParams")
    override fun bindObservers(viewBinding: HomeBinding) {

        // Each button navigates to its destination with no arguments, using this fragment's
        // NavController.
        viewBinding.btnPedometer.setOnClickAction {

            Intent().run { findNavController().navigate(R.id.Pedometer, null) }

        }

        viewBinding.btnBmi.setOnClickAction {
            Intent().run { findNavController().navigate(R.id.BMI_Status, null) }
        }


        viewBinding.btnHistory.setOnClickAction {

            Intent().run { findNavController().navigate(R.id.Action_History, null) }
        }

        viewBinding.btnSetting.setOnClickAction {

            Intent().run { findNavController().navigate(R.id.Setting, null) }

        }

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

        val intValue = binding?.etStepValue?.text.toString().toInt()
        viewModel.preferenceUseCase.saveInt(intValue, "stepValue")

    }

    @SuppressLint("InflateParams")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Notification request. An empty grantResults means the request was interrupted and is
        // treated as a denial.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // When a rationale could still be shown, the flow continues exactly as if the
                // permission had been granted.
                val shouldShowRationale: Boolean = F.g_2.a(
                    requireActivity(), Manifest.permission.POST_NOTIFICATIONS
                )
                if (!shouldShowRationale) {
                    runIfFragmentAttached {

                    }
                } else {
                    onPermissionGranted()
                }
            } else {
                onPermissionGranted()
            }
        } else if (requestCode == ACTIVITY_RECOGNITION_REQUEST_CODE) {
            // Activity-recognition request, granted on its first result.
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
                // On newer platform levels this list holds only packages visible to this app, so
                // detection can miss listed packages.
                val installedPackages = packageManager.getInstalledApplications(0)

                var isPowerSaverAppDetected = false

                // Stops at the first listed package found.
                for (app in installedPackages) {
                    if (powerSaverAppPackageNames.contains(app.packageName)) {
                        isPowerSaverAppDetected = true
                        break
                    }
                }

                // The dialog appears only when a listed package is present and the brand matches
                // neither string below. The comparison is exact and case-sensitive.
                if (isPowerSaverAppDetected && Build.BRAND != "samsung" && Build.BRAND != "OnePlus") {
                    // Open Dialog
                    AboutDialogFragment().show(
                        childFragmentManager,
                        "RestrictionDialoge"
                    )
                }
                // Runs whether or not the dialog was shown.
                onRestrictionChecked()
            } else {
                val shouldShowRationale: Boolean = F.g_2.a(
                    requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION
                )
                // No rationale after a denial. The dialog's shared callback is assigned before
                // show so that confirming it re-requests the permission.
                if (!shouldShowRationale) {
                    InfoDialogFragment.sharedCallback = {
                        // Request again
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            requestPermissions(
                                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                                ACTIVITY_RECOGNITION_REQUEST_CODE
                            )
                        }
                    }
                    InfoDialogFragment().show(childFragmentManager, "Permission")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                            ACTIVITY_RECOGNITION_REQUEST_CODE
                        )
                    }

                }
            }
        }
        // Forwarded after local handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun onPermissionGranted() {
        runIfFragmentAttached {


        }
    }

    private fun onRestrictionChecked() {
        runIfFragmentAttached {


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SETTINGS_REQUEST_CODE) {

        } else if (requestCode == APP_SETTINGS_REQUEST_CODE) {
            runIfFragmentAttached {

            }
        }
    }

    fun getViewModel(): HomeViewModel {
        return viewModel

    }

}
