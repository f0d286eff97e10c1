/*
 * Coroutine body for the stepper activity that resumes its banner ad view, if there is one, and
 * routes to the next screen when the banner has not loaded. invoke builds a fresh instance through
 * create and runs the body directly, so the body runs to completion in one step.
 */
package app.onboard;

import com.google.android.gms.ads.BaseAdView;
import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

public final class ResumeAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepperActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend never suspends, so its result is discarded and Unit is returned directly.
        ResumeAdCoroutine coroutine = (ResumeAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any activity state is
        // touched.
        ResultKt.throwOnFailure(result);
        StepperActivity currentActivity = this.activity;
        BaseAdView view = currentActivity.bannerAdView;
        if (view != null) {
            view.resume();
        }
        // This check runs after the resume above, so routing happens whether or not a banner view
        // exists.
        if (!currentActivity.bannerLoaded) {
            currentActivity.routeToNextScreen();
        }
        return Unit.INSTANCE;
    }

    public ResumeAdCoroutine(StepperActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each start gets its own instance bound to the same activity.
        return new ResumeAdCoroutine(this.activity, completion);
    }
}
