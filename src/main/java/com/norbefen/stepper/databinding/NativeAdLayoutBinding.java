/*
 * Wraps a native ad layout whose root is the NativeAdView. bind casts the root and looks up the
 * headline, body, call-to-action and icon by id once, passing them to the private constructor.
 * inflate inflates native_ad_layout, optionally adds it to the parent, then calls bind.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norbefen.stepper.R;

/** Binding of layout native_ad_layout (the native ad include (onboarding, Home)): the ad's frame and its asset views. */
public final class NativeAdLayoutBinding implements ViewBinding {
    /**
     * The root itself; getRoot returns it typed as NativeAdView.
     */
    public final NativeAdView adFrame;
    public final TextView headline;
    public final View body;
    public final View callToAction;
    public final View icon;

    private NativeAdLayoutBinding(NativeAdView adFrame, TextView headline, View body, View callToAction, View icon) {
        this.adFrame = adFrame;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    @Override
    public NativeAdView getRoot() {
        return adFrame;
    }

    public static NativeAdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NativeAdLayoutBinding bind(View rootView) {
        // Throws ClassCastException when the root is not a NativeAdView. Missing child ids leave
        // their fields null.
        return new NativeAdLayoutBinding((NativeAdView) rootView, ViewBindings.findChildViewById(rootView, R.id.ad_headline),
                ViewBindings.findChildViewById(rootView, R.id.ad_body), ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action),
                ViewBindings.findChildViewById(rootView, R.id.ad_app_icon));
    }
}
