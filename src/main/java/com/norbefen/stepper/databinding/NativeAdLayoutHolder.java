package com.norbefen.stepper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norbefen.stepper.R;

/** Binding of layout layout_native_ad (a native ad included in a screen); the root is the NativeAdView. */
public final class NativeAdLayoutHolder implements ViewBinding {
    private final NativeAdView rootView;
    public final NativeAdView adFrame;
    public final TextView headline;
    public final View body;
    public final View callToAction;
    public final AppCompatImageView icon;

    private NativeAdLayoutHolder(NativeAdView rootView, TextView headline, View body, View callToAction, AppCompatImageView icon) {
        this.rootView = rootView;
        this.adFrame = rootView;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NativeAdLayoutHolder bind(View rootView) {
        return new NativeAdLayoutHolder((NativeAdView) rootView, ViewBindings.findChildViewById(rootView, R.id.ad_headline),
                ViewBindings.findChildViewById(rootView, R.id.ad_body), ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action),
                ViewBindings.findChildViewById(rootView, R.id.ad_app_icon));
    }
}
