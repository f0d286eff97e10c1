/*
 * Builds an ActivityDistanceBinding by inflating the distance layout with no parent and then
 * looking up each child view the binding needs. Every lookup goes through findRequiredView. It
 * asks ViewFinder for the child, casts it to the expected type, and throws a NullPointerException
 * that names the resource when the child is absent. Inflation therefore stops at the first missing
 * view instead of returning a binding with gaps. Three views are looked up only so that their
 * absence fails, and they are then dropped. The remaining views are passed to the binding
 * constructor by position.
 */
package app.achievement

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityDistanceBinding
import viewlookup.ViewFinder

/**
 * As an object that implements (LayoutInflater) -> ActivityDistanceBinding, it can be passed
 * directly wherever a function of that type is taken, with no wrapper lambda.
 */
object DistanceBindingInflater : (LayoutInflater) -> ActivityDistanceBinding {

    override fun invoke(inflater: LayoutInflater): ActivityDistanceBinding {
        // With a null parent and attachToRoot set to false, the layout's own root view comes back
        // unattached, and its XML layout params are not resolved against any parent.
        val root = inflater.inflate(
            R.layout.activity_distance,
            null,
            false,
        )
        // Lookups run in source order, so the first missing view decides which resource name the
        // exception reports. Because T is reified, the cast inside findRequiredView is checked: a
        // view that exists but has another type throws ClassCastException rather than the
        // missing-view error.
        val backButton = root.findRequiredView<ImageView>(
            id = R.id.back_button,
        )
        val backTopRankProgress = root.findRequiredView<LinearProgressIndicator>(
            id = R.id.back_top_rank_progress,
        )
        val backTopRankRank = root.findRequiredView<TextView>(
            id = R.id.back_top_rank_rank,
        )
        val backTopRankTotalDistance = root.findRequiredView<LinearProgressIndicator>(
            id = R.id.back_top_rank_total_distance,
        )
        val backTopRankTotalDistanceValue = root.findRequiredView<TextView>(
            id = R.id.back_top_rank_total_distance_value,
        )
        val backTopRankTopDistance = root.findRequiredView<LinearProgressIndicator>(
            id = R.id.back_top_rank_top_distance,
        )
        val backTopRankTopDistanceValue = root.findRequiredView<TextView>(
            id = R.id.back_top_rank_top_distance_value,
        )
        val calories = root.findRequiredView<TextView>(
            id = R.id.calories,
        )
        val couldNotLoad = root.findRequiredView<TextView>(
            id = R.id.could_not_load,
        )
        val date = root.findRequiredView<TextView>(
            id = R.id.date,
        )
        val dom = root.findRequiredView<TextView>(
            id = R.id.dom,
        )
        val dow = root.findRequiredView<TextView>(
            id = R.id.dow,
        )
        val fridayCalories = root.findRequiredView<TextView>(
            id = R.id.friday_calories,
        )
        val fridayProgress = root.findRequiredView<LinearProgressIndicator>(
            id = R.id.friday_progress,
        )
        // This lookup and several below use raw numeric IDs instead of R.id names. The error
        // message still comes from getResourceName, which throws Resources.NotFoundException
        // instead if no resource has that ID.
        val progressIndicator1 = root.findRequiredView<LinearProgressIndicator>(
            id = 2131296474,
        )
        val progressIndicator2 = root.findRequiredView<LinearProgressIndicator>(
            id = 2131296475,
        )
        val progressIndicator3 = root.findRequiredView<LinearProgressIndicator>(
            id = 2131296476,
        )
        val progressIndicator4 = root.findRequiredView<LinearProgressIndicator>(
            id = 2131296477,
        )
        val progressIndicator5 = root.findRequiredView<LinearProgressIndicator>(
            id = 2131296478,
        )
        val textView1 = root.findRequiredView<TextView>(
            id = 2131296494,
        )
        val imageView54 = root.findRequiredView<ImageView>(
            id = R.id.imageView54,
        )
        // Required by the layout but not kept in the binding
        root.findRequiredView<ImageView>(
            id = R.id.imageView6,
        )
        val img = root.findRequiredView<ImageView>(
            id = R.id.img,
        )
        // The seven two-letter image views are looked up in the order mo, ranking, su, tu, we, th,
        // fr, sa, and they reach the constructor in that same order.
        val mo = root.findRequiredView<ImageView>(
            id = R.id.mo,
        )
        val frontrank = root.findRequiredView<ImageView>(
            id = R.id.ranking,
        )
        val su = root.findRequiredView<ImageView>(
            id = R.id.su,
        )
        val tu = root.findRequiredView<ImageView>(
            id = R.id.tu,
        )
        val we = root.findRequiredView<ImageView>(
            id = R.id.we,
        )
        val th = root.findRequiredView<ImageView>(
            id = R.id.th,
        )
        val fr = root.findRequiredView<ImageView>(
            id = R.id.fr,
        )
        val sa = root.findRequiredView<ImageView>(
            id = R.id.sa,
        )
        val textView2 = root.findRequiredView<TextView>(
            id = 2131296773,
        )
        // Required by the layout but not kept in the binding
        root.findRequiredView<TextView>(
            id = 2131296778,
        )
        val textView3 = root.findRequiredView<TextView>(
            id = 2131296787,
        )
        val textView4 = root.findRequiredView<TextView>(
            id = 2131296788,
        )
        val textView5 = root.findRequiredView<TextView>(
            id = 2131297133,
        )
        val textView6 = root.findRequiredView<TextView>(
            id = 2131297134,
        )
        val textView7 = root.findRequiredView<TextView>(
            id = 2131297135,
        )
        val textView8 = root.findRequiredView<TextView>(
            id = 2131297136,
        )
        val textView9 = root.findRequiredView<TextView>(
            id = 2131297137,
        )
        val textView10 = root.findRequiredView<TextView>(
            id = 2131297138,
        )
        val textView11 = root.findRequiredView<TextView>(
            id = 2131297139,
        )
        val textView12 = root.findRequiredView<TextView>(
            id = 2131297140,
        )
        val textView13 = root.findRequiredView<TextView>(
            id = 2131297141,
        )
        val textView14 = root.findRequiredView<TextView>(
            id = 2131297369,
        )
        val textView15 = root.findRequiredView<TextView>(
            id = 2131297370,
        )
        val textView16 = root.findRequiredView<TextView>(
            id = 2131297371,
        )
        val textView17 = root.findRequiredView<TextView>(
            id = 2131297372,
        )
        val textView18 = root.findRequiredView<TextView>(
            id = 2131297373,
        )
        val textView19 = root.findRequiredView<TextView>(
            id = 2131297374,
        )
        val textView20 = root.findRequiredView<TextView>(
            id = 2131297375,
        )
        val textView21 = root.findRequiredView<TextView>(
            id = 2131297376,
        )
        val textView22 = root.findRequiredView<TextView>(
            id = 2131297377,
        )
        // Required by the layout but not kept in the binding
        root.findRequiredView<ConstraintLayout>(
            id = R.id.bottom_navigation_drawer,
        )
        // The root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here, after every lookup has passed. The arguments are positional and
        // must match the constructor's parameter order. Swapping two views of the same type would
        // still compile but would bind the wrong widgets.
        return ActivityDistanceBinding(
            root as ConstraintLayout,
            backButton,
            backTopRankProgress,
            backTopRankRank,
            backTopRankTotalDistance,
            backTopRankTotalDistanceValue,
            backTopRankTopDistance,
            backTopRankTopDistanceValue,
            calories,
            couldNotLoad,
            date,
            dom,
            dow,
            fridayCalories,
            fridayProgress,
            progressIndicator1,
            progressIndicator2,
            progressIndicator3,
            progressIndicator4,
            progressIndicator5,
            textView1,
            imageView54,
            img,
            mo,
            frontrank,
            su,
            tu,
            we,
            th,
            fr,
            sa,
            textView2,
            textView3,
            textView4,
            textView5,
            textView6,
            textView7,
            textView8,
            textView9,
            textView10,
            textView11,
            textView12,
            textView13,
            textView14,
            textView15,
            textView16,
            textView17,
            textView18,
            textView19,
            textView20,
            textView21,
            textView22,
        )
    }

    /** Looks up a child view and throws with the resource name when it is missing. */
    private inline fun <reified T : View> View.findRequiredView(id: Int): T =
        ViewFinder.findChildViewById(id, this) as T? ?: throw missingId(resources.getResourceName(id))

    /**
     * This builds the exception without throwing it, so findRequiredView can throw it on the right
     * of ?: once getResourceName has turned the ID into a package:type/entry name.
     */
    private fun missingId(viewId: String): NullPointerException =
        NullPointerException("Missing required view with ID: " + viewId)
}
