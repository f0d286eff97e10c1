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
import app.views.ViewFinder

class InfoDialogFragment : DialogFragment() {

    private var binding: DialogePermissionBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated unattached because the fragment adds the returned view itself.
        val root = inflater.inflate(2131492939, container, false)
        // Holds the id of the first required child view that turns out to be missing.
        var missingId = 2131296401
        // missingId tracks which child to report if a lookup returns null. A view of the wrong
        // type fails the cast instead.
        val button = ViewFinder.findChildViewById(2131296401, root) as AppCompatButton?
        if (button != null) {
            missingId = 2131296749
            if ((ViewFinder.findChildViewById(2131296749, root) as TextView?) != null) {
                missingId = 2131296766
                if ((ViewFinder.findChildViewById(2131296766, root) as TextView?) != null) {
                    missingId = 2131296815
                    if ((ViewFinder.findChildViewById(2131296815, root) as TextView?) != null) {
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
