package androidx.customview.poolingcontainer;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for androidx.customview:customview-poolingcontainer (not in the offline repository), which
 * recyclerview 1.3.2 calls. Only the members RecyclerView calls: nothing in the app registers a release
 * listener, so a release has no one to tell.
 */
public final class PoolingContainer {
    private PoolingContainer() {
    }

    public static void setPoolingContainer(View view, boolean isPoolingContainer) {
    }

    public static void callPoolingContainerOnRelease(View view) {
    }

    public static void callPoolingContainerOnReleaseForChildren(ViewGroup viewGroup) {
    }
}
