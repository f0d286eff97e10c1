package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.norbefen.stepper.databinding.DialogePermissionBinding
import app.home.ClickActionTask
import app.utils.configureDialog
import app.utils.setOnClickAction
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R

class InfoDialogFragment : DialogFragment() {

    private var binding: DialogePermissionBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated unattached because the fragment adds the returned view itself.
        val root = inflater.inflate(R.layout.dialoge_permission, container, false)
        // Holds the id of the first required child view that turns out to be missing.
        var missingId = R.id.ok
        // missingId tracks which child to report if a lookup returns null. A view of the wrong
        // type fails the cast instead.
        val button = ViewBindings.findChildViewById(root, R.id.ok) as AppCompatButton?
        if (button != null) {
            missingId = R.id.p_1ed
            if ((ViewBindings.findChildViewById(root, R.id.p_1ed) as TextView?) != null) {
                missingId = R.id.p_1fe
                if ((ViewBindings.findChildViewById(root, R.id.p_1fe) as TextView?) != null) {
                    missingId = R.id.p_22f
                    if ((ViewBindings.findChildViewById(root, R.id.p_22f) as TextView?) != null) {
                        val layout = root as ConstraintLayout
                        // Only the button is kept. The three text views are required but not
                        // stored.
                        binding = DialogePermissionBinding(layout, button)
                        return layout
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold views after they are destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        configureDialog(0.9, 0.0, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button runs the callback and closes the dialog (ClickActionTask 6). It is
        // reset after one call, so each assignment fires at most once.
        binding!!.button.setOnClickAction {
            ClickActionTask(this, 6)()
            sharedCallback=null
        }

    }

    companion object {
        /**
         * Shared across instances. The first button click consumes it and sets it back to null.
         */
        var sharedCallback: (() -> Unit)? = null
    }
}
