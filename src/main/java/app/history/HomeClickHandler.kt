/*
 * Runs home-screen steps that need the hosting Activity, chosen by the action number set at
 * construction, and is handed to AppUtils.withActivity or called directly. Its branches update the
 * status card, start or stop the step service, show the histogram popup and dialogs, and drive the
 * permission flow: activity recognition, then a check for restriction apps, then
 * onRestrictionChecked. Several branches create this class or HomeCallback again with another
 * number, so renumbering a case means updating every constructor call that names it. All branches
 * share the fragment's binding, popupWindow and viewModel.prefs.
 */
package app.history

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.onboard.ActivityActionLambda
import app.utils.RestrictionDialogFragment
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Localization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.InfoDialogFragment
import ui.dialog.PopupDialog

class HomeClickHandler(private val homeFragment: HomeFragment, private val action: Int) : Function1<Activity, Unit> {

    /**
     * ctx is the Activity given by the caller; branches that only touch the fragment ignore it.
     */
    override fun invoke(ctx: Activity) {
        val fragment = this.homeFragment
        val activity = ctx
        when (action) {
            0 -> {
                // The help view is hidden when the "premium" pref is set or when the config says
                // premium should not be shown; hsAsk becomes true in every case, even when binding
                // is null.
                val show = fragment.viewModel.appState.config.premium.show
                if (fragment.viewModel.prefs.getBoolean("premium") || !show) {
                    val binding = fragment.binding
                    if (binding != null) {
                        AppUtils.hideView(binding.helpView)
                    }
                }
                fragment.hsAsk = true
            }
            // The service state decides the direction. When it is running, isAppRunning is set to
            // false, the card switches to paused through action 6, and the service is stopped.
            // Otherwise isAppRunning is set to true and control passes to onRestrictionChecked
            // instead of starting the service here.
            1 -> if (AppUtils.isServiceRunning(activity)) {
                AppUtils.logEvent(activity, "HomeFragment", "btnClick_stop")
                fragment.viewModel.prefs.putBoolean("isAppRunning", false)
                AppUtils.withActivity(fragment, HomeClickHandler(fragment, 6))
                AppUtils.stopStepService(activity)
                AppUtils.withActivity(fragment, ActivityActionLambda(2))
            } else {
                AppUtils.logEvent(activity, "HomeFragment", "btnClick_start")
                fragment.viewModel.prefs.putBoolean("isAppRunning", true)
                fragment.onRestrictionChecked()
            }
            2 -> {
                val binding = fragment.binding
                if (binding != null) {
                    // Nothing in this block runs while binding is null, not even the isRunning
                    // pref write.
                    binding.statusIcon.setImageResource(R.drawable.ic_icon_run)
                    fragment.viewModel.prefs.putBoolean("isRunning", true)
                    val text = fragment.getString(R.string.steperrunning)
                    binding.statusText.setText(text)
                    println("localization runningState: ${fragment.todaySteps} and ${fragment.stepGoal}")
                    // todaySteps at or above stepGoal selects variant 1, otherwise 0. Action 6 uses
                    // the same comparison to choose its streak text.
                    if (fragment.todaySteps >= fragment.stepGoal) {
                        AppUtils.withActivity(fragment, ViewBindingAction(binding, fragment, 1))
                    } else {
                        AppUtils.withActivity(fragment, ViewBindingAction(binding, fragment, 0))
                    }
                }
            }
            3 -> {
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Because the root is null, the layout's own root LayoutParams are not applied;
                // the PopupWindow below sets the size.
                val view = inflater.inflate(R.layout.histogram_popup_layout, null, false)
                // Every child of the popup layout is required; a missing one is reported by its resource name
                fun findRequired(id: Int): View = view.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val forwardIcon = findRequired(R.id.forwardIcon) as ImageView
                val shareIcon = findRequired(R.id.shareIcon) as ImageView
                val backIcon = findRequired(R.id.backIcon) as ImageView
                // The close icon and the three text views are only checked: each must exist and
                // have the cast type, otherwise this throws; the results are not kept.
                findRequired(R.id.closeIcon) as ImageView
                findRequired(R.id.gainShpTxt) as TextView
                findRequired(R.id.lossShpTxt) as TextView
                findRequired(R.id.histoheaderText) as TextView
                // The inflated root must itself be a ConstraintLayout, or the cast throws.
                val layout: ConstraintLayout = view as ConstraintLayout
                val histogram: View = findRequired(R.id.histogram)
                // -1 is MATCH_PARENT for width and height, and true makes the popup focusable so
                // it receives key input such as back.
                val popup = PopupWindow(layout, -1, -1, true)
                // Stored on the fragment so HomeCallback actions 7 and 9 can dismiss it later.
                fragment.popupWindow = popup
                popup.animationStyle = R.style.PopupAnimation
                fragment.popupWindow?.setOnDismissListener(PopupDismissListener(fragment))
                // The background and the histogram use modes 0 and 1, the back and forward icons
                // use 3 and 4, and share uses the other constructor, which takes the fragment
                // first.
                AppUtils.setClickListener(layout, PopupClickAction(activity, fragment, 0))
                AppUtils.setClickListener(histogram, PopupClickAction(activity, fragment, 1))
                AppUtils.setClickListener(shareIcon, PopupClickAction(fragment, activity))
                AppUtils.setClickListener(backIcon, PopupClickAction(activity, fragment, 3))
                AppUtils.setClickListener(forwardIcon, PopupClickAction(activity, fragment, 4))
                val language = Localization.getLanguage(activity)
                // Unit 1 is dip, so the offset scales with density. For example, at density 2.0,
                // 33 dp gives -66 px for "ar" or "fa" and 63 dp gives -126 px for other languages.
                // The vertical offset 70 is raw pixels.
                val xOffset = if (language == "ar" || language == "fa") {
                    -TypedValue.applyDimension(1, 33f, fragment.resources.displayMetrics).toInt()
                } else {
                    -TypedValue.applyDimension(1, 63f, fragment.resources.displayMetrics).toInt()
                }
                AppUtils.logEvent(activity, "PopupHome", "Shown")
                fragment.popupWindow?.showAsDropDown(fragment.binding?.anchorView, xOffset, 70)
            }
            4 -> try {
                val intent = Intent()
                val packageName = fragment.requireActivity().packageName
                // A null PowerManager makes !! throw. That error, like any other failure in this
                // block, lands in the catch and is only printed. The prompt appears only when the
                // package is not already ignoring battery optimizations.
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
                if (!powerManager!!.isIgnoringBatteryOptimizations(packageName)) {
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    fragment.startActivityForResult(intent, fragment.settingsRequestCode)
                } else {
                    println("already taken permission")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Below API 29 this action does nothing.
            5 -> if (Build.VERSION.SDK_INT >= 29) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    // The loop stops at the first installed match, and the restriction dialog is
                    // skipped on two device brands. With the permission granted,
                    // onRestrictionChecked runs after the scan whether or not a match was found.
                    val restrictionApps = listOf(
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
                    val packageManager = fragment.requireContext().packageManager
                    val installedApps = packageManager.getInstalledApplications(0)
                    for (info in installedApps) {
                        if (info.packageName in restrictionApps) {
                            if (Build.BRAND != "samsung" && Build.BRAND != "OnePlus") RestrictionDialogFragment().show(fragment.childFragmentManager, "RestrictionDialoge")
                            break
                        }
                    }
                    fragment.onRestrictionChecked()
                } else {
                    // HomeCallback 11 falls through to its default branch, so this dialog's
                    // callback opens this app's settings page.
                    InfoDialogFragment.sharedCallback = HomeCallback(fragment, 11)
                    InfoDialogFragment().show(fragment.childFragmentManager, "Permission")
                }
            }
            6 -> {
                val binding = fragment.binding
                if (binding != null) {
                    binding.statusIcon.setImageResource(R.drawable.ic_icon_pause)
                    val text = fragment.getString(R.string.steperpaused)
                    val statusText = binding.statusText
                    statusText.setText(text)
                    AppUtils.setTextColorFromRes(binding.stepCountText, R.color.blueLight)
                    AppUtils.setTextColorFromRes(statusText, R.color.blue)
                    binding.centerIcon.setImageResource(R.drawable.svg_counter_resume)
                    binding.progressRing.setFinishedStrokeColor(ContextCompat.getColor(activity, R.color.blueLight))
                    // This undoes the isRunning true that action 2 writes.
                    fragment.viewModel.prefs.putBoolean("isRunning", false)
                    if(fragment.todaySteps>=fragment.stepGoal){
                        binding.timeText.setText(fragment.getString(R.string.streakNeverAchivedTxt))
                    }
                    else{
                        binding.timeText.setText(fragment.getString(R.string.streakAchivedTxt)+" "+fragment.stepGoal)
                    }

                }
            }
            // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions
            // neither branch runs, so onPermissionGranted is not called from here. The request is
            // tagged with permissionRequestCode.
            7 -> if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), fragment.permissionRequestCode)
                } else {
                    fragment.onPermissionGranted()
                }
            }
            // Action 8 only forwards to action 12 through withActivity.
            8 -> AppUtils.withActivity(fragment, HomeClickHandler(fragment, 12))
            9 -> {
                // The positive button runs HomeCallback 8 and the negative runs HomeCallback 9,
                // which dismisses fragment.popupWindow. These settings are static fields on
                // PopupDialog, so they must be assigned before show and are shared by every
                // instance.
                val positive = HomeCallback(fragment, 8)
                val negative = HomeCallback(fragment, 9)
                PopupDialog.iconKey = "imgOff"
                PopupDialog.positive = positive
                PopupDialog.negative = negative
                val popup = PopupDialog()
                popup.show(fragment.childFragmentManager, "PopupDialoge")
            }
            // loadData runs off the main thread in the fragment's lifecycleScope, so it is
            // cancelled if the fragment is destroyed first; it keeps the captured activity until
            // then.
            10 -> fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.loadData(activity)
            }
            11 -> {
                // The service starts only if it is not already running, and only then is the
                // battery-optimization prompt (action 4) offered. The running card (action 2) and
                // both ActivityActionLambda steps run either way.
                if (!AppUtils.isServiceRunning(activity)) {
                    AppUtils.startStepService(activity)
                    AppUtils.withActivity(fragment, HomeClickHandler(fragment, 4))
                }
                AppUtils.withActivity(fragment, HomeClickHandler(fragment, 2))
                AppUtils.withActivity(fragment, ActivityActionLambda(2))
                AppUtils.withActivity(fragment, ActivityActionLambda(3))
            }
            // Below API 33 nothing is launched; the result comes back through resultLauncher
            // rather than a request code.
            12 -> if (Build.VERSION.SDK_INT >= 33) {
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                fragment.resultLauncher.launch(intent)
            }
            else -> if (Build.VERSION.SDK_INT >= 29) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), fragment.activityRecognitionRequestCode)
                } else {
                    fragment.onRestrictionChecked()
                }
            } else {
                fragment.onRestrictionChecked()
            }
        }
    }
}
