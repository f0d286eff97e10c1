package d6

import android.view.View
import androidx.viewbinding.ViewBindings

/** The inflaters' name for ViewBindings.findChildViewById, the id first. */
object l_2 {
    @JvmStatic
    fun <T : View> d0(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
