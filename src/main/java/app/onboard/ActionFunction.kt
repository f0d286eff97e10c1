/*
 * Runs one of four UI actions, chosen by `kind`, casting `first` and `second` to the types that
 * branch expects. Kind 0 moves the onboarding flow forward or hands the height screen a callback.
 * Kind 1 passes the chosen theme to ThemeDialog's shared callback and closes the dialog. Kind 2
 * clears ad state, stores a flag and switches to the home screen. Any other kind tries to open the
 * device brand's settings screen, then runs a handler on the restriction dialog and dismisses it.
 * The casts are checked only when invoke runs, so a wrong argument pair for a kind throws there.
 */
package app.onboard

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.navigation.fragment.NavHostFragment
import app.achievement.ActivityCallback
import app.device.isPackageInstalled
import app.device.openComponent
import app.utils.RestrictionDialogFragment
import app.utils.ActivityActionHandler
import androidx.navigation.Navigation
import app.utils.runIfFragmentAttached
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.databinding.DarkThemeBinding
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.onboard.MainActivity
import com.norbefen.stepper.ui.fragment.onboard.HeightFragment
import ui.dialog.ThemeDialog
import java.util.Locale

/**
 * Implements () -> Unit so one instance can be passed wherever a no-argument lambda is expected;
 * the caller must pair `kind` with matching `first` and `second` objects.
 */
class ActionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Unit {
    /**
     * Each call repeats the whole action; nothing is cached between calls.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 expects the onboarding activity and its binding; a null or another type
                // fails at these casts.
                val activity = first as MainActivity
                val binding = second as ActivityMainBinding
                // The controller is found through the activity's view with this id, so the
                // activity's layout must contain the nav host.
                val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
                // Null before a graph is set, and then neither branch below runs.
                val currentDestination = navController.currentDestination;
                // From genderFragment the flow goes to heightFragment and the back button
                // switches to the continue image. Any other destination except heightFragment does
                // nothing.
                if (currentDestination != null && currentDestination.id == R.id.genderFragment) {
                    if (navController.currentDestination?.id == R.id.genderFragment) {
                        navController.navigate(R.id.heightFragment)
                    }
                    binding.backBtn.setImageResource(R.drawable.continueflow_btn)
                } else if (navController.currentDestination?.id == R.id.heightFragment && !activity.supportFragmentManager.isDestroyed) {
                    val navHostFragment =
                        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment);
                    // The host's first child fragment is taken as the one on screen; with no
                    // children it is null and fails the type check below.
                    val fragment =
                        (navHostFragment as NavHostFragment).childFragmentManager.fragments.firstOrNull();
                    if (fragment is HeightFragment) {
                        // The ActivityCallback, built with the height fragment and code 8, is run
                        // only through runIfFragmentAttached.
                        fragment.runIfFragmentAttached(
                            ActivityCallback(
                                fragment,
                                8
                            )
                        );
                    }
                }
            }
            1 -> {
                // Kind 1 expects the theme dialog and its radio-button binding.
                val dialog = first as ThemeDialog
                val binding = second as DarkThemeBinding
                // Light maps to 1, dark to 2, and neither to 3. If both report
                // checked, light wins.
                val theme: Int = if (binding.radioLight.isChecked()) {
                    1
                } else if (binding.radioDark.isChecked()) {
                    2
                } else {
                    3
                }
                // If no shared callback is set, the choice is dropped but the dialog still closes.
                ThemeDialog.Companion.sharedDialog?.invoke(theme)
                // Dismissed after the callback so the choice is delivered before the dialog goes
                // away.
                dialog.dismiss();

            }
            2 -> {
                // Kind 2 expects the height fragment and the activity that hosts it.
                val fragment = first as HeightFragment
                val activity = second as Activity
                // The ad readiness flag and the interstitial reference are cleared before leaving
                // onboarding.
                fragment.viewModel.stepperSplashAddRepository.adReady = false
                fragment.viewModel.stepperSplashAddRepository.interstitialAd = null;
                // Stores true under the "Splash" key through the preference use case.
                fragment.viewModel.preferenceUseCase.putBoolean("Splash", true)
                // The home screen is started from the fragment, with the activity as the intent's
                // context.
                fragment.startActivity(Intent(activity, HomeActivity::class.java))
                // Finishing the onboarding activity removes it from the back stack, so Back from
                // the home screen does not return here.
                activity.finish();

            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, and expects an activity and the
                // restriction dialog.
                val activity = first as Activity
                val dialog = second as RestrictionDialogFragment
                listOf(*
                    arrayOf(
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
                );
                // Lowercased so the brand value matches the lowercase literals below whatever its
                // case.
                val brand: String = Build.BRAND.lowercase(Locale.getDefault());
                // Each brand branch follows one pattern: check that the settings package is
                // installed, then try its activities in order, each failure caught and printed
                // before the next is tried.
                if (brand == "asus") {
                    if (isPackageInstalled(activity, "com.asus.mobilemanager")) {
                        // The first activity is tried; if openComponent throws, the nested catch
                        // tries the second.
                        try {
                            openComponent(
                                activity,
                                "com.asus.mobilemanager",
                                "com.asus.mobilemanager.powersaver.PowerSaverSettings"
                            );
                        } catch (e: Exception) {
                            // The error is only printed, so the flow goes on to the fallback and
                            // then to the dialog handling below.
                            e.printStackTrace();

                            try {
                                openComponent(
                                    activity,
                                    "com.asus.mobilemanager",
                                    "com.asus.mobilemanager.autostart.AutoStartActivity"
                                );
                            } catch (e1: Exception) {
                                e1.printStackTrace();

                            }
                        }
                    }
                } else if (!brand.equals("xiaomi") && !brand.equals("redmi")) {
                    // A brand that matches none of these literals opens nothing and goes straight
                    // to the dialog handling.
                    if (brand == "letv") {
                        if (isPackageInstalled(activity, "com.letv.android.letvsafe")) {
                            try {
                                openComponent(
                                    activity,
                                    "com.letv.android.letvsafe",
                                    "com.letv.android.letvsafe.AutobootManageActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                            }
                        }
                    } else if (brand == "honor") {
                        if (isPackageInstalled(activity, "com.huawei.systemmanager")) {
                            try {
                                openComponent(
                                    activity,
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                            }
                        }
                    } else if (brand == "huawei") {
                        // Same package and first activity as the previous branch, but this branch
                        // adds a second activity to try if the first fails.
                        if (isPackageInstalled(activity, "com.huawei.systemmanager")) {
                            try {
                                openComponent(
                                    activity,
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                                try {
                                    openComponent(
                                        activity,
                                        "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                                    );
                                } catch (e1: Exception) {
                                    e1.printStackTrace();

                                }
                            }
                        }
                    } else if (brand == "oppo") {
                        // Either package passes the check, yet the first attempt uses the first
                        // package; if only the second is installed, that attempt throws and the
                        // next one, in the second package, runs.
                        if (isPackageInstalled(activity, "com.coloros.safecenter") || isPackageInstalled(
                                activity,
                                "com.oppo.safe"
                            )
                        ) {
                            // Up to three activities are tried; the chain stops at the first that
                            // opens without throwing.
                            try {
                                openComponent(
                                    activity,
                                    "com.coloros.safecenter",
                                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                                try {
                                    openComponent(
                                        activity,
                                        "com.oppo.safe",
                                        "com.oppo.safe.permission.startup.StartupAppListActivity"
                                    );
                                } catch (e1: Exception) {
                                    e1.printStackTrace();

                                    try {
                                        openComponent(
                                            activity,
                                            "com.coloros.safecenter",
                                            "com.coloros.safecenter.startupapp.StartupAppListActivity"
                                        );
                                    } catch (e2: Exception) {
                                        e2.printStackTrace();

                                    }
                                }
                            }
                        }
                    } else if (brand == "vivo") {
                        // Same pattern as above: either package passes the check, and up to three
                        // activities are tried in order across both.
                        if (isPackageInstalled(activity, "com.iqoo.secure") || isPackageInstalled(
                                activity,
                                "com.vivo.permissionmanager"
                            )
                        ) {
                            try {
                                openComponent(
                                    activity,
                                    "com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                                try {
                                    openComponent(
                                        activity,
                                        "com.vivo.permissionmanager",
                                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                                    );
                                } catch (e1: Exception) {
                                    e1.printStackTrace();

                                    try {
                                        openComponent(
                                            activity,
                                            "com.iqoo.secure",
                                            "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                                        );
                                    } catch (e2: Exception) {
                                        e2.printStackTrace();

                                    }
                                }
                            }
                        }
                    } else if (brand == "nokia") {
                        // A single attempt; if it fails, nothing else is tried.
                        if (isPackageInstalled(activity, "com.evenwell.powersaving.g3")) {
                            try {
                                openComponent(
                                    activity,
                                    "com.evenwell.powersaving.g3",
                                    "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                            }
                        }
                    } else if (brand == "samsung") {
                        // A single attempt; a failure is printed and nothing else opens.
                        if (isPackageInstalled(activity, "com.samsung.android.lool")) {
                            try {
                                openComponent(
                                    activity,
                                    "com.samsung.android.lool",
                                    "com.samsung.android.sm.ui.battery.BatteryActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                            }
                        }
                    } else if (brand == "oneplus") {
                        // A single attempt, with no fallback activity.
                        if (isPackageInstalled(activity, "com.oneplus.security")) {
                            try {
                                openComponent(
                                    activity,
                                    "com.oneplus.security",
                                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                                );
                            } catch (e: Exception) {
                                e.printStackTrace();

                            }
                        }
                    }
                } else if (isPackageInstalled(activity, "com.miui.securitycenter")) {
                    try {
                        openComponent(
                            activity,
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        );
                    } catch (e: Exception) {
                        e.printStackTrace();

                    }
                }
                // Reached whatever happened above, since each openComponent failure is caught; the
                // handler, built with code 1, runs only through runIfFragmentAttached.
                dialog.runIfFragmentAttached(ActivityActionHandler(dialog, 1))
                // The dialog is dismissed after the handler has been queued or run.
                dialog.dismiss();


            }
        }
    }
}
