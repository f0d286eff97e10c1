/*
 * Acts as three things: a Drawable resource source, a factory for data loaders chosen by kind, and
 * a factory for SQLite open helpers that keep the database in the no-backup directory.
 * loadDrawable ignores the given Resources and resolves the ID through DrawableLookup, passing
 * this loader's context twice.
 */
package app.resource

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.dispatch.HelperCallback
import app.dispatch.HelperConfiguration
import drawable.DrawableLookup
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.PlatformOpenHelper

class DrawableResourceLoader(val context: Context, val kind: Int) : RefreshAction,
    ResourceSource, OpenHelperFactory {

    override fun getResourceClass(): Class<*> {
        return Drawable::class.java
    }

    override fun loadDrawable(resources: Resources?, resId: Int, theme: Resources.Theme?): Any {
        return DrawableLookup.resolve(context, context, resId, theme)
    }

    override fun release(toRelease: Any) {
        toRelease as Drawable
    }

    override fun build(registry: LoaderRegistry): DataLoader {
        return when (kind) {
            0 -> {
                ContextResourceLoader(context, this)
            }

            1 -> {
                // Kind 1 wraps a loader that the registry builds from Integer to
                // AssetFileDescriptor. Kind 0 passes this object as its own source, and any other
                // kind gets a KindedResourceLoader with 2.
                ContextResourceLoader(context, registry.build(Integer::class.java, AssetFileDescriptor::class.java))
            }

            else -> {
                KindedResourceLoader(context, 2)
            }
        }
    }

    override fun createNoBackupHelper(configuration: HelperConfiguration): OpenHelper {
        val callback = configuration.callback as HelperCallback
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // Null and empty names have both been rejected by this point. The configuration is rebuilt
        // with this loader's context and the no-backup flag forced to true, so the incoming
        // configuration's context is never used.
        val noBackupConfiguration = HelperConfiguration(context, name, callback, true)
        val helperContext = noBackupConfiguration.context as Context
        val useNoBackupDirectory = noBackupConfiguration.useNoBackupDirectory
        val helperName = noBackupConfiguration.name as String?
        val helperCallback = noBackupConfiguration.callback as HelperCallback
        return PlatformOpenHelper(helperContext, helperName, helperCallback, useNoBackupDirectory)
    }
}
