/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads, not served here): the banner view,
 * see BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
