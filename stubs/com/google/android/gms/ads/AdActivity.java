/*
 * Stand-in for Google Mobile Ads' AdActivity (play-services-ads, not served here): the activity a
 * real full-screen ad runs in; the placeholder ads never start it, the app only tests for it.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Empty here, unlike the SDK's AdActivity, which hosts the full-screen ad content.
 */
public final class AdActivity extends Activity {
}
