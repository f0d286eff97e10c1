// Library cases of DispatchRunnable, as the first commit had them: Vungle, Material, Firebase installations, emoji, WorkManager and other library runnables, and cases 0 and 3 (the orphan distance version's wiring).
// No app code reaches them; the pom keeps this file out of the build.
import adsupport.AdTask
import android.os.Build
import android.os.Trace
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.l0_2
import androidx.lifecycle.J_2
import androidx.lifecycle.Lifecycle
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import com.mbridge.msdk.reward.player.MBRewardVideoActivity
import com.norbefen.stepper.databinding.ActivityDistanceBinding
import com.norbefen.stepper.ui.activity.achievement.DistanceActivity
import com.vungle.ads.internal.ui.VungleActivity
import compat.ContextHelper
import emoji.EmojiMetadata
import emojiload.EmojiFontLoader
import endicons.ClearIconDelegate
import endicons.DropdownIconDelegate
import execution.WorkExecutor
import fragments.MainFragment
import insets.DecorController
import listeners.ListenerTask
import loaders.RetryingLoader
import mapping.FileMapper
import refresh.Refresher
import runnables.RetryRunnable
import scheduling.ScheduledWork
import screen.DrawnExecutor
import screen.DrawnReporter
import screen.ScreenActivity
import sheets.SettleTracker
import streams.StreamCloser
import systembars.BarsController
import systembars.BarsControllerApi26
import typeface.TypefaceHelper
import widgets.WidgetUpdater
import work.WorkItem
import java.io.ByteArrayInputStream
import java.util.ArrayList
            /**
             * Kind 0 starts the distance load, then wires the ten click targets. The cast throws
             * if the target is not a DistanceActivity.
             */
            0 -> {
                val activity = target as DistanceActivity
                // The load runs on the activity's own dispatcher within its lifecycle scope, so
                // closing the screen cancels it.
                activity.lifecycleScope.launch(activity.dispatcher, block = DistanceLoadTask(activity, null))
                // binding is cast to the distance layout's binding so that its views can be
                // reached by name.
                val binding = activity.binding as ActivityDistanceBinding
                // Each view gets its own DistanceClickAction code. The back button through su take
                // 4 to 8, tu takes 9, and we through sa wrap round to 0 to 3, so all ten codes are
                // distinct.
                setClickAction(binding.backButton, DistanceClickAction(activity, 4))
                setClickAction(binding.img, DistanceClickAction(activity, 5))
                setClickAction(binding.mo, DistanceClickAction(activity, 6))
                setClickAction(binding.ranking, DistanceClickAction(activity, 7))
                setClickAction(binding.su, DistanceClickAction(activity, 8))
                setClickAction(binding.tu, DistanceClickAction(activity, 9))
                setClickAction(binding.we, DistanceClickAction(activity, 0))
                setClickAction(binding.th, DistanceClickAction(activity, 1))
                setClickAction(binding.fr, DistanceClickAction(activity, 2))
                setClickAction(binding.sa, DistanceClickAction(activity, 3))
            }
            2 -> {
                // target must be a ScheduledWork whose executor is a WorkExecutor; otherwise one
                // of the two casts fails.
                val work = target as ScheduledWork
                // The listener task runs on the work's own executor, not on the thread running
                // this.
                val task = ListenerTask(work, 5)
                (work.executor as WorkExecutor).execute(task)
            }
            3 -> {
                // Kind 3 hands a kind-6 FragmentAction to runOnFragment instead of acting on the
                // fragment directly.
                val fragment = target as MainFragment
                runOnFragment(fragment, FragmentAction(fragment, 6))
            }
            /**
             * Kinds 5 through 9 each pass the target, cast to the named type, to a single call. A
             * target of the wrong type throws ClassCastException here.
             */
            5 -> WidgetUpdater.update(target as WidgetUpdater)
            6 -> Refresher.refresh(target as Refresher)
            7 -> (target as CarouselLayoutManager).y0()
            8 -> {
                @Suppress("UNCHECKED_CAST")
                l0_2.a(target as ArrayList<View>, 4)
            }
            9 -> Fragment.c(target as Fragment)
            // ON_PAUSE is sent only when b is 0, and ON_STOP only when a is 0 and c is already
            // set. A stop therefore always follows a pause, from this run or an earlier one.
            10 -> {
                // Worked run: with a and b both 0 and c false, c turns true and the pause goes
                // out, then the stop goes out and d turns true. With a at 0 and b at 1, no pause
                // is sent, and the stop goes out only if an earlier run already set c.
                val owner = target as J_2
                val registry = owner.f
                if (owner.b == 0) {
                    // c is set before the pause is sent, so the stop check just below sees it in
                    // the same run.
                    owner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            11 -> (target as ScreenActivity).invalidateOptionsMenu()
            12 -> {
                val executor = target as DrawnExecutor
                // The pending runnable runs at most once, because the field is cleared after it
                // returns. If it throws, the field keeps it.
                val pending = executor.pendingRunnable
                if (pending != null) {
                    pending.run()
                    executor.pendingRunnable = null
                }
            }
            /**
             * Kinds 13 to 20 are again single calls on the cast target.
             */
            13 -> DrawnReporter.notifyDrawn(target as DrawnReporter)
            14 -> (target as com.google.android.material.timepicker.e_2).g()
            15 -> FirebaseInstallations.d(target as FirebaseInstallations)
            16 -> com.vungle.ads.x_2.b(target as com.vungle.ads.x_2)
            17 -> com.vungle.ads.internal.r_2.a(target as AdTask)
            18 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            19 -> StreamCloser.close(target as ByteArrayInputStream)
            20 -> (target as WorkItem).start()
            21 -> {
                val loader = target as EmojiFontLoader
                // A null callback ends the run with nothing loaded and release not called. The
                // callback is checked under the same lock that guards each later read of it.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        // synchronized is inline, so this return leaves the whole invoke, not just
                        // the locked block.
                        return
                    }
                }
                try {
                    // A throw from retrieveFontInfo goes straight to the catch and to onFailed.
                    val font = loader.retrieveFontInfo()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        // The empty locked block only waits until no other holder has the lock.
                        // Result code 2 still fails the check below, so it also ends in onFailed.
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result code becomes an exception here, and the catch below
                    // reports it through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // The two trace sections nest, and each endSection sits in a finally. Both
                        // therefore close even when opening the file or building the metadata
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceHelper.impl.createTypeface(loader.context, arrayOf(font), 0)
                        val buffer = FileMapper.map(loader.context, font.uri)
                        // Both nulls give the same message, so the error does not say which of the
                        // two was missing.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The metadata object is the value of the whole try, so it is ready
                            // before the callback lock is taken.
                            EmojiMetadata(typeface, com.bumptech.glide.e_2.z(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // An exception thrown by onLoaded is caught below, so the callback can then
                    // also receive onFailed.
                    synchronized(loader.lock) {
                        // The callback is read again under the lock. If it was cleared after the
                        // first check, it gets no onLoaded, yet release still runs.
                        loader.callback?.onLoaded(metadata)
                    }
                    // A throw from release here also lands in the catch, which then calls onFailed
                    // and release once more.
                    loader.release()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.release()
                }
            }
            25 -> {
                val tracker = target as SettleTracker
                // The posted flag is cleared first, before settleTo is called below.
                tracker.isPosted = false
                // behavior is cast with a star projection because its view type is not needed
                // here.
                val behavior = tracker.behavior as SideSheetBehavior<*>
                // i may be null. A null helper counts as stopped, so the code goes straight to the
                // h check.
                val dragHelper = behavior.i
                // Settling continues while the drag helper reports more movement. Only once it
                // stops does the h check apply.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(tracker.targetState)
                }
            }
            26 -> (target as ClearIconDelegate).animateIcon(true)
            27 -> {
                val delegate = target as DropdownIconDelegate
                // isPopupShowing is read once, so the update and the stored flag use the same
                // value.
                val popupShowing = delegate.autoCompleteTextView.isPopupShowing
                delegate.updateDropdownState(popupShowing)
                // The state is recorded after the update, so wasPopupShowing matches the state
                // just applied.
                delegate.wasPopupShowing = popupShowing
            }
            28 -> (target as TextInputLayout).d.requestLayout()
            else -> {
                // Every kind without its own branch lands here: 1, 4, 22 to 24, anything above 28
                // and anything below 0. Each of those therefore needs a RetryingLoader target.
                val loader = target as RetryingLoader
                // At most five retries are queued. Attempts 0 to 4 each enqueue one and are then
                // incremented; at 5 nothing more is queued.
                if (loader.attempts < 5) {
                    val retry = RetryRunnable(loader, 27)
                    loader.scheduler.enqueue(retry)
                    // The count rises only after enqueue returns, so an enqueue that throws leaves
                    // attempts as it was.
                    loader.attempts++
                }
            }
