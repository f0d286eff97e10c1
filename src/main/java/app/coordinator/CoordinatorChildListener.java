/*
 * Forwards child add and remove events of a CoordinatorLayout to the listener stored in the
 * layout's field q, when that field is set. On removal it first calls the layout's method i with
 * argument 2, so that step always runs before the forwarded callback, and runs even when q is
 * null.
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorChildListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public CoordinatorChildListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = layout.q;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout coordinatorLayout = layout;
        coordinatorLayout.i(2);
        ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.q;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
