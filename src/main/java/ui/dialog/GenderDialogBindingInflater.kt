/*
 * Builds the gender dialog's view binding by hand. It inflates the layout, attaches it if asked,
 * then looks up each required child by id in a fixed order. Only when all eight are found does it
 * return a binding holding the root and six of them; otherwise it throws, naming the first id that
 * was missing.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeGenderBinding

/**
 * Inflates the gender dialog and checks every required child, failing on the first one missing.
 */
object GenderDialogBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogeGenderBinding {
    /**
     * Has the same shape as a generated binding's inflate, which is why GenderDialog can pass this
     * object where ExitDialog passes DialogExitBinding::inflate.
     */
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): DialogeGenderBinding {
        // Inflated with attach false so that adding the view below happens only when requested.
        val root = inflater.inflate(
            R.layout.dialoge_gender,
            parent,
            false
        )
        // With attachToParent true, the view is added to parent as its last child before any
        // lookup runs.
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(root)
        }
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.cancel_text
        // Lookups are nested, so each one runs only when every earlier view was found. missingId
        // is updated just before each lookup.
        val cancelText = ViewBindings.findChildViewById(root, R.id.cancel_text) as TextView?
        if (cancelText != null) {
            missingId = R.id.option_1
            // option_1 is held as femaleButton and option_2 as maleButton; genderDialogAction
            // wires them to option codes 1 and 0.
            val femaleButton = ViewBindings.findChildViewById(root, R.id.option_1) as AppCompatButton?
            if (femaleButton != null) {
                missingId = R.id.option_2
                val maleButton = ViewBindings.findChildViewById(root, R.id.option_2) as AppCompatButton?
                if (maleButton != null) {
                    missingId = R.id.save_text
                    val saveText = ViewBindings.findChildViewById(root, R.id.save_text) as TextView?
                    if (saveText != null) {
                        missingId = R.id.female_icon
                        val femaleIcon = ViewBindings.findChildViewById(root, R.id.female_icon) as ImageView?
                        if (femaleIcon != null) {
                            missingId = R.id.male_icon
                            val maleIcon = ViewBindings.findChildViewById(root, R.id.male_icon) as ImageView?
                            if (maleIcon != null) {
                                missingId = R.id.p_1ed
                                // These last two views must exist but are not kept in the binding.
                                if ((ViewBindings.findChildViewById(root, R.id.p_1ed) as TextView?) != null) {
                                    missingId = R.id.p_1ff
                                    if ((ViewBindings.findChildViewById(root, R.id.p_1ff) as TextView?) != null) {
                                        // The cast throws ClassCastException if the layout root is
                                        // not a ConstraintLayout.
                                        return DialogeGenderBinding(
                                            root as ConstraintLayout,
                                            cancelText,
                                            femaleButton,
                                            maleButton,
                                            saveText,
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
        // For example, if save_text is absent, the lookups for cancel_text, option_1 and option_2
        // succeed, missingId ends as save_text, and the message names that resource.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
