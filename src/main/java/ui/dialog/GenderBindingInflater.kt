package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.R
import d6.l_2
import com.norbefen.stepper.databinding.DialogeGenderBinding

/**
 * Inflates the gender dialog and checks every required child, failing on the first one missing.
 */
object GenderBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogeGenderBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): DialogeGenderBinding {
        // Inflated with attach false so that adding the view below happens only when requested.
        val root = inflater.inflate(
            R.layout.dialoge_gender,
            parent,
            false
        )
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(root)
        }
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = 2131296392
        val firstText = l_2.d0(2131296392, root) as TextView?
        if (firstText != null) {
            missingId = 2131296397
            val femaleButton = l_2.d0(2131296397, root) as AppCompatButton?
            if (femaleButton != null) {
                missingId = 2131296400
                val maleButton = l_2.d0(2131296400, root) as AppCompatButton?
                if (maleButton != null) {
                    missingId = 2131296402
                    val secondText = l_2.d0(2131296402, root) as TextView?
                    if (secondText != null) {
                        missingId = 2131296662
                        val femaleIcon = l_2.d0(2131296662, root) as ImageView?
                        if (femaleIcon != null) {
                            missingId = 2131296676
                            val maleIcon = l_2.d0(2131296676, root) as ImageView?
                            if (maleIcon != null) {
                                missingId = 2131296749
                                // These last two views must exist but are not kept in the binding.
                                if ((l_2.d0(2131296749, root) as TextView?) != null) {
                                    missingId = 2131296767
                                    if ((l_2.d0(2131296767, root) as TextView?) != null) {
                                        // The cast throws ClassCastException if the layout root is
                                        // not a ConstraintLayout.
                                        return DialogeGenderBinding(
                                            root as ConstraintLayout,
                                            firstText,
                                            femaleButton,
                                            maleButton,
                                            secondText,
                                            femaleIcon,
                                            maleIcon
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that came back null. Its resource name goes
        // into the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
