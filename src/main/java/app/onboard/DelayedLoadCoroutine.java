package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import app.utils.AppUtils;

import C5.y_2;

import f5.a_2;
import f5.w_2;

import app.coroutine.context.d_2;

import l5.i;
import s5.p_2;

/**
 * Schedules StepperActionLambda action 3 to run after 2000 ms, which is 2 s.
 */
public final class DelayedLoadCoroutine extends i implements p_2 {
    public final StepperActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, runs its body at once and returns unit.
        DelayedLoadCoroutine coroutine = (DelayedLoadCoroutine) create((y_2) obj, (d_2) obj2);
        w_2 unit = w_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.e(result);
        // The delay runs on AppUtils.appScope, not the caller's scope.
        AppUtils.launchDelayed(AppUtils.appScope, 2000, new StepperActionLambda(this.activity, 3));
        return w_2.a;
    }

    public DelayedLoadCoroutine(StepperActivity activity, d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        // Only the activity carries over. The scope argument is dropped.
        return new DelayedLoadCoroutine(this.activity, completion);
    }
}
