// Library cases of CallbackDispatcher, as the first commit had them: Crashlytics, datatransport event-store and remote config internals.
// No app code reaches them; the pom keeps this file out of the build.
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.w0_2


import cct.CctBackend
import cct.HttpResponse
import cctmodel.LogBatch
import cctmodel.LogResponse

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import common.ContentBuilderApi31
import common.RecordBuilder
import contentview.ContentBuilder
import contentview.ContentBuilderCompat
import contentview.ViewContent
import contexts.TransportTarget
import cursors.CursorHandler
import eventstore.EventDatabase
import eventstore.EventStorage
import eventstore.MetricsStore
import guard.GuardedWork
import input.ContentInfoWrapper
import inputimpl.ContentInfoImpl
import metrics.MetricsBuilder
import metricsmodel.DropReason
import metricsmodel.MetricsReport
import notify.NotificationChecks
import priorities.PriorityCodes
import scheduling.StartupScheduler
import scheduling.UploadRunner
import signal.CancelListener
import transport.PayloadTransformer
import util.Logs

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
    GuardedWork,
    CancelListener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    PayloadTransformer,
    override fun apply(p0: Any?): Any {
        return EventGDTLogger.a(target as EventGDTLogger, p0 as SessionEvent)
    }

    /**
     * kind picks the database job: 2 clears dropped-event counts, 3 reads them into a report, 4
     * purges expired events, and any other value reschedules every context that still has events.
     */
    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val s = (target as UploadRunner).eventStore as EventDatabase
                val db = s.database()
                // The delete and the timestamp update commit together. If either throws,
                // endTransaction runs without setTransactionSuccessful and both roll back.
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock reading is concatenated into the SQL as a number, so
                    // last_metrics_upload_ms records the moment the counters were cleared.
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + s.clock.time(),
                    ).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }

            3 -> {
                val s = (target as MetricsStore) as EventDatabase
                val builder = MetricsBuilder()
                // The builder starts empty and is handed with droppedBySource to CursorHandler
                // (code 3). The report it returns is what this branch yields.
                builder.timeWindow = null
                builder.sourceEntries = ArrayList()
                builder.globalEntry = null
                builder.namespace = ""
                val droppedBySource = HashMap<Any?, Any?>()
                val db = s.database()
                db.beginTransaction()
                val report: MetricsReport
                // report is only assigned inside try. If the query throws, the transaction rolls
                // back and the exception propagates.
                try {
                    report = EventDatabase.tryWithCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>(),
                        ),
                        CursorHandler(s, droppedBySource, builder, 3),
                    ) as MetricsReport
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return report
            }

            4 -> {
                val s = (target as EventStorage) as EventDatabase
                // Cutoff example: a clock of 1,000,000 with maxEventAgeMs 600,000 gives 400,000,
                // and events stamped before that are expired.
                val expiryTimestampMs = s.clock.time() - s.config.maxEventAgeMs
                val db = s.database()
                db.beginTransaction()
                try {
                    // The same args feed both the count query and the delete, so inside one
                    // transaction the rows counted are the rows deleted.
                    val args = arrayOf(expiryTimestampMs.toString())
                    val cursor = db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args,
                    )
                    try {
                        // Record each transport's expired events as dropped for being too old.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            s.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    val deleted = db.delete(
                        "events",
                        "timestamp_ms < ?",
                        args,
                    )
                    db.setTransactionSuccessful()
                    // Returns the number of deleted rows. finally still runs after the return,
                    // ending a transaction already marked successful.
                    return deleted
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                val s = target as StartupScheduler
                val eventStore = s.store as EventDatabase
                val db = eventStore.database()
                db.beginTransaction()
                val contexts: ArrayList<TransportTarget>
                try {
                    // distinct yields one row per context however many events it has. Contexts
                    // with no events are left out by the join.
                    val cursor = db.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>(),
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = TransportTarget.builder()
                            builder.setBackendName(cursor.getString(1))
                            builder.option = PriorityCodes.fromInt(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Extras are stored as Base64 text, and a null column stays null. Flag
                            // 0 is Base64.DEFAULT.
                            builder.payload = if ((extras == null)) null else Base64.decode(
                                extras,
                                0,
                            )
                            contexts.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }

                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Scheduling starts only after endTransaction, so the scheduler is never called
                // while the transaction is open.
                for (context in contexts) {
                    s.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * kind 8 goes to the native-component proxy; every other kind goes to the remote-config proxy.
     */
    override fun handle(p0: Provider<Any?>) {
        when (kind) {
            8 -> {
                CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, p0)
            }

            else -> {
                RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, p0)
            }
        }
    }

    override fun onCancel() {
        (target as w0_2).a()
    }

    /**
     * AppSetIdInfo.

            else -> {
                com.vungle.ads.internal.platform.a_2.b(
                    target as com.vungle.ads.internal.platform.a_2,
                    result as AppSetIdInfo,
                )
            }
        }
    }

    /**
     * The cast only widens the returned task to Task<Any?> to match SuccessContinuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(fetchedConfig: Any?): Task<Any?> {
        return ConfigFetchHandler.b(
            target as ConfigFetchHandler.FetchResponse,
            fetchedConfig as ConfigContainer,
        ) as Task<Any?>
    }

    /**
     * Each kind expects a specific target type, so a mismatched kind throws ClassCastException.
     */
    override fun then(p0: Task<Any?>): Any? {
        return when (kind) {
            10 -> {
                SessionReportingCoordinator.b(target as SessionReportingCoordinator, p0)
            }

            11 -> {
                Utils.a(target as CountDownLatch, p0)
            }

            12 -> {
                CrashlyticsWorker.d(target as Runnable, p0)
            }

            13 -> {
                CrashlyticsWorker.e(target as SuccessContinuation<*, *>, p0)
            }

            else -> {

                FirebaseRemoteConfig.e(target as Task<*>, p0)
            }
        }
    }

    /**
     * POSTs the LogBatch as gzip-compressed JSON to request.location. A redirect returns its
     * Location, a 200 returns the server's wait time, and any other status returns with nothing
     * read.
     */
    fun sendRequest(request: RecordBuilder): HttpResponse {
        val config = target as CctBackend

        val loggable = Log.isLoggable(Logs.tag("CctTransportBackend"), 4)

        val url: URL = request.location as URL
        if (loggable) {
            String.format("Making request to: %s", url)
        }


        val conn = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 s; the read timeout comes from the backend.
        conn.connectTimeout = 30000
        conn.readTimeout = config.readTimeout
        conn.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is handed back to the caller with the
        // new URL.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // Must match the GZIPOutputStream wrapping below.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")


        // The API key header is sent only when the request carries one.
        val apiKey = request.option as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // ConnectException and UnknownHostException subclass IOException, so they must be caught
        // first. They map to 500, while encoding and other I/O failures map to 400.
        try {
            // The nested use blocks close the gzip stream before the connection stream, and
            // closing it writes the gzip trailer.
            conn.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream)
                    .use { gzipOutputStream ->
                        config.dataEncoder.encode(
                            request.payload as LogBatch,
                            BufferedWriter(
                                OutputStreamWriter(
                                    gzipOutputStream,
                                ),
                            ),
                        )
                    }
            }
        } catch (e: ConnectException) {

            Logs.tag("CctTransportBackend")


            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {

            Logs.tag("CctTransportBackend")
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {

            Logs.tag("CctTransportBackend")
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {

            Logs.tag("CctTransportBackend")
            return HttpResponse(400, null, 0L)
        }

        // Reading responseCode blocks until the status line arrives.
        val responseCode = conn.responseCode

        if (Log.isLoggable(Logs.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode)
        }

        Logs.debug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        Logs.debug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))


        // 307 has no named constant in HttpURLConnection.
        if (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
            responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
            responseCode == 307
        ) {
            val location = conn.getHeaderField("Location")

            val redirect = URL(location)

            return HttpResponse(responseCode, redirect, 0L)
        }

        if (responseCode != HttpURLConnection.HTTP_OK) {
            return HttpResponse(responseCode, null, 0L)
        }


        return conn.inputStream.use { inputStream ->
            val inputStream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            BufferedReader(
                InputStreamReader(
                    inputStream,
                ),
            ).use { reader ->
                val response = LogResponse.fromJson(reader)

                // nextRequestWaitMillis from the response body is passed back to the caller.
                HttpResponse(responseCode, null, response.nextRequestWaitMillis)
            }
        }
    }

    /**
     * Inserts keyboard-supplied content into the AppCompatEditText target. Returns true only when
     * performReceive returns null, meaning the whole payload was consumed.
     */
    fun commitContent(
        l: ContentInfoWrapper,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val SDK_INT = Build.VERSION.SDK_INT

        val EXTRA_INPUT_CONTENT_INFO =
            "androidx.core.view.extra.INPUT_CONTENT_INFO"

        val FLAG_GRANT_READ_URI_PERMISSION = 0x00000001
        val inputContentInfo = l.impl as ContentInfoImpl
        var extras = opts

        // On API 25+ with the read-grant flag set, permission is requested first. If that throws,
        // nothing is inserted and false is returned.
        if (SDK_INT >= 25 && flags and FLAG_GRANT_READ_URI_PERMISSION != 0) {

            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {

                return false
            }
            val parcelable = inputContentInfo.unwrap() as Parcelable
            // Copies the bundle so the caller's opts is never modified.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable(EXTRA_INPUT_CONTENT_INFO, parcelable)
        }
        val supported: Boolean

        val clip = ClipData(
            inputContentInfo.getDescription(),
            ClipData.Item(inputContentInfo.contentUri()),
        )

        // API 31+ uses the platform builder and older versions use the compat one. Both get the
        // same clip, source, link URI and extras.
        val builder: ContentBuilder =
            if (SDK_INT >= 31) {
                ContentBuilderApi31(clip, 2)
            } else {
                val compat = ContentBuilderCompat()
                compat.clip = clip
                compat.source = 2
                compat
            }
        builder.setLinkUri(inputContentInfo.linkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        val result = ViewContent.performReceive(target as AppCompatEditText, payload)
        supported = result == null

        return supported
    }

