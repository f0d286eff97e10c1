/*
 * Flow collector that starts a native ad load in the stepper activity when it receives a null
 * value. The mode chosen at construction selects between two ad setups: mode 0 uses the "language"
 * placement with both a loaded and a failed callback, and any other mode uses the "onBoard"
 * placement with only a loaded callback. Non-null values are ignored.
 */
package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.StepperActivity;

import app.ads2.NativeAds;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class AdLoadEmitter implements FlowCollector {
    public final boolean isPremium;
    public final StepperActivity activity;
    public final int mode;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                // Only a null emission starts a load; each null received starts a new load.
                if (value == null) {
                    StepperActivity target = activity;
                    // Both callbacks are bound to the same activity, with codes 9 and 10 selecting
                    // what each one runs.
                    StepperCallbackLambda onLoaded = new StepperCallbackLambda(target, 9);
                    StepperCallbackLambda onFailed = new StepperCallbackLambda(target, 10);
                    NativeAds.loadNativeAd(target, "ca-app-pub-0000000000000000/0000000001", "language", isPremium, true, false, null, onLoaded, onFailed);
                }
                break;
            default:
                if (value == null) {
                    StepperActivity target = activity;
                    StepperCallbackLambda onLoaded = new StepperCallbackLambda(target, 11);
                    // The failure callback is null here, so this mode reacts only to a successful
                    // load.
                    NativeAds.loadNativeAd(target, "ca-app-pub-0000000000000000/0000000002", "onBoard", isPremium, true, false, null, onLoaded, null);
                }
                break;
        }
        // Returns immediately and never suspends, so the flow continues right after the load is
        // started.
        return Unit.INSTANCE;
    }

    public AdLoadEmitter(StepperActivity activity, boolean isPremium, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.isPremium = isPremium;
    }
}
