/*
 * Inflates the notification dialog layout into a NotificationDialogBinding with the ok button and
 * cancel text. It checks ok, cancel, icon, message and title in that order, each nested inside the
 * previous success, and throws NullPointerException naming the first absent one; icon, message and
 * title must exist though they are not kept.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import com.norbefen.stepper.databinding.NotificationDialogBinding
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R

object NotificationDialogInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> NotificationDialogBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): NotificationDialogBinding {
    val root: View = inflater.inflate(R.layout.dialoge_notification, parent, false)
    // The layout was inflated detached and is attached by hand here, so parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = R.id.ok
    val okButton = ViewBindings.findChildViewById(root, R.id.ok) as AppCompatButton?
    if (okButton != null) {
      missingId = R.id.cancel
      val cancelText = ViewBindings.findChildViewById(root, R.id.cancel) as TextView?
      if (cancelText != null) {
        missingId = R.id.icon
        if ((ViewBindings.findChildViewById(root, R.id.icon) as ImageView?) != null) {
          missingId = R.id.message
          if ((ViewBindings.findChildViewById(root, R.id.message) as TextView?) != null) {
            missingId = R.id.title
            if ((ViewBindings.findChildViewById(root, R.id.title) as TextView?) != null) {
              return NotificationDialogBinding(root as ConstraintLayout, okButton, cancelText)
            }
          }
        }
      }
    }
    // Example: if only title is absent, missingId was last set to R.id.title and that name is
    // reported.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
