/*
 * A ContextWrapper that also carries its fragment; the inflater constructor uses the inflater's
 * context as its base.
 */
package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/** The context a Hilt fragment hands out: its own context, tied to [fragment]. */
class FragmentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
