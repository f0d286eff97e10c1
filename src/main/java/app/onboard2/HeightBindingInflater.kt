/*
 * Inflates the height and weight layout and builds its binding after checking nineteen child views
 * in a fixed nested order. Fourteen of the views are kept in the binding along with the root. The
 * rest, such as label_male, measuremnet_label and the three height_text views, only have to exist.
 * The variable i is set just before each lookup. When a lookup fails, i still holds that id, and
 * the exception names it. So if several views are missing, only the first one in this order is
 * reported.
 */
package app.onboard2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.FragmentHeightBinding

/**
 * Holds no state, so the single instance can serve every inflation.
 */
object HeightBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHeightBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentHeightBinding {
        // The parent supplies layout params but the view is not attached yet; attaching is decided
        // just below.
        val view = inflater.inflate(R.layout.fragment_height, group, false)
        if (attachToParent) {
            // If attachToParent is true, group must be non-null, or the !! throws before any view
            // is checked.
            group!!.addView(view)
        }
        // The order of these checks decides which missing id appears in the exception.
        var i = R.id.edit_centimeter
        // The cast is to a nullable type, so a missing view gives null. A view of a different
        // class throws ClassCastException instead.
        val editCentimeter = ViewBindings.findChildViewById(view, i) as AppCompatEditText?
        if (editCentimeter != null) {
            i = R.id.edit_feet
            val editFeet = ViewBindings.findChildViewById(view, i) as AppCompatEditText?
            if (editFeet != null) {
                i = R.id.edit_inch
                val editInch = ViewBindings.findChildViewById(view, i) as AppCompatEditText?
                if (editInch != null) {
                    i = R.id.edit_weight
                    // The edit_weight view is stored as weightInput, which HeightFragmentActions
                    // reads and rewrites when the weight unit changes.
                    val weightInput = ViewBindings.findChildViewById(view, i) as AppCompatEditText?
                    if (weightInput != null) {
                        i = R.id.cm_button
                        // The four unit toggles are text views rather than buttons;
                        // HeightFragmentActions restyles them as a selected or unselected pair.
                        val cmButton = ViewBindings.findChildViewById(view, i) as AppCompatTextView?
                        if (cmButton != null) {
                            i = R.id.feet_button
                            val feetButton = ViewBindings.findChildViewById(view, i) as AppCompatTextView?
                            if (feetButton != null) {
                                i = R.id.kg_button
                                val kgButton = ViewBindings.findChildViewById(view, i) as AppCompatTextView?
                                if (kgButton != null) {
                                    i = R.id.lbs_button
                                    val lbsButton = ViewBindings.findChildViewById(view, i) as AppCompatTextView?
                                    if (lbsButton != null) {
                                        i = R.id.label_cm
                                        // label_cm is kept because the centimeter mode shows and
                                        // hides it together with edit_centimeter.
                                        val labelCm = ViewBindings.findChildViewById(view, i) as TextView?
                                        if (labelCm != null) {
                                            i = R.id.label_male
                                            // label_male is checked for presence only and is not
                                            // kept.
                                            if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                                i = R.id.label_height
                                                val labelHeight = ViewBindings.findChildViewById(view, i) as TextView?
                                                if (labelHeight != null) {
                                                    i = R.id.label_weight
                                                    val labelWeight = ViewBindings.findChildViewById(view, i) as TextView?
                                                    if (labelWeight != null) {
                                                        // height_text_1, height_text_2 and height_text_3
                                                        // must be present but are not kept in the binding.
                                                        i = R.id.height_text_1
                                                        if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                                            i = R.id.label_feet
                                                            // label_feet and label_inch are kept because the
                                                            // feet mode shows and hides them with the feet and
                                                            // inch fields.
                                                            val labelFeet = ViewBindings.findChildViewById(view, i) as TextView?
                                                            if (labelFeet != null) {
                                                                i = R.id.measuremnet_label
                                                                // measuremnet_label is checked for presence only.
                                                                if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                                                    i = R.id.height_text_2
                                                                    if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                                                        i = R.id.label_inch
                                                                        val labelInch =
                                                                            ViewBindings.findChildViewById(view, i) as TextView?
                                                                        if (labelInch != null) {
                                                                            i = R.id.unit_label
                                                                            val unitLabel =
                                                                                ViewBindings.findChildViewById(view, i) as TextView?
                                                                            if (unitLabel != null) {
                                                                                i = R.id.height_text_3
                                                                                if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                                                                    // The arguments must follow FragmentHeightBinding's
                                                                                    // parameter order. Several of them share a type, so
                                                                                    // a swap would still compile but wire the wrong
                                                                                    // views. The root is cast to ConstraintLayout.
                                                                                    return FragmentHeightBinding(
                                                                                        view as ConstraintLayout,
                                                                                        editCentimeter,
                                                                                        editFeet,
                                                                                        editInch,
                                                                                        weightInput,
                                                                                        cmButton,
                                                                                        feetButton,
                                                                                        kgButton,
                                                                                        lbsButton,
                                                                                        labelCm,
                                                                                        labelHeight,
                                                                                        labelWeight,
                                                                                        labelFeet,
                                                                                        labelInch,
                                                                                        unitLabel
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. getResourceName gives a package:id/name
        // string, for example ending in id/edit_feet.
        val missingId = view.resources.getResourceName(i)
        // Thrown as NullPointerException, so callers see a missing layout view as an NPE with the
        // id in the message.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
