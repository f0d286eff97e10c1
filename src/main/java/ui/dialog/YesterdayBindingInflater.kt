package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.R
import d6.l_2
import com.norbefen.stepper.databinding.DialogeYesterdayBinding

/**
 * Inflates the yesterday dialog and checks every required child in a fixed order. The first child
 * found missing is reported by its resource name.
 */
object YesterdayBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogeYesterdayBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): DialogeYesterdayBinding {
        // Attach is false here so the view is added below only when the caller asks for it.
        val root = inflater.inflate(
            R.layout.dialoge_yesterday,
            parent,
            false
        )

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or the !! throws a
            // NullPointerException.
            parent!!.addView(root)
        }
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = 2131296397
        // Close and confirm buttons are checked first. DialogConfirmAction kinds 0 and 1 are later
        // attached to them.
        val closeButton = l_2.d0(2131296397, root) as AppCompatButton?
        if (closeButton != null) {
            missingId = 2131296400
            val confirmButton = l_2.d0(2131296400, root) as AppCompatButton?
            if (confirmButton != null) {
                missingId = 2131296509
                // Presence checks like this one only require the view to exist. The view itself is
                // not kept in the binding.
                if ((l_2.d0(2131296509, root) as ImageView?) != null) {
                    missingId = 2131296553
                    // The five value texts are kept in the binding in lookup order. That order
                    // must match the constructor parameters below.
                    val firstValueText = l_2.d0(2131296553, root) as TextView?
                    if (firstValueText != null) {
                        missingId = 2131296556
                        val secondValueText = l_2.d0(2131296556, root) as TextView?
                        if (secondValueText != null) {
                            missingId = 2131296558
                            val thirdValueText = l_2.d0(2131296558, root) as TextView?
                            if (thirdValueText != null) {
                                missingId = 2131296693
                                // Required image view that is checked but not stored.
                                if ((l_2.d0(2131296693, root) as ImageView?) != null) {
                                    missingId = 2131296729
                                    if ((l_2.d0(2131296729, root) as ImageView?) != null) {
                                        missingId = 2131296737
                                        val fourthValueText = l_2.d0(2131296737, root) as TextView?
                                        if (fourthValueText != null) {
                                            missingId = 2131296796
                                            // Required, but not stored in the binding.
                                            if ((l_2.d0(2131296796, root) as TextView?) != null) {
                                                missingId = 2131296799
                                                val fifthValueText = l_2.d0(2131296799, root) as TextView?
                                                if (fifthValueText != null) {
                                                    missingId = 2131296819
                                                    if ((l_2.d0(2131296819, root) as TextView?) != null) {
                                                        missingId = 2131296820
                                                        // updateGoal writes the formatted step goal into
                                                        // this text.
                                                        val goalText = l_2.d0(2131296820, root) as TextView?
                                                        if (goalText != null) {
                                                            missingId = 2131296821
                                                            if ((l_2.d0(2131296821, root) as TextView?) != null) {
                                                                missingId = 2131296822
                                                                if ((l_2.d0(2131296822, root) as TextView?) != null) {
                                                                    missingId = 2131296828
                                                                    // Required, but not stored in the binding.
                                                                    if ((l_2.d0(2131296828, root) as TextView?) != null) {
                                                                        missingId = 2131296830
                                                                        // YesterdayDialogAction writes the date one day back
                                                                        // here in dd MMM yyyy form.
                                                                        val dateText = l_2.d0(2131296830, root) as TextView?
                                                                        if (dateText != null) {
                                                                            missingId = 2131296852
                                                                            // The inner ConstraintLayout must exist but is not
                                                                            // part of the binding.
                                                                            if ((l_2.d0(2131296852, root) as ConstraintLayout?) != null) {
                                                                                missingId = 2131297193
                                                                                // updateGoal sets this bar's max to the step goal.
                                                                                val progressBar = l_2.d0(2131297193, root) as ProgressBar?
                                                                                if (progressBar != null) {
                                                                                    missingId = 2131297419
                                                                                    if ((l_2.d0(2131297419, root) as ImageView?) != null) {
                                                                                        // Argument order must match the binding's
                                                                                        // constructor. The root cast throws
                                                                                        // ClassCastException if the layout root is not a
                                                                                        // ConstraintLayout.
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
        // missingId always names the lookup that failed, because it is set just before each check.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
