/*
 * Runs one of six behaviours chosen by kindId, using data1 and data2 as the objects that branch
 * casts them to. Branch 0 removes a runnable from a handler, and branch 1 calls c() on a segment
 * while holding a lock. Branch 2 reports a throwable, closes a channel and drains what remains in
 * it. Branches 3 and 4 update or resolve navigation state. The last branch completes a future,
 * either from a throwable or from a finished job's state. Each branch first casts p1, so a wrong
 * argument type fails with ClassCastException before any other work is done.
 */
package app.support.async

import B0.k_2
import C5.D_2
import C5.T_2
import C5.t0_2
import E5.h_2
import E5.p_2
import W5.g_2
import a0.o_2
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import q0.A_2
import q0.C_2
import q0.F_2
import q0.G_2
import q0.Q_2
import q0.y_2

/**
 * kindId values 0 to 4 select their own branches, and every other value falls through to the
 * future-completing branch. data1 and data2 must have the types that the selected branch expects.
 */
class MultiCaseFunction(private val kindId: Int, private val data1: Any?, private val data2: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
	 override fun invoke(p1: Any?): Any? {
	     return when(kindId) {
	         0 -> {
	             p1 as Throwable
	             val handler = data1 as D5.d_2
	             val runnable = data2 as A3.b_2

	             // The throwable is only type-checked here; this branch calls removeCallbacks with
	             // the runnable on the handler's c field.
	             handler.c.removeCallbacks(runnable)
	             Unit
	         }
	         1 -> {
	             p1 as IOException
	             val lock = data1 as g_2
	             val channelSegment = data2 as k_2
	             // c() runs only while this thread holds the monitor of lock, so it cannot overlap
	             // other code synchronized on the same object.
	             synchronized(lock) {
	                 channelSegment.c()
	             }
	             Unit
	         }
	         2 -> {
	             p1 as Throwable
	             val result: p_2 = data1 as p_2
	             val rendezvousSend = data2 as W0.g_2

	             // The result callback sees the throwable before g(false, p1) is called on the
	             // channel.
	             result.invoke(p1)
	             val segment = rendezvousSend.c as E5.b_2
	             segment.g(false, p1)
	             var ret: Any?
	             // Hand every element still in the channel to the undelivered-element handler
	             do {
	                 // Both counters are read again on every pass, so each element handed out
	                 // below is taken from fresh state.
	                 val channel = rendezvousSend.c as E5.b_2
	                 val s = E5.b_2.c.get(channel)
	                 val f = E5.b_2.b.get(channel)
	                 if (channel.r(f, true)) {
	                     ret = E5.g_2(channel.m())
	                 } else {
	                     ret = E5.i.b
	                     // s is compared only against the masked bits of f, and the cursor loop
	                     // runs only when s is below that masked value.
	                     if (s < (f and 0xfffffffffffffffL)) {
	                         val h = E5.d_2.k
	                         var t: E5.j_2<*> = E5.b_2.g.get(channel) as E5.j_2<*>
	                         loop@ while (true) {
	                             if (channel.r(E5.b_2.b.get(channel), true)) {
	                                 ret = E5.g_2(channel.m())
	                                 break@loop
	                             }
	                             // getAndIncrement claims one cursor value, which the division
	                             // splits into a segment id and a slot index. For example, with a
	                             // divisor of 4, cursor 9 gives id 2 and index 1.
	                             val i_cursor = E5.b_2.c.getAndIncrement(channel)
	                             val j_cursor = E5.d_2.b
	                             val id = i_cursor / j_cursor
	                             val i_index = (i_cursor % j_cursor).toInt()
	                             var i = t
	                             var it = i
	                             // When the cached segment is not the one with this id, it is
	                             // looked up through l(). A null result restarts the loop with a
	                             // new cursor.
	                             if (it.c != id) {
	                                 it = channel.l(id, i) ?: continue@loop
	                             }
	                             t = it
	                             val foo = channel.A(it, i_index, i_cursor, h)
	                             // For the m marker, the callback receives the segment and slot,
	                             // then C() and h() run, and the loop stops with ret still holding
	                             // E5.i.b.
	                             if (foo === E5.d_2.m) {
	                                 val callback = h as? t0_2
	                                 callback?.a(it, i_index)
	                                 channel.C(i_cursor)
	                                 t.h()
	                                 break@loop
	                             }
	                             // For the o marker, the cursor is retried, and t.a() is called
	                             // first only when the cursor is below p().
	                             if (foo === E5.d_2.o) {
	                                 if (i_cursor < channel.p()) t.a()
	                                 continue@loop
	                             }
	                             if (foo === E5.d_2.n) error("unexpected")
	                             t.a()
	                             ret = foo
	                             break@loop
	                         }
	                     }
	                 }
	                 // An h_2 result becomes null and ends the drain. Any other value is passed to
	                 // o_2.a together with the throwable.
	                 val ret_mapped = if (ret is h_2) null else ret

	                 ret = ret_mapped
	                 if (ret == null) break
	                 o_2.a.invoke(ret, p1)
	             } while (true)
	             Unit
	         }
	         3 -> {
	             val targetState = p1 as G_2
	             val bundle = data1 as y_2

	             // The four counters are reset before any check, so this happens even when bundle
	             // is not an A_2.
	             targetState.a.apply {
	                 f = 0
	                 g = 0
	                 h = -1
	                 i = -1
	             }
	             if (bundle is A_2) {
	                 val navGraph = data2 as C_2
	                 var found = false
	                 // The branch searches the sequence for the id returned by navGraph.f(). If
	                 // the id is absent, d is set from navGraph.h() and the e flag is raised.
	                 for (item in z5.i.Z(bundle, q0.b_2.j)) {
	                     if (item == navGraph.f()?.b) {
	                         found = true
	                         break
	                     }
	                 }
	                 if (!found) {
	                     targetState.d = d6.l_2.e0(navGraph.h()).h
	                     targetState.e = true
	                 }
	             }
	             Unit
	         }
	         // The result is null when the destination has no parent or when c() finds no entry.
	         // It is the destination itself when c() returns its own parent, and otherwise it is a
	         // new value built from the host's fields.
	         4 -> {
	             var ret: q0.j_2? = null
	             val destination = p1 as q0.j_2
	             val parent = destination.b
	             if (parent != null) {
	                 val args = destination.b()
	                 val pop = data2 as F_2
	                 val navigate = data1 as Q_2
	                 val parentEntry = navigate.c(parent, args, pop)
	                 if (parentEntry != null) {
	                     if (parentEntry == destination.b) {
	                         ret = destination
	                     } else {
	                         val navigatorBackStack = navigate.b()
	                         val parentBackStackEntry = parentEntry.b(destination.b())
	                         val host = navigatorBackStack.h
	                         ret = com.bumptech.glide.c_2.l(host.a, parentEntry, parentBackStackEntry, host.i(), host.o)
	                     }
	                 }
	             }
	             ret
	         }
	         else -> {
	             p1 as Throwable?
	             val future = data1 as androidx.concurrent.futures.j_2

	             // d is set first. The future's fields are cleared only when the cancel or
	             // setException call returns true.
	             if (p1 != null) {
	                 when (p1) {
	                     is CancellationException -> {
	                         future.d = true
	                         future.b?.also { fut ->
	                             if (fut.b.cancel(true)) {
	                                 future.a = null
	                                 future.b = null
	                                 future.c = null
	                             }
	                         }
	                     }
	                     else -> {
	                         future.d = true
	                         future.b?.also { fut ->
	                             if (fut.b.setException(p1)) {
	                                 future.a = null
	                                 future.b = null
	                                 future.c = null
	                             }
	                         }
	                     }
	                 }
	             } else {
	                 val job = data2 as D_2
	                 val state = job.C()
	                 // A T_2 state means the job is still running. A p_2 state rethrows its stored
	                 // exception, and any other state is unwrapped through s() and set as the
	                 // future's result.
	                 when (state) {
	                     is T_2 -> {
	                         throw IllegalStateException("This job has not completed yet")
	                     }
	                     is C5.p_2 -> {
	                         throw state.a
	                     }
	                     else -> {
	                         val result = C5.A_2.s(state)
	                         future.d = true
	                         future.b?.also { fut ->
	                             if (fut.b.set(result)) {
	                                 future.a = null
	                                 future.b = null
	                                 future.c = null
	                             }
	                         }
	                     }
	                 }
	             }
	             Unit
	         }
	     }
	 }

}
