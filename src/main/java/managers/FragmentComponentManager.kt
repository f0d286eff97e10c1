/*
 * Gives a fragment the application's component through its activity, and unwraps contexts back to
 * their activity.
 */
package managers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

/** A fragment's component manager: hands the fragment the app's component. */
class FragmentComponentManager(private val fragment: Fragment) {
    fun generatedComponent(): Any = (fragment.requireActivity().application as GeneratedComponentManager<*>).generatedComponent()!!

    companion object {
        /** The activity [context] wraps, or null. */
        @JvmStatic
        fun unwrapActivity(context: Context?): Activity? {
            var c = context
            // Follows baseContext until it reaches an Activity. A FragmentContextWrapper over an
            // activity yields that activity, while an Application's chain ends at a non-wrapper
            // and gives null.
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c as? Activity
        }
    }
}
