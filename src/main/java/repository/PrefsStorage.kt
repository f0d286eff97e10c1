/*
 * Opens the private SharedPreferences file named stepper_prefs and wraps it in one Store for the
 * app's settings code.
 */
package repository

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings behind PrefsStore; its callers read them as preferences.store.sharedPreferences.
 */
class PrefsStorage(context: Context) {
    val store = Store(context.getSharedPreferences("stepper_prefs", Context.MODE_PRIVATE))

    class Store(val sharedPreferences: SharedPreferences)
}
