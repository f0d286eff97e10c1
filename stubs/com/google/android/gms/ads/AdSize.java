/*
 * Stand-in for Google Mobile Ads' AdSize (play-services-ads, not served here): a banner width and
 * height in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The placeholder banner keeps the given width and a fixed height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK instead derives the height from the device and the given width.
        return new AdSize(width, 50);
    }
}
