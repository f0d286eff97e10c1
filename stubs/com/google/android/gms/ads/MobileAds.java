/*
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads, not served here). Ads are plain
 * placeholders: every load succeeds on the main looper unless a test sets failLoads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Set by a test: loads started while it is true report onAdFailedToLoad instead. */
    public static volatile boolean failLoads = false;

    private MobileAds() {
    }

    /**
     * Empty here, whereas the SDK starts its initialization from this call.
     */
    public static void initialize(Context context) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
