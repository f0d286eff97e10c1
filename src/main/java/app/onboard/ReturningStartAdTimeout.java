/*
 * A suspend lambda of arity 2 that hands StepperActionLambda with action 5 to
 * AppUtils.launchDelayed with a 10000 ms wait. Each invoke makes a new instance through create and
 * runs invokeSuspend on it directly. Because that body never suspends, invoke returns Unit at
 * once, and the action fires later from the launched work with the activity it was built with.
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
 * Schedules StepperActionLambda action 5 to run after 10000 ms, which is 10 s.
 */
public final class ReturningStartAdTimeout extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepperActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, runs its body at once and returns unit.
        ReturningStartAdTimeout coroutine = (ReturningStartAdTimeout) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, and nothing is queued.
        ResultKt.throwOnFailure(result);
        // The delay runs on AppUtils.appScope, not the caller's scope.
        AppUtils.launchDelayed(AppUtils.appScope, 10000L, new StepperActionLambda(this.activity, 5));
        return Unit.INSTANCE;
    }

    public ReturningStartAdTimeout(StepperActivity activity, Continuation completion) {
        // Arity 2 stands for scope and continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only the activity carries over. The scope argument is dropped.
        return new ReturningStartAdTimeout(this.activity, completion);
    }
}
