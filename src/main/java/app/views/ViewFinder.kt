package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The dialogs' inflaters' name for ViewBindings.findChildViewById, the id first. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
