/*
 * Builds a DialogeYesterdayBinding by hand from the dialoge_yesterday layout. It inflates the
 * layout, attaches it to the parent if asked, then checks a fixed sequence of twenty child ids.
 * Every id must resolve. The root and ten of the children are passed into the binding, and the
 * other ten are checked only for presence. The first id that does not resolve stops the build with
 * a NullPointerException that names that resource.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.R
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.databinding.DialogeYesterdayBinding

/**
 * A singleton function object with the inflate shape (inflater, parent, attach), so it can be
 * passed wherever a factory of that type is expected.
 */
object YesterdayBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogeYesterdayBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): DialogeYesterdayBinding {
        // Inflates with attachToRoot false so that the returned root is the layout's own view and
        // not the parent. A non-null parent still supplies the layout params, and attaching is
        // done by hand below.
        val root = inflater.inflate(
            R.layout.dialoge_yesterday,
            parent,
            false
        )

        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // any child lookup.
            parent!!.addView(root)
        }
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.option_1
        // missingId is set before each lookup, so a null result falls out of the nest with
        // missingId still naming that view. For example, if option_1 and option_2 resolve but
        // p_0fd does not, the throw reports p_0fd. option_1 becomes closeButton and option_2
        // becomes confirmButton.
        val closeButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.option_1)
        if (closeButton != null) {
            missingId = R.id.option_2
            val confirmButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.option_2)
            if (confirmButton != null) {
                missingId = R.id.p_0fd
                // This id and the other p_ ids below are only tested against null; their views are
                // not stored in the binding.
                if (ViewBindings.findChildViewById<ImageView>(root, R.id.p_0fd) != null) {
                    missingId = R.id.value_1
                    val firstValueText = ViewBindings.findChildViewById<TextView>(root, R.id.value_1)
                    if (firstValueText != null) {
                        missingId = R.id.value_2
                        val secondValueText = ViewBindings.findChildViewById<TextView>(root, R.id.value_2)
                        if (secondValueText != null) {
                            missingId = R.id.value_3
                            val thirdValueText = ViewBindings.findChildViewById<TextView>(root, R.id.value_3)
                            if (thirdValueText != null) {
                                missingId = R.id.p_1b5
                                if (ViewBindings.findChildViewById<ImageView>(root, R.id.p_1b5) != null) {
                                    missingId = R.id.p_1d9
                                    if (ViewBindings.findChildViewById<ImageView>(root, R.id.p_1d9) != null) {
                                        missingId = R.id.value_4
                                        val fourthValueText = ViewBindings.findChildViewById<TextView>(root, R.id.value_4)
                                        if (fourthValueText != null) {
                                            missingId = R.id.p_21c
                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.p_21c) != null) {
                                                missingId = R.id.value_5
                                                val fifthValueText = ViewBindings.findChildViewById<TextView>(root, R.id.value_5)
                                                if (fifthValueText != null) {
                                                    missingId = R.id.p_233
                                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.p_233) != null) {
                                                        missingId = R.id.goal_text
                                                        // goalText later receives the formatted step goal
                                                        // from updateGoal.
                                                        val goalText = ViewBindings.findChildViewById<TextView>(root, R.id.goal_text)
                                                        if (goalText != null) {
                                                            missingId = R.id.p_235
                                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.p_235) != null) {
                                                                missingId = R.id.p_236
                                                                if (ViewBindings.findChildViewById<TextView>(root, R.id.p_236) != null) {
                                                                    missingId = R.id.p_23c
                                                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.p_23c) != null) {
                                                                        missingId = R.id.date_text
                                                                        // dateText later shows yesterday's date, written by
                                                                        // YesterdayDialogAction.
                                                                        val dateText = ViewBindings.findChildViewById<TextView>(root, R.id.date_text)
                                                                        if (dateText != null) {
                                                                            missingId = R.id.p_254
                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.p_254) != null) {
                                                                                missingId = R.id.progress_bar
                                                                                // updateGoal sets this progress bar's maximum to the
                                                                                // step goal.
                                                                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress_bar)
                                                                                if (progressBar != null) {
                                                                                    missingId = R.id.p_48b
                                                                                    // Last id in the sequence; the binding is built only
                                                                                    // when all twenty lookups have succeeded.
                                                                                    if (ViewBindings.findChildViewById<ImageView>(root, R.id.p_48b) != null) {
                                                                                        // The arguments follow the binding's constructor
                                                                                        // order: root, the two buttons, value_1 to value_5,
                                                                                        // goal, date, progress bar. The root is cast to
                                                                                        // ConstraintLayout, so a layout with another root
                                                                                        // type fails with ClassCastException instead of the
                                                                                        // missing-view error.
                                                                                        return DialogeYesterdayBinding(
                                                                                            root as ConstraintLayout,
                                                                                            closeButton,
                                                                                            confirmButton,
                                                                                            firstValueText,
                                                                                            secondValueText,
                                                                                            thirdValueText,
                                                                                            fourthValueText,
                                                                                            fifthValueText,
                                                                                            goalText,
                                                                                            dateText,
                                                                                            progressBar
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
        }
        // Reached only after a lookup returned null. getResourceName gives the package-qualified
        // name of the missing id, which makes the message point at the exact view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
