/*
 * Inflates the level layout and turns its child views into an ActivityLevelBinding, and fails at
 * once when a required view is absent. The layout is always inflated without attaching and is
 * added by hand afterwards when asked. Views are looked up in a fixed order. The first missing one
 * raises a NullPointerException naming its resource ID, so the IDs after it are never checked.
 */
package achievement

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.databinding.ActivityLevelBinding

object LevelBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityLevelBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ActivityLevelBinding {
        // Passing false stops inflate from attaching the view, while group still supplies the
        // layout parameters for the root.
        val view = inflater.inflate(com.norbefen.stepper.R.layout.activity_level, group, false)
        // Attaching is done here only when attachToParent is true, which then needs a non-null
        // group. Any missing-view exception below comes after this add.
        if (attachToParent) group!!.addView(view)
        
        val btnMenu = ViewBindings.findChildViewById<ImageView>(view, com.norbefen.stepper.R.id.btnMenu)
        if (btnMenu != null) {
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, com.norbefen.stepper.R.id.imgBack)
            if (imgBack != null) {
                // imgMenu and stepCurrent must exist but are not passed to the binding, so
                // removing either from the layout still makes this throw.
                val imgMenu = ViewBindings.findChildViewById<ImageView>(view, com.norbefen.stepper.R.id.imgMenu)
                if (imgMenu != null) {
                    val stepCurrent = ViewBindings.findChildViewById<TextView>(view, com.norbefen.stepper.R.id.stepCurrent)
                    if (stepCurrent != null) {
                        val stepTotal = ViewBindings.findChildViewById<TextView>(view, com.norbefen.stepper.R.id.stepTotal)
                        if (stepTotal != null) {
                            // The cast assumes the layout root is a ConstraintLayout. Any other
                            // root type throws ClassCastException instead of the missing-view
                            // message.
                            val root = view as ConstraintLayout
                            val rvMessages = ViewBindings.findChildViewById<RecyclerView>(view, com.norbefen.stepper.R.id.rvMessages)
                            if (rvMessages != null) {
                                // topBar is also required but left out of the binding.
                                val topBar = ViewBindings.findChildViewById<ConstraintLayout>(view, com.norbefen.stepper.R.id.topBar)
                                if (topBar != null) {
                                    return ActivityLevelBinding(root, btnMenu, imgBack, stepTotal, rvMessages)
                                }
                                // getResourceName gives the full package:type/name form of the
                                // missing ID in each message.
                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.topBar)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.rvMessages)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.stepTotal)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.stepCurrent)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.imgMenu)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.imgBack)))
        }
        // Reached when btnMenu, the first lookup, is absent and no other view has been checked
        // yet.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.btnMenu)))
    }
}
