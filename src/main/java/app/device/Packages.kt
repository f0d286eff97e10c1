/*
 * Two helpers over the Android package manager: one checks whether a package is on the device by
 * looking it up, the other starts one activity of a package through an explicit component.
 */
package app.device

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Whether [packageName] is installed on the device. */
fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
    // The flags argument 0 asks for no extra package details, because only whether the lookup
    // throws is used.
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    // Only NameNotFoundException maps to false, so any other failure from the lookup still
    // propagates to the caller.
    false
}

/** Starts the screen [className] of [packageName]; throws when the device has no such screen. */
fun openComponent(activity: Activity, packageName: String, className: String) {
    activity.startActivity(Intent().setComponent(ComponentName(packageName, className)))
}
