/*
 * Inflates the popup dialog layout into a PopupDialogBinding that, unlike the other bindings here,
 * keeps every checked child: the ok and cancel buttons, icon, message, title and divider. Lookups
 * run in that order, each only after the previous one succeeded, and missingId moves forward
 * before each so the exception names exactly the first missing view.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.PopupDialogBinding
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R

object PopupDialogInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> PopupDialogBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): PopupDialogBinding {
    val root: View = inflater.inflate(R.layout.dialoge_popup, parent, false)
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws.
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = R.id.ok
    val okButton = ViewBindings.findChildViewById(root, R.id.ok) as AppCompatButton?
    if (okButton != null) {
      missingId = R.id.cancel
      val cancelButton = ViewBindings.findChildViewById(root, R.id.cancel) as AppCompatButton?
      if (cancelButton != null) {
        missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(root, R.id.icon) as ImageView?
        if (icon != null) {
          missingId = R.id.message
          val message = ViewBindings.findChildViewById(root, R.id.message) as TextView?
          if (message != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(root, R.id.title) as TextView?
            if (title != null) {
              missingId = R.id.divider
              val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
              if (divider != null) {
                // The root must be a ConstraintLayout; the found views are stored so
                // PopupUpdateListener can later restyle title, message, icon and ok.
                return PopupDialogBinding(root as ConstraintLayout, okButton, cancelButton, icon,
                    message, title, divider)
              }
            }
          }
        }
      }
    }
    // Example: with only divider missing, missingId ends as R.id.divider.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
