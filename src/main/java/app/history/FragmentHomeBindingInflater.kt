/*
 * Builds a HomeBinding from the home layout by inflating it, optionally attaching it to the given
 * parent, and resolving each child view by id. The binding takes the root ConstraintLayout
 * followed by the resolved views in constructor order, while extra ids are resolved only to
 * confirm they exist. A missing view stops construction with a NullPointerException that names the
 * resource, so the layout and this list must change together.
 */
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
 * As a function object it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) ->
 * HomeBinding factory is expected.
 */
object FragmentHomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        isRoot: Boolean
    ): HomeBinding {
        // Inflation never attaches the view directly. The parent is still passed so the root's
        // layout params come from it, and attaching is left to the isRoot branch below.
        val view = layoutInflater.inflate(R.layout.home, viewGroup, false)
        if (isRoot) {
            // With isRoot true, a null parent fails here with a NullPointerException before any
            // lookup runs.
            viewGroup!!.addView(view)
        }

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> find(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val constraintlayout = view as ConstraintLayout
        // Views that are only checked for presence are looked up inside also { } to keep the lookup order.
        return HomeBinding(
            constraintlayout,
            find<TextView>(R.id.actual_steps).also { find<ImageView>(R.id.p_0fd) },
            find<TextView>(R.id.value_1),
            find<TextView>(R.id.value_2),
            find<TextView>(R.id.value_3).also { find<Flow>(R.id.p_14f) },
            find<DonutProgress>(R.id.goal_progress).also { find<ImageView>(R.id.p_17f) },
            find<ImageView>(R.id.center_icon).also { find<ImageView>(R.id.p_19b) },
            find<ImageView>(R.id.goal_icon),
            find<ImageView>(R.id.popup_icon),
            find<ImageView>(R.id.friday_image),
            find<ImageView>(R.id.monday_image),
            find<ImageView>(R.id.saturday_image),
            find<ImageView>(R.id.sunday_image),
            find<ImageView>(R.id.thursday_image),
            find<ImageView>(R.id.tuesday_image),
            find<ImageView>(R.id.wednesday_image).also { find<ImageView>(R.id.p_1d9) },
            find<TextView>(R.id.feature_text_1),
            find<TextView>(R.id.feature_text_2),
            find<TextView>(R.id.feature_text_3),
            find<TextView>(R.id.feature_text_4),
            find<TextView>(R.id.feature_text_5),
            find<TextView>(R.id.feature_text_6),
            find<TextView>(R.id.feature_text_7),
            find<TextView>(R.id.goal_status),
            find<TextView>(R.id.home_goal_text),
            find<TextView>(R.id.label_below),
            find<TextView>(R.id.home_distance_unit).also { find<TextView>(R.id.label) },
            find<TextView>(R.id.status_text),
            find<TextView>(R.id.p_233).also {
                // Arguments are evaluated left to right, so when several ids are absent the
                // exception names the first one in this order; these three only have to exist.
                find<TextView>(R.id.p_235)
                find<TextView>(R.id.p_236)
                find<TextView>(R.id.p_239)
            },
            find<TextView>(R.id.weekly_count_text),
            find<View>(R.id.anchor_view).also {
                find<ConstraintLayout>(R.id.p_254)
                find<ConstraintLayout>(R.id.p_25e)
            },
            find<ConstraintLayout>(R.id.steps_card),
            find<DonutProgress>(R.id.friday_progress),
            find<DonutProgress>(R.id.monday_progress),
            find<DonutProgress>(R.id.saturday_progress),
            find<View>(R.id.help_view),
            find<ShimmerFrameLayout>(R.id.home_shimmer),
            find<ImageView>(R.id.status_icon),
            find<DonutProgress>(R.id.sunday_progress),
            find<DonutProgress>(R.id.thursday_progress).also {
                // Like the other presence checks, these two lookups run right after
                // thursday_progress is found and before tuesday_progress.
                find<ImageView>(R.id.p_48b)
                find<ConstraintLayout>(R.id.p_491)
            },
            find<DonutProgress>(R.id.tuesday_progress),
            find<View>(R.id.popup_overlay),
            find<DonutProgress>(R.id.wednesday_progress),
        )
    }
}
