/*
 * Builds a DialogeRestrictionBinding from the dialoge_restriction layout and fails at once if a
 * required child is absent. It checks four ids in a fixed order: ok, cancel, dialog_text,
 * dialog_image. missingId always holds the id under check, so the exception names the first one
 * missing. Only the ok button and the cancel text view go into the binding; the other two are
 * checked for presence alone.
 */
package app.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeRestrictionBinding

object RestrictionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogeRestrictionBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogeRestrictionBinding {
        // The layout is inflated with attachToRoot false and added by hand below; when
        // attachToParent is true and parent is null, the !! throws.
        val view = inflater.inflate(R.layout.dialoge_restriction, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Tracks the id of the first required child view that is missing
        var missingId = R.id.ok
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ok)
        if (button != null) {
            missingId = R.id.cancel
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
            if (text != null) {
                missingId = R.id.dialog_text
                if (ViewBindings.findChildViewById<TextView>(view, R.id.dialog_text) != null) {
                    missingId = R.id.dialog_image
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.dialog_image) != null) {
                        return DialogeRestrictionBinding(view as ConstraintLayout, button, text)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
