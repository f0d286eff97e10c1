/*
 * Inflates the main activity layout with no parent and builds its binding, checking each required
 * child view in turn. Before each lookup the id being sought is recorded, so when the first view
 * is missing the thrown error names that id. The included view is bound as a nested native-ad
 * layout binding. A binding is returned only if all five views are found.
 */
package app.onboard

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityMainBinding
import com.norbefen.stepper.databinding.NativeAdLayoutBinding

/**
 * As an object implementing the function type, it can be passed directly wherever an
 * inflater-to-binding lambda is needed.
 */
object ActivityMainBindingInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        // No parent and no attaching, so the caller must set the returned root as the content
        // view; the root must be a ConstraintLayout for the cast below.
        val view = inflater.inflate(R.layout.activity_main, null, false)
        // Always holds the id of the current lookup; when the chain stops, it is the id that was
        // not found.
        var missingViewId = R.id.action_to_do
        val actionToDoView = ViewBindings.findChildViewById(view, R.id.action_to_do) as AppCompatTextView?
        actionToDoView?.let { actionToDo ->
            missingViewId = R.id.backBtn
            val backBtnView = ViewBindings.findChildViewById(view, R.id.backBtn) as ImageView?
            backBtnView?.let { backBtn ->
                missingViewId = R.id.inc
                val inc = ViewBindings.findChildViewById<View>(view, R.id.inc)
                inc?.let { included ->
                    val bind = NativeAdLayoutBinding.bind(included)
                    missingViewId = R.id.layout_bar
                    val layoutBar = ViewBindings.findChildViewById(view, R.id.layout_bar) as ConstraintLayout?
                    layoutBar?.let { _ ->
                        missingViewId = R.id.nav_host_fragment
                        // The bar and the nav host are only checked for presence; neither is
                        // passed to the binding.
                        val navHostFragment =
                            ViewBindings.findChildViewById(view, R.id.nav_host_fragment) as FragmentContainerView?
                        navHostFragment?.let { _ ->
                            return ActivityMainBinding(
                                view as ConstraintLayout,
                                actionToDo,
                                backBtn,
                                bind
                            )
                        }
                    }
                }
            }
        }

        // For example, if the back button is missing, missingViewId still holds R.id.backBtn, and
        // its full resource name goes into the message.
        val missingId: String = view.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
