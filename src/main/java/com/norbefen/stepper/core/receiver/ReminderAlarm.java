/*
 * Handles the reminder alarm broadcast. It takes PreviousDayUseCase and PrefsStore from the Hilt
 * application component, then launches ReminderNotificationCoroutine on the main dispatcher and
 * passes it this receiver and the context. The public fields serve as state that this coroutine
 * can reach.
 */
package com.norbefen.stepper.core.receiver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.reminder.PreviousDayUseCase;
import di.AppComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import app.reminder.ReminderNotificationCoroutine;

import prefs.PrefsStore;


import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public final class ReminderAlarm extends BroadcastReceiver {

    public final long[] vibratePattern = {500L};

    @Inject
    public PreviousDayUseCase previousDayData;

    @Inject
    public PrefsStore prefsStore;

    // Notification
    public int notificationId;
    public int yesterdaySteps;

    // Turned on by the reminder screen once notifications may be shown.
    public static boolean enabled;

    /**
     * The flag is static, so every instance of this receiver in the process shares it; it is not
     * held per broadcast.
     */
    public static void enabled(boolean value) {
        enabled = value;
    }
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            System.out.println("alarm ReminerAlaram at ");
            // The cast needs the application to be a GeneratedComponentManager whose component is
            // an AppComponent; otherwise a ClassCastException ends onReceive.
            AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
            previousDayData = component.getPreviousDayData();
            prefsStore = component.getPrefsStore();
            // The work runs in a coroutine on the main dispatcher. The receiver passes
            // itself so that coroutine can reach its fields.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReminderNotificationCoroutine(this, context, null));
        }
    }
}
