/*
 * Runs reminder-screen actions by kind: 0, the default, opens the app's notification settings on
 * API 33 and above, 1 confirms exit, and any other kind saves the alarm.
 */
package app.home

import android.content.Intent
import android.os.Build
import app.utils.AppUtils
import com.norbefen.stepper.ui.activity.home.ReminderActivity

class ReminderPermissionAction(private val activity: ReminderActivity, private val kind: Int = 0) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (Build.VERSION.SDK_INT >= 33) {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                    activity.permissionLauncher.launch(intent)
                }
                // This runs on every API level, so below 33, where no settings screen opens, the
                // permission state is still rechecked after 700 ms.
                AppUtils.runOnMainDelayed(
                    {
                        activity.setPermissionChecked()
                    },
                    700L
                )
            }
            1 -> {
                activity.confirmExit()
            }
            else -> {
                activity.saveAlarm()
            }
        }
    }
}
