package app.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.databinding.DialogeRestrictionBinding

object RestrictionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogeRestrictionBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogeRestrictionBinding {
        // Always inflated detached, so the returned root is the inflated view and not the parent.
        val view = inflater.inflate(2131492942, parent, false)
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent!!.addView(view)
        }
        // Tracks the id of the first required child view that is missing
        var missingId = 2131296401
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131296401)
        if (button != null) {
            missingId = 2131296408
            val text = ViewBindings.findChildViewById<TextView>(view, 2131296408)
            if (text != null) {
                missingId = 2131296579
                if (ViewBindings.findChildViewById<TextView>(view, 2131296579) != null) {
                    missingId = 2131296635
                    // This image view is required but not kept in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296635) != null) {
                        return DialogeRestrictionBinding(view as ConstraintLayout, button, text)
                    }
                }
            }
        }
        // Reports the resource name of the first missing view instead of a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
