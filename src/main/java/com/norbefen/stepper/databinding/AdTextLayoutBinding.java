/*
 * Wraps only the root view of the included ad label.
 */
package com.norbefen.stepper.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** Binding of layout ad_text_layout (the "Ad" label included in activity_home). */
public final class AdTextLayoutBinding implements ViewBinding {
    private final View rootView;

    private AdTextLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AdTextLayoutBinding bind(View rootView) {
        // No lookup or cast happens, so any view, including null, is accepted and returned as the
        // root.
        return new AdTextLayoutBinding(rootView);
    }
}
