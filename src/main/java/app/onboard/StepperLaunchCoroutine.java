package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import C5.A_2;
import C5.y_2;

import f5.a_2;
import f5.w_2;

import app.coroutine.context.d_2;

import l5.i;
import s5.p_2;

/**
 * Launches two collector jobs as children of the receiving scope. Both get the same premium flag.
 */
public final class StepperLaunchCoroutine extends i implements p_2 {
    public final StepperActivity activity;
    public Object scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StepperLaunchCoroutine coroutine = (StepperLaunchCoroutine) create((y_2) obj, (d_2) obj2);
        w_2 unit = w_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.e(result);
        y_2 scope = (y_2) this.scope;
        int defaultValue = StepperActivity.DEFAULT_VALUE;
        StepperActivity currentActivity = activity;
        // premium is read once, so the jobs keep the launch-time value and do not see later
        // changes.
        boolean premium = currentActivity.getStepperViewModel().preferences.getBoolean("premium");
        A_2.m(scope, null, new StepperFlowCollectJob(currentActivity, premium, null), 3);
        A_2.m(scope, null, new StepperSecondaryFlowCollectJob(currentActivity, premium, null), 3);
        return w_2.a;
    }

    public StepperLaunchCoroutine(StepperActivity activity, d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        StepperLaunchCoroutine coroutine = new StepperLaunchCoroutine(activity, completion);
        // The scope is kept here because invokeSuspend launches both jobs in it.
        coroutine.scope = obj;
        return coroutine;
    }
}
