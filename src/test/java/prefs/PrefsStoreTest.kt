/*
 * Checks that PrefsStore, built over PrefsStorage on the Robolectric application, returns what was
 * stored under each key through its several setter and getter names. Keys never written read back
 * as an empty string or false.
 */
package prefs

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PrefsStorage

@RunWith(RobolectricTestRunner::class)
class PrefsStoreTest {
    private val store = PrefsStore(PrefsStorage(RuntimeEnvironment.getApplication()))

    @Test
    fun keepsWhatCallersStoreUnderTheirNames() {
        assertEquals("", store.getString("gender"))
        assertFalse(store.readValue("premium"))
        store.put("gender", "Female")
        store.setString("fullDate", "08:30 AM")
        store.setBoolean("isReminder", true)
        store.saveInt(4200, "lastSavedEvent")
        assertEquals("Female", store.getString("gender"))
        assertEquals("08:30 AM", store.getString("fullDate"))
        assertTrue(store.getBoolean("isReminder"))
        // Read straight from the backing SharedPreferences, which shows that saveInt takes the
        // value first and the key second.
        assertEquals(4200, store.preferences.store.sharedPreferences.getInt("lastSavedEvent", 0))
        store.putBoolean("isReminder", false)
        assertFalse(store.readValue("isReminder"))
    }
}
