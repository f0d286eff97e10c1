/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served here): banner and
 * native ad events, all empty by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
