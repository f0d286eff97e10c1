/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads, not served here): a plain
 * placeholder ad with a headline, body, call to action and a grey icon.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class NativeAd {
    private final Image icon = new Image(new ColorDrawable(Color.LTGRAY));

    /**
     * Fixed text here, where the SDK returns the loaded ad's own headline.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * Empty here, while the SDK frees the ad's resources.
     */
    public void destroy() {
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
