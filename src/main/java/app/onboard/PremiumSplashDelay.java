/*
 * A suspend lambda of arity 2 for StepperActivity whose only job is to queue StepperActionLambda
 * with action 2 through AppUtils.launchDelayed. invoke makes a fresh instance via create and calls
 * invokeSuspend on it once. That body never suspends, so invoke's caller gets Unit back straight
 * away while the wait runs in the launched work.
 */
package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import app.utils.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Schedules StepperActionLambda action 2 to run after 2000 ms, which is 2 s.
 */
public final class PremiumSplashDelay extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepperActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, runs its body at once and returns unit.
        PremiumSplashDelay coroutine = (PremiumSplashDelay) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown, and in that case no action is queued.
        ResultKt.throwOnFailure(result);
        // The delay runs on AppUtils.appScope, not the caller's scope.
        AppUtils.launchDelayed(AppUtils.appScope, 2000L, new StepperActionLambda(this.activity, 2));
        return Unit.INSTANCE;
    }

    public PremiumSplashDelay(StepperActivity activity, Continuation completion) {
        // The 2 is the lambda's arity, matching invoke's two parameters.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only the activity carries over. The scope argument is dropped.
        return new PremiumSplashDelay(this.activity, completion);
    }
}
