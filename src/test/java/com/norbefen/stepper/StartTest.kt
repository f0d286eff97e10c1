/*
 * Starts the app from the manifest's launcher intent and follows each activity it starts until the
 * chain comes to rest. start opens the first activity and then loops: it sleeps, runs the main
 * looper and, whenever the current activity has started another, opens that one with its intent.
 * The final screen's visible texts are printed, its decor view is drawn with native graphics to a
 * PNG under target, and the activity is returned for the test to check its class. The two tests
 * differ only in the "Splash" flag in shared preferences.
 */
package com.norbefen.stepper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbefen.stepper.ui.activity.home.HomeActivity
import com.norbefen.stepper.ui.activity.language.LanguageActivity
import com.norbefen.stepper.ui.activity.onboard.StepperActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start, as a phone starts the app: the launcher activity from the manifest, the main looper let run so
 * the splash routes on, then the screen it lands on, printed with its visible text and drawn to a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun firstStartLandsOnTheLanguageChoice() {
        assertEquals(LanguageActivity::class.java, start("first").javaClass)
    }

    @Test
    fun laterStartLandsOnHome() {
        // commit writes synchronously, so the flag is stored before the launcher activity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("stepper_prefs", 0).edit().putBoolean("Splash", true).commit()
        assertEquals(HomeActivity::class.java, start("returning").javaClass)
    }

    private fun start(name: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher entry, started as a home screen would start it. If there is
        // none, the !! fails at once.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = open(intent)
        // The splash waits up to 10 s (on a background dispatcher, so in real time) before it routes on.
        var waited = 0
        // Every screen gets at least 6 passes of 500 ms, about 3 s. While on StepperActivity the
        // loop runs up to 40 passes, 20 s, past the splash's 10 s wait. Each new activity resets
        // waited, so splash → language starts the count again.
        while (waited < 6 || activity is StepperActivity && waited < 40) {
            Thread.sleep(500)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            waited++
            val next = shadowOf(activity).nextStartedActivity ?: continue
            activity = open(next)
            waited = 0
        }
        val root = activity.window.decorView
        println("== start ($name) lands on ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        // createBitmap throws on a zero width or height, so an unmeasured view still yields a 1 ×
        // 1 bitmap.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target").mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        FileOutputStream("target/start-$name.png").use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return activity
    }

    /**
     * The class named in the intent is loaded by reflection and built with that same intent, so
     * its extras reach the new activity as a real launch would deliver them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Walks the view tree depth first. Hidden views and their subtrees are skipped, Buttons and
     * EditTexts count as TextViews, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
