/*
 * Wraps the achievements layout with two child views, back and btnGing, found by id under the
 * root.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout activity_ranking (the achievements screen hosting the ranking and level fragments). */
public final class ActivityRankingBinding implements ViewBinding {
    private final View rootView;
    public final View back;
    public final View btnGing;

    private ActivityRankingBinding(View rootView, View back, View btnGing) {
        this.rootView = rootView;
        this.back = back;
        this.btnGing = btnGing;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityRankingBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached, so the caller must attach
        // getRoot().
        return bind(inflater.inflate(R.layout.activity_ranking, null, false));
    }

    public static ActivityRankingBinding bind(View rootView) {
        // Both views are typed only as View and come back null when the id is not among rootView's
        // descendants.
        return new ActivityRankingBinding(rootView, ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.btnGing));
    }
}
