/*
 * Builds a FragmentProgressBinding by hand from the fragment_progress layout. It inflates the
 * root, optionally attaches it, looks up each required child by ID and passes the found views, in
 * a fixed order, to the binding's constructor. Every lookup fails fast with a NullPointerException
 * that names the missing resource, so a layout that drops or renames a view fails at inflation
 * time and not at first use. Because it is an object implementing a three-argument function type,
 * it can be passed wherever an inflate function of that shape is expected.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.RoundedBarChart
import com.norbefen.stepper.databinding.FragmentProgressBinding

object ProgressBindingInflater: (LayoutInflater, ViewGroup?, Boolean)-> FragmentProgressBinding{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentProgressBinding {
        // Inflating with attachToParent false returns the inflated view itself and not the parent.
        // Attaching is done separately below.
        val root = inflater.inflate(R.layout.fragment_progress, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or the !! throws before any
            // view is looked up.
            parent!!.addView(root)
        }
        // Each lookup follows one pattern: findViewById returns null when no view has the ID, and
        // the elvis throw turns that into an error naming the ID through getResourceName.
        val id = R.id.midTvTen
        val midTvTen = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")

        val id2 = R.id.midTvTwenty
        val midTvTwenty = root.findViewById<TextView>(id2)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id2)}")

        val id3 = R.id.leftTitle
        val leftTitle = root.findViewById<TextView>(id3)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id3)}")

        val id4 = R.id.monthlyWrapper
        val monthlyWrapper = root.findViewById<ImageView>(id4)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id4)}")

        val id5 = R.id.weekWrapper
        val weekWrapper = root.findViewById<ImageView>(id5)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id5)}")

        val id6 = R.id.dailyTxt
        val dailyTxt = root.findViewById<TextView>(id6)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id6)}")

        val id7 = R.id.weeklyTxt
        val weeklyTxt = root.findViewById<TextView>(id7)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id7)}")

        val id8 = R.id.monthlyTxt
        val monthlyTxt = root.findViewById<TextView>(id8)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id8)}")

        val id9 = R.id.navBackChart
        val navBackChart = root.findViewById<TextView>(id9)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id9)}")

        val id10 = R.id.navForwardChart
        // This view must exist but is not passed to the binding, so only its presence is checked.
        if (root.findViewById<TextView>(id10) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id10)}")
        }
        val id11 = R.id.progressSelector
        val progressSelector = root.findViewById<TextView>(id11)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id11)}")

        val id12 = R.id.progressTxt
        if (root.findViewById<TextView>(id12) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id12)}")
        }
        val id13 = R.id.rightArrowIv
        if (root.findViewById<ConstraintLayout>(id13) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id13)}")
        }
        val id14 = R.id.rightTitle
        val rightTitle = root.findViewById<ImageView>(id14)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id14)}")

        val id15 = R.id.selectorWrapper
        if (root.findViewById<ConstraintLayout>(id15) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id15)}")
        }
        val id16 = R.id.stepsChart
        val stepsChart = root.findViewById<RoundedBarChart>(id16)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id16)}")

        val id17 = R.id.weekDayContainer
        if (root.findViewById<ConstraintLayout>(id17) == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id17)}")
        }
        // The cast assumes the layout's root element is a ConstraintLayout. The arguments must
        // stay in the order of the constructor's parameters, and each one has been checked
        // non-null above.
        return FragmentProgressBinding(
            root as ConstraintLayout,
            midTvTen,
            midTvTwenty,
            leftTitle,
            monthlyWrapper,
            weekWrapper,
            dailyTxt,
            weeklyTxt,
            monthlyTxt,
            navBackChart,
            progressSelector,
            rightTitle,
            stepsChart
        )
    }

}
