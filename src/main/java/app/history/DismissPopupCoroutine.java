/*
 * Coroutine body that stops the stepper service and closes a HomeFragment's popup. invoke builds a
 * fresh instance through create, carrying the same host and activity, and runs invokeSuspend
 * directly with Unit.
 */
package app.history;

import android.app.Activity;
import android.widget.PopupWindow;

import kotlin.coroutines.Continuation;
import app.utils.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tasks.DismissRunnable;

public final class DismissPopupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment host;
    public final Activity activity;

    public DismissPopupCoroutine(HomeFragment host, Activity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Activity activity = this.activity;
        return new DismissPopupCoroutine(this.host, activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DismissPopupCoroutine dismiss = (DismissPopupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dismiss.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so nothing below runs after an error.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        AppUtils.stopStepperService(activity);
        // The runnable is queued with a delay of 100 rather than run now, so the popup dismissal
        // below does not wait for it.
        AppUtils.runOnMainDelayed(new DismissRunnable(activity, 1), 100L);
        PopupWindow popupWindow = this.host.getPopupWindow();
        // A null popup is skipped, so the service is still stopped when there is none.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        return Unit.INSTANCE;
    }
}
