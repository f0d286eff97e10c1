package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.R
import com.norbefen.stepper.databinding.HomeBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.norbefen.stepper.core.appUtills.DonutProgress

/**
 * Builds a HomeBinding from R.layout.home. Any required view that is absent throws
 * NullPointerException naming its resource.
 */
object FragmentHomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        isRoot: Boolean
    ): HomeBinding {
        // The view is inflated with attachToRoot false so the parent's layout params apply.
        // Attaching happens explicitly below only when isRoot is true.
        val view = layoutInflater.inflate(R.layout.home, viewGroup, false)
        if (isRoot) {
            // The parent must be non-null whenever isRoot is true, or this throws
            // NullPointerException.
            viewGroup!!.addView(view)
        }

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> find(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The layout root must be a ConstraintLayout, otherwise this cast throws. The HomeBinding
        // arguments are positional, so their order must match the constructor exactly. Lookups run
        // in ascending id order, so the first missing view in that order is the one reported.
        val constraintlayout = view as ConstraintLayout
        // Views that are only checked for presence are looked up inside also { } to keep the lookup order.
        return HomeBinding(
            constraintlayout,
            find<TextView>(2131296334).also { find<ImageView>(2131296509) },
            find<TextView>(2131296553),
            find<TextView>(2131296556),
            find<TextView>(2131296558).also { find<Flow>(2131296591) },
            find<DonutProgress>(2131296598).also { find<ImageView>(2131296639) },
            find<ImageView>(2131296665).also { find<ImageView>(2131296667) },
            find<ImageView>(2131296677),
            find<ImageView>(2131296681),
            find<ImageView>(2131296689),
            find<ImageView>(2131296694),
            find<ImageView>(2131296695),
            find<ImageView>(2131296706),
            find<ImageView>(2131296707),
            find<ImageView>(2131296709),
            find<ImageView>(2131296710).also { find<ImageView>(2131296729) },
            find<TextView>(2131296730),
            find<TextView>(2131296731),
            find<TextView>(2131296732),
            find<TextView>(2131296733),
            find<TextView>(2131296734),
            find<TextView>(2131296735),
            find<TextView>(2131296736),
            find<TextView>(2131296739),
            find<TextView>(2131296744),
            find<TextView>(2131296769),
            find<TextView>(2131296770).also { find<TextView>(2131296778) },
            find<TextView>(2131296817),
            find<TextView>(2131296819).also {
                find<TextView>(2131296821)
                find<TextView>(2131296822)
                find<TextView>(2131296825)
            },
            find<TextView>(2131296839),
            find<View>(2131296850).also {
                find<ConstraintLayout>(2131296852)
                find<ConstraintLayout>(2131296862)
            },
            find<ConstraintLayout>(2131296872),
            find<DonutProgress>(2131297110),
            find<DonutProgress>(2131297245),
            find<DonutProgress>(2131297286),
            find<View>(2131297318),
            find<ShimmerFrameLayout>(2131297322),
            find<ImageView>(2131297358),
            find<DonutProgress>(2131297383),
            find<DonutProgress>(2131297418).also {
                find<ImageView>(2131297419)
                find<ConstraintLayout>(2131297425)
            },
            find<DonutProgress>(2131297440),
            find<View>(2131297464),
            find<DonutProgress>(2131297475),
        )
    }
}
