/*
 * Coroutine body that reads the user's premium flag once and starts two child coroutines in the
 * given scope, one for the language ad and one for the onboarding ad. create stores the scope on a
 * new instance, and invoke then runs the body directly, so the scope is set before the body reads
 * it. The two children run independently and the body returns without waiting for them.
 */
package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StepperLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepperActivity activity;
    public Object scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body always runs on the instance returned by create, never on this one, so the scope
        // field it reads has been filled in.
        StepperLaunchCoroutine coroutine = (StepperLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The scope passed to invoke becomes the parent for both launches, so cancelling it
        // cancels both ad jobs.
        CoroutineScope scope = (CoroutineScope) this.scope;
        int defaultValue = StepperActivity.DEFAULT_VALUE;
        StepperActivity currentActivity = activity;
        // The flag is read once here and the same value goes to both jobs, so both use one premium
        // state even if the stored preference changes while they run.
        boolean premium = currentActivity.getStepperViewModel().getPreferenceUseCase().getBoolean("premium");
        // Both launches use the scope's own context and start at once; neither waits for the
        // other.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LanguageAdCollectJob(currentActivity, premium).run(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new OnboardAdCollectJob(currentActivity, premium).run(c));
        return Unit.INSTANCE;
    }

    public StepperLaunchCoroutine(StepperActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        StepperLaunchCoroutine coroutine = new StepperLaunchCoroutine(activity, completion);
        // Stores the scope before the body runs; invokeSuspend depends on this ordering.
        coroutine.scope = obj;
        return coroutine;
    }
}
