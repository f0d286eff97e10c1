// Library cases of MultiCallback, as the first commit had them: datatransport event-store and remote config callbacks.
// No app code reaches them; the pom keeps this file out of the build.
import android.database.sqlite.SQLiteDatabase
import app.consent.EventBatch
import encoding.EventPriority
import app.events.Cancellable
import app.events.EventCallback
import app.events.EventDatabase
import app.events.EventListener
import app.events.EventMetadata
import app.events.EventWorker
import app.events.FailureReason
import app.events.RetryPolicy
import app.events.SchedulerCallback
import app.events.StoredEvent
import com.google.android.gms.tasks.Continuation
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.util.Date
import java.util.HashMap
import java.util.HashSet
    /**
     * One class serves several callback interfaces and picks a case by kind; target and payload
     * are cast per case, so a mismatched pair fails with ClassCastException at the cast.
     */
    OnCompleteListener<Any?>, EventListener, EventCallback, SchedulerCallback,
    Continuation<Any?, Any?>,
    override fun apply(t: Any?): Any? {
        // Kind 4 runs the payload SQL and then clears the events that have reached 16 attempts;
        // every other kind loads a batch of events with their metadata.
        when (kind) {
            4 -> {
                val db: SQLiteDatabase = t as SQLiteDatabase
                val ed = target as EventDatabase
                // This statement runs before the count below, so its changes to events are already
                // visible to that count.
                val stmt = db.compileStatement(payload as String)
                stmt.execute()

                // Rows are counted per transport before the delete, so the failures recorded for
                // each transport cover the rows removed at the end.
                val cursor = db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val tn = cursor.getString(1)
                        ed.recordFailure(count.toLong(), FailureReason.MAX_RETRIES_REACHED, tn)
                    }
                } finally {
                    // The cursor is closed in finally, so a throwing recordFailure still releases
                    // it.
                    cursor.close()
                }

                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }

            else -> {
                val db: SQLiteDatabase = t as SQLiteDatabase
                val ed = target as EventDatabase
                val policy: RetryPolicy = ed.policy
                // maxEvents caps the whole batch across all priorities.
                val limit = policy.maxEvents
                val filter = payload as EventBatch

                // Fill the remaining capacity with events of the other priorities
                val events: ArrayList<StoredEvent> = ed.queryEvents(db, filter, limit)
                for (p in EventPriority.values()) {
                    if (p == filter.priority) continue
                    val remain = policy.maxEvents - events.size
                    if (remain <= 0) break
                    val next = ed.queryEvents(db, filter.forPriority(p), remain)
                    events.addAll(next)
                }

                val metaByEventId = HashMap<Long, MutableSet<EventMetadata>>()
                // Joins the batch ids into one IN clause: ids 3, 7 and 9 give event_id IN (3,7,9),
                // since no comma follows the last id.
                val where = StringBuilder("event_id IN (")
                var i = 0
                while (i < events.size) {
                    where.append((events[i].id))
                    if (i < events.size - 1) where.append(',')
                    i++
                }
                where.append(')')
                val c = db.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    where.toString(),
                    null,
                    null,
                    null,
                    null
                )
                try {
                    while (c.moveToNext()) {
                        val eid = c.getLong(0)
                        var set = metaByEventId[eid]
                        if (set == null) {
                            set = HashSet()
                            metaByEventId[eid] = set
                        }
                        set.add(EventMetadata(c.getString(1), c.getString(2)))
                    }
                } finally {
                    c.close()
                }

                // updated is the same list as events, so the replacements below change the list
                // that is returned.
                val updated = events
                var it = updated.listIterator()
                while (it.hasNext()) {
                    val e = it.next()
                    // Events with no metadata rows keep their original object.
                    if (!metaByEventId.containsKey(e.id)) continue
                    val b = e.event.toBuilder()
                    val eid = e.id
                    val set = metaByEventId[eid]
                    for (m in set!!) b.add(m.name, m.value)
                    val snap = b.build()
                    // set replaces the element in place through the iterator, keeping the id and
                    // transport and swapping in only the rebuilt event.
                    it.set(StoredEvent(eid, e.transport, snap))
                }

                return updated
            }
        }
    }

    override fun execute(): Any? {
        // Kind 2 deletes events by id; any other kind records INVALID_PAYLOD failures.
        when (kind) {
            2 -> {
                val worker = target as EventWorker
                val database = worker.database as EventDatabase
                val eventIds = payload as Iterable<Long>
                // An empty id list returns without building or running a statement.
                if (eventIds.iterator().hasNext()) {
                    database.database()
                        .compileStatement("DELETE FROM events WHERE _id in " + EventDatabase.joinIds(eventIds))
                        .execute()
                }
                return null
            }

            else -> {
                val worker = target as EventWorker
                val map = payload as HashMap<String, Int>
                // Each entry's Int value goes in as the first argument and its key as the third,
                // the same slots that kind 4 fills with a row count and a transport name.
                for (entry in map.entries) {
                    val id = entry.value.toLong()
                    val event = entry.key
                    (worker.healthDatabase as EventDatabase).recordFailure(
                        id,
                        FailureReason.INVALID_PAYLOD,
                        event
                    )
                }
                return null
            }
        }
    }

    override fun onCancel() {
        // The target is cancelled first, and the payload runnable runs only after cancel returns.
        val c = target as Cancellable
        c.cancel()
        val r = payload as Runnable
        r.run()
    }


    override fun then(task: Task<Any?>): Any? {
        // Kinds 7 and 8 pass the payload, cast to Date or HashMap, with the finished task to
        // ConfigFetchHandler; every other kind goes to ConfigRealtimeHttpClient with a Task
        // payload. Whatever these calls return becomes this continuation's result.
        return when (kind) {
            7 -> {
                ConfigFetchHandler.c(target as ConfigFetchHandler, payload as Date?, task)
            }

            8 -> {
                ConfigFetchHandler.d(target as ConfigFetchHandler, payload as HashMap<String, Any?>?, task)
            }

            else -> {
                ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, payload as Task<*>?, task)
            }
        }
    }
