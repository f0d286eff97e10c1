/*
 * Builds a DialogeDistanceBinding by hand from the dialoge_distance layout, as a function object
 * that BaseFragment takes in place of a generated inflate reference. It inflates the layout
 * without attaching it, adds the root to the container only on request, then looks up each
 * required view by ID and throws if one is absent. Only the cancel and save texts and the two unit
 * buttons go into the binding; the title and subtitle are checked but not kept.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeDistanceBinding

class DialogDistanceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogeDistanceBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogeDistanceBinding {
        val rootView = inflater.inflate(R.layout.dialoge_distance, container, false)
        // With attachToParent true, a null container throws here, because the root was inflated
        // detached.
        if (attachToParent) container!!.addView(rootView)
        
        val view = rootView
        val id = R.id.tvCancel
        val tvCancel = view.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val id2 = R.id.tvSave
        val tvSave = view.findViewById<TextView>(id2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        val id3 = R.id.btnMile
        val btnMile = view.findViewById<AppCompatButton>(id3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        val id4 = R.id.btnKm
        val btnKm = view.findViewById<AppCompatButton>(id4) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")
        val id5 = R.id.tvTitle
        // This view is looked up only so that a layout without it fails early; the result is
        // discarded.
        view.findViewById<TextView>(id5) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
        val id6 = R.id.tvSubtitle
        view.findViewById<TextView>(id6) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")
        
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return DialogeDistanceBinding(rootView as ConstraintLayout, tvCancel, tvSave, btnMile, btnKm)
    }
}
