/*
 * Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view-binding runtime, not served
 * here): a layout's binding class hands out its root view.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
