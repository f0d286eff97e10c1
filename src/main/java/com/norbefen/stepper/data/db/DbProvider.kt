/*
 * Double-checked locking: a hit on the volatile field skips the lock, and a miss checks again
 * inside synchronized, so concurrent first calls build only one database.
 */
package com.norbefen.stepper.data.db

import android.content.Context
import androidx.room.Room

/** Builds the app's database once per process. */
object DbProvider {
    @Volatile
    private var appDb: AppDb? = null

    @JvmStatic
    fun appDb(context: Context): AppDb = appDb ?: synchronized(this) {
        appDb ?: Room.databaseBuilder(context.applicationContext, AppDb::class.java, "stepper_database").build().also { appDb = it }
    }
}
