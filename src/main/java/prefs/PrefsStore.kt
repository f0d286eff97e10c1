/*
 * Reads and writes single values in the shared preferences held by PrefsStorage.store. Reads
 * return false or an empty string when a key is absent. Each write opens its own editor and calls
 * apply, so the change shows in memory at once while the disk write happens in the background.
 */
package prefs

import repository.PrefsStorage

class PrefsStore(val preferences: PrefsStorage) {
    fun getBoolean(key: String?): Boolean {
        return preferences.store.sharedPreferences.getBoolean(key, false)
    }

    fun getString(key: String?): String {
        val s = preferences.store.sharedPreferences.getString(key, "")
        return s!!
    }

    fun putBoolean(key: String?, value: Boolean) {
        preferences.store.sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Takes the value before the key, unlike the other writers, and saveInt keeps that order.
     */
    fun putInt(value: Int, key: String?) {
        preferences.store.sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putString(key: String?, value: String) {
        preferences.store.sharedPreferences.edit().putString(key, value).apply()
    }

    // The names the callers use for the members above.
    fun readValue(key: String?): Boolean = getBoolean(key)

    fun setString(key: String?, value: String) = putString(key, value)

    fun put(key: String?, value: String) = putString(key, value)

    fun setBoolean(key: String?, value: Boolean) = putBoolean(key, value)

    fun saveInt(value: Int, key: String?) = putInt(value, key)
}
