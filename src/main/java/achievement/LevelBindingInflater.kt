package achievement

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.databinding.ActivityLevelBinding

/**
 * Builds ActivityLevelBinding by hand. The first missing child, checked in order btnMenu, imgBack,
 * imgMenu, stepCurrent, stepTotal, rvMessages, topBar, raises NullPointerException naming its
 * resource.
 */
object LevelBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityLevelBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, booleanValue: Boolean): ActivityLevelBinding {
        val view = inflater.inflate(com.norbefen.stepper.R.layout.activity_level, group, false)
        // Attaching is done here only when booleanValue is true, which then needs a non-null
        // group. Any missing-view exception below comes after this add.
        if (booleanValue) group!!.addView(view)
        
        val view1 = ViewBindings.findChildViewById<ImageView>(view, com.norbefen.stepper.R.id.btnMenu)
        if (view1 != null) {
            val view2 = ViewBindings.findChildViewById<ImageView>(view, com.norbefen.stepper.R.id.imgBack)
            if (view2 != null) {
                val view3 = ViewBindings.findChildViewById<ImageView>(view, com.norbefen.stepper.R.id.imgMenu)
                if (view3 != null) {
                    val view4 = ViewBindings.findChildViewById<TextView>(view, com.norbefen.stepper.R.id.stepCurrent)
                    if (view4 != null) {
                        val view5 = ViewBindings.findChildViewById<TextView>(view, com.norbefen.stepper.R.id.stepTotal)
                        if (view5 != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val view6 = view as ConstraintLayout
                            val view7 = ViewBindings.findChildViewById<RecyclerView>(view, com.norbefen.stepper.R.id.rvMessages)
                            if (view7 != null) {
                                val view8 = ViewBindings.findChildViewById<ConstraintLayout>(view, com.norbefen.stepper.R.id.topBar)
                                if (view8 != null) {
                                    // imgMenu, stepCurrent and topBar are only checked to exist;
                                    // the binding keeps root, btnMenu, imgBack, stepTotal and
                                    // rvMessages.
                                    return ActivityLevelBinding(view6, view1, view2, view5, view7)
                                }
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
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(com.norbefen.stepper.R.id.btnMenu)))
    }
}
