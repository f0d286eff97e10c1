/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, not served here): the error a
 * failed load reports.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
