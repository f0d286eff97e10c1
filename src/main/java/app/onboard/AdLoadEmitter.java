package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import app.ads2.NativeAds;

import F5.e_2;

import f5.w_2;

import app.coroutine.context.d_2;

/**
 * Mode 0 loads the "language" native ad with both a load and a failure callback. Any other mode
 * loads the "onBoard" ad with only a load callback.
 */
public final class AdLoadEmitter implements e_2 {
    public final boolean isPremium;
    public final StepperActivity activity;
    public final int mode;

    @Override
    public final Object emit(Object value, d_2 continuation) {
        switch (mode) {
            case 0:
                // The ad is requested only for a null value. Other values are ignored.
                if (value == null) {
                    StepperActivity target = activity;
                    StepperCallbackLambda onLoaded = new StepperCallbackLambda(target, 9);
                    StepperCallbackLambda onFailed = new StepperCallbackLambda(target, 10);
                    NativeAds.loadNativeAd(target, "ca-app-pub-0000000000000000/0000000001", "language", isPremium, false, null, onLoaded, onFailed, 312);
                }
                break;
            default:
                if (value == null) {
                    StepperActivity target = activity;
                    StepperCallbackLambda onLoaded = new StepperCallbackLambda(target, 11);
                    NativeAds.loadNativeAd(target, "ca-app-pub-0000000000000000/0000000002", "onBoard", isPremium, false, null, onLoaded, null, 440);
                }
                break;
        }
        // Every emission returns unit, whether or not an ad was requested.
        return w_2.a;
    }

    public AdLoadEmitter(StepperActivity activity, boolean isPremium, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.isPremium = isPremium;
    }
}
