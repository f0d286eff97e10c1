/*
 * On a boot-completed broadcast, restarts the step service and schedules a broadcast alarm that
 * reaches CheckEvent fifteen minutes later.
 */
package com.norbefen.stepper.core.receiver;

import kotlin.text.StringsKt;
import app.utils.AppUtils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbefen.stepper.core.appUtills.Constants;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class RebootEvent extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // StringsKt.equals accepts a null action and compares case-sensitively, so a missing
        // Intent or action simply skips the body.
        if (StringsKt.equals(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED", false)) {
            if (context == null) return;

            try {
                AppUtils.startStepperService(context);
                // Re-schedule the alarm after reboot
                PendingIntent alarmIntent = AppUtils.createBroadcastIntent(context, Constants.checkEVent, new Intent(context, CheckEvent.class));
                // 900000 ms = 15 * 60 * 1000, so the check fires fifteen minutes after the boot
                // broadcast is handled.
                long triggerTime = System.currentTimeMillis() + 900000;
                AppUtils.scheduleAlarm(context, triggerTime, alarmIntent);
            } catch (Exception ignored) {
            }
        }


    }
}
