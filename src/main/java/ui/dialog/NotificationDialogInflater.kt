package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import com.norbefen.stepper.databinding.NotificationDialogBinding
import app.views.ViewFinder

object NotificationDialogInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> NotificationDialogBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): NotificationDialogBinding {
    // Inflated unattached, so the root is added to parent only when attachToParent is true, and at
    // most once.
    val root: View = inflater.inflate(2131492938, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = 2131296401
    // Children are looked up in a fixed order. missingId always names the lookup that failed
    // first.
    val button = ViewFinder.findChildViewById(2131296401, root) as AppCompatButton?
    if (button != null) {
      missingId = 2131296408
      val textView = ViewFinder.findChildViewById(2131296408, root) as TextView?
      if (textView != null) {
        missingId = 2131296679
        if ((ViewFinder.findChildViewById(2131296679, root) as ImageView?) != null) {
          missingId = 2131296811
          if ((ViewFinder.findChildViewById(2131296811, root) as TextView?) != null) {
            missingId = 2131296818
            if ((ViewFinder.findChildViewById(2131296818, root) as TextView?) != null) {
              // Only the button and first text view go into the binding. The other three are only
              // checked for presence.
              return NotificationDialogBinding(root as ConstraintLayout, button, textView)
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. A view of the wrong type throws ClassCastException
    // before this.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
