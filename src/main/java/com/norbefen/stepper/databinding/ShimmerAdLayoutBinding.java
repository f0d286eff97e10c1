/*
 * Wraps the ad placeholder, whose root is itself the ShimmerFrameLayout; shimmerViewContainer is
 * that root, not a child.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of layout shimmer_ad_layout (the ad placeholder shimmer included in activity_home). */
public final class ShimmerAdLayoutBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;
    public final ShimmerFrameLayout shimmerViewContainer;

    private ShimmerAdLayoutBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
        this.shimmerViewContainer = rootView;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerAdLayoutBinding bind(View rootView) {
        // Throws ClassCastException unless the view passed is a ShimmerFrameLayout.
        return new ShimmerAdLayoutBinding((ShimmerFrameLayout) rootView);
    }
}
