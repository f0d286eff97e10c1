package com.norbefen.stepper.core.receiver;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import dispatchers.DispatcherHolder;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import holders.ExtrasHolder;

import app.reminder.ReminderNotificationCoroutine;

import prefs.PrefsStore;

import scheduling.SchedulerDispatcher;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public final class ReminderAlarm extends BroadcastReceiver {

    public final long[] mVP = {500L};

    @Inject
    public ExtrasHolder notifier;

    @Inject
    public PrefsStore prefsStore;

    // Notification
    public int notificationId;
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context means nothing is done.
        if (context != null) {
            System.out.println("alarm ReminerAlaram at ");
            SchedulerDispatcher scheduler = DispatcherProvider.scheduler;
            // The work runs in a coroutine on DispatcherHolder.dispatcher. The receiver passes
            // itself so that coroutine can reach its fields.
            CoroutineLauncher.launch(CoroutineLauncher.createScope(DispatcherHolder.dispatcher), null, new ReminderNotificationCoroutine(this, context, null), 3);
        }
    }
}
