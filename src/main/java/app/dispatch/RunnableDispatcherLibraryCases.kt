// Library cases of RunnableDispatcher, as the first commit had them: datatransport, Crashlytics, Vungle and other library runnables.
// No app code reaches them; the pom keeps this file out of the build.
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.vungle.ads.C0_2
import com.vungle.ads.d0_2
import component.ComponentFragment
import component.ComponentFragment2
import events.EventDispatcher
import font.TypefaceCallback
import messages.MessageHandler
import platform.PlatformInfo
    /**
     * Builds a kind 23 dispatcher. The argument order is swapped relative to the primary
     * constructor: command becomes target and executor becomes payload.
     */
    constructor(executor: AxisValueFormatter, command: Runnable) : this(23, command, executor)

            0 -> {
                val command = target as Runnable
                val executor = payload as AxisValueFormatter
                // The finally block schedules the executor's next command even when this one
                // throws, so one failing command does not stall the queue. The exception still
                // propagates out of run().
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            1 -> {
                val service = target as JobInfoSchedulerService
                val parameters = payload as JobParameters

                // Passing false reports the job as finished without asking the scheduler to
                // reschedule it.
                service.jobFinished(parameters, false)
            }

            3 -> {
                (target as TypefaceCallback).onFontRetrieved(payload as Typeface)
            }

            7 -> {
                EventDispatcher.dispatch(target as EventDispatcher, payload as HashMap<*, *>)
            }

            8 -> {
                MessageHandler.handle(target as MessageHandler, payload as String)
            }

            9 -> {
                // Generic types are erased, so only the List type is checked here. Element types
                // are not verified at this point.
                @Suppress("UNCHECKED_CAST")
                UserMetadata.b(target as UserMetadata, payload as List<Nothing>)
            }

            10 -> {
                com.vungle.ads.x_2.a(target as com.vungle.ads.x_2, payload as C0_2)
            }

            11 -> {
                com.vungle.ads.A_2.a.b(target as com.vungle.ads.A_2, payload as C0_2)
            }

            12 -> {
                d0_2.b.c(target as d0_2, payload as C0_2)
            }

            13 -> {
                d0_2.d.a(target as ImageView, payload as Bitmap)
            }

            14 -> {
                com.vungle.ads.internal.d_2.a.e(target as com.vungle.ads.internal.d_2, payload as C0_2)
            }

            15 -> {
                com.vungle.ads.internal.q_2.c(target as com.vungle.ads.internal.q_2, payload as C0_2)
            }

            16 -> {
                com.vungle.ads.internal.load.d_2.a.a(target as com.vungle.ads.internal.load.d_2, payload as Throwable)
            }

            17 -> {
                com.vungle.ads.internal.network.h_2.a(target as com.vungle.ads.internal.network.h_2, payload as String)
            }

            18 -> {
                com.vungle.ads.internal.platform.a_2.a(target as com.vungle.ads.internal.platform.a_2, payload as PlatformInfo)
            }

            19 -> {
                com.vungle.ads.internal.ui.d_2.a(target as com.vungle.ads.internal.ui.d_2, payload as WebView)
            }

            20 -> {
                val info = payload as com.vungle.ads.internal.util.a_2
                com.vungle.ads.internal.util.a_2.a(target as Context, info)
            }

            21 -> {
                // The cast checks only that payload is a function. Its parameter types are not
                // verified until the callback runs.
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Any?, Any?) -> Unit
                com.vungle.ads.internal.util.h_2.b(target as String, callback)
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Any?) -> Unit
                com.vungle.ads.internal.util.h_2.a(target as String, callback)
            }

            // Same behaviour as kind 0, including scheduling the next command in finally.
            23 -> {
                val command = target as Runnable
                val executor = payload as AxisValueFormatter
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            24 -> {
                (target as ComponentFragment).applyState(payload as Bundle?)
            }

            else -> {
                // Every kind not listed above lands here, including negatives and values above 24.
                // In all those cases target must be a ComponentFragment2.
                val component = target as ComponentFragment2
                component.restoreState(payload as Bundle?)
                // Metadata is read after restoreState. It is bound and rendered only when
                // non-null, and binding comes before rendering.
                val metadata = component.metadata
                if (metadata != null) {
                    component.bindMetadata(metadata)
                    component.renderMetadata(metadata)
                }
