package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.history.FeedbackFragment
import app.history.HomeCallback
import app.history.HomeChartFragment
import app.history.HomeFragment as HistoryHomeFragment
import app.history.InsightsFlowCollector
import app.history.SumStatsCoroutine
import app.utils.AppUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.vungle.ads.C0_2
import com.vungle.ads.d0_2
import component.ComponentFragment
import component.ComponentFragment2
import coroutines.CoroutineLauncher
import databinding.ChartFragmentBinding
import databinding.FragmentSettingBinding
import databinding.SumStatsBinding
import events.EventDispatcher
import font.TypefaceCallback
import messages.MessageHandler
import platform.PlatformInfo
import ui.dialog.HomeFragment
import ui.dialog.NotificationDialogFragment
import ui.dialog.StartedLifecycleCollector

/**
 * Kind selects which call run() makes. Each branch casts target and payload to the types its call
 * needs, so a mismatched pair only fails with ClassCastException when run() executes, not at
 * construction.
 */
class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Builds a kind 23 dispatcher. The argument order is swapped relative to the primary
     * constructor: command becomes target and executor becomes payload.
     */
    constructor(executor: AxisValueFormatter, command: Runnable) : this(23, command, executor)

    override fun run() {
        when (kind) {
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

            2 -> {
                val fragment = target as HomeFragment
                val binding = payload as SumStatsBinding
                // Launched in the fragment's lifecycleScope, so the collector is cancelled when
                // that lifecycle is destroyed.
                CoroutineLauncher.launch(fragment.lifecycleScope, null, StartedLifecycleCollector(fragment, binding, null), 3)
            }

            3 -> {
                (target as TypefaceCallback).onFontRetrieved(payload as Typeface)
            }

            4 -> {
                val activity = target as Activity
                val fragment = payload as HistoryHomeFragment

                // With permission granted, API 29 and above continue normal setup and older
                // versions take the legacy path. Without permission, the prompt depends on the
                // stored time. A missing "isNotification" key reads as 0, so the first check
                // always passes the one-day test.
                if (!AppUtils.hasNotificationPermission(activity)) {
                    // prompt again only once a day has passed since the stored time
                    if (System.currentTimeMillis() - fragment.viewModel.repository.storage.preferences.sharedPreferences.getLong("isNotification", 0L) - 86400000 > 0) {
                        // The dialog is skipped while the child fragment manager's H is set.
                        // Nothing else happens in that case.
                        if (!fragment.childFragmentManager.H) {
                            val onConfirm = HomeCallback(fragment, 4)
                            val onCancel = HomeCallback(fragment, 5)
                            // The callbacks are assigned on NotificationDialogFragment itself, not
                            // on the instance, before show(). Any dialog sees whichever pair was
                            // set last.
                            NotificationDialogFragment.onConfirm = onConfirm
                            NotificationDialogFragment.onCancel = onCancel
                            NotificationDialogFragment().show(fragment.childFragmentManager, "Notification")
                        }
                    }
                    else {
                        fragment.continueSetup()
                    }
                }
                else if (Build.VERSION.SDK_INT >= 29) {
                    fragment.continueSetup()
                }
                else {
                    fragment.continueLegacySetup()
                }
            }

            5 -> {
                val fragment = target as HomeChartFragment
                val binding = payload as ChartFragmentBinding
                // Unlike the collectors in kinds 2 and 6, this one runs in AppUtils.launchContext
                // instead of a null context.
                CoroutineLauncher.launch(fragment.lifecycleScope, AppUtils.launchContext, InsightsFlowCollector(fragment, binding, null), 2)
            }

            6 -> {
                val fragment = target as FeedbackFragment
                val binding = payload as FragmentSettingBinding
                CoroutineLauncher.launch(fragment.lifecycleScope, null, SumStatsCoroutine(fragment, binding, null), 3)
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
            }
        }
    }
}
