/*
 * Pre-draw listener with two modes chosen by which constructor ran. Mode 0 calls the method i of a
 * CoordinatorLayout with argument 0 before each draw. Mode 1 holds a d_2 host weakly, works out a
 * width and height from its view, and once both are usable it calls k on every pending listener
 * and then unregisters itself. It returns true in both modes so drawing is never cancelled.
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import O1.b_2;
import O1.d_2;
import N1.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    @Override
    public final boolean onPreDraw() {
        switch (type) {
            case 0:
                ((CoordinatorLayout) target).i(0);
                return true;
            default: {
                // The host is held through a WeakReference so this listener does not keep it
                // alive; if it has been collected, nothing happens.
                d_2 host = (d_2) ((WeakReference) target).get();
                if (host != null) {
                    ArrayList listeners = host.b;
                    if (!listeners.isEmpty()) {
                        View view = host.a;
                        int paddingLeft = view.getPaddingLeft();
                        int horizontalPadding = view.getPaddingRight() + paddingLeft;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        // The measured size, the layout-params size (0 when there are no params)
                        // and the summed padding go to host.a; the same steps repeat for the
                        // height.
                        int width = host.a(view.getWidth(), layoutWidth, horizontalPadding);
                        int paddingTop = view.getPaddingTop();
                        int verticalPadding = view.getPaddingBottom() + paddingTop;
                        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
                        int layoutHeight = layoutParams1 != null ? layoutParams1.height : 0;
                        int height = host.a(view.getHeight(), layoutHeight, verticalPadding);
                        // Both sizes must be positive or Integer.MIN_VALUE; a width of 0, for
                        // example, skips the block and leaves the listener registered to try again
                        // on the next pre-draw.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterating over a copy lets k change the host's list without
                            // disturbing this loop.
                            for (Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext();) {
                                b_2 listener = (b_2) iterator.next();
                                ((f_2) listener).k(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // removeOnPreDrawListener must not be called on an observer that is no
                            // longer alive, so the call is guarded.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(host.c);
                            }
                            // host.c and the list are cleared so the host starts from an empty
                            // state; the listeners get the size only once.
                            host.c = null;
                            listeners.clear();
                        }
                    }
                }
                return true;
            }
        }
    }

    public PreDrawCallback(CoordinatorLayout layout) {
        this.type = 0;
        this.target = layout;
    }

    public PreDrawCallback(d_2 host) {
        this.type = 1;
        this.target = new WeakReference(host);
    }
}
