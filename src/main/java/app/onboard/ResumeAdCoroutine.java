package app.onboard;

import com.google.android.gms.ads.BaseAdView;
import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import C5.y_2;

import app.coroutine.context.d_2;

import l5.i;
import s5.p_2;

import f5.a_2;
import f5.w_2;

/**
 * Resumes the banner view if one exists. If no banner loaded, moves on to the next screen.
 */
public final class ResumeAdCoroutine extends i implements p_2 {
    public final StepperActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResumeAdCoroutine coroutine = (ResumeAdCoroutine) create((y_2) obj, (d_2) obj2);
        w_2 unit = w_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.e(result);
        StepperActivity currentActivity = this.activity;
        BaseAdView view = currentActivity.bannerAdView;
        // A null bannerAdView skips the resume, but the loaded check still runs.
        if (view != null) {
            view.resume();
        }
        // Routing depends only on bannerLoaded, not on whether a view exists.
        if (!currentActivity.bannerLoaded) {
            currentActivity.routeToNextScreen();
        }
        return w_2.a;
    }

    public ResumeAdCoroutine(StepperActivity activity, d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final d_2 create(Object obj, d_2 completion) {
        // Only the activity carries over. The scope argument is dropped.
        return new ResumeAdCoroutine(this.activity, completion);
    }
}
