package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.PopupDialogBinding
import app.views.ViewFinder

object PopupDialogInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> PopupDialogBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): PopupDialogBinding {
    // Inflated unattached, so the root is added to parent only when attachToParent is true.
    val root: View = inflater.inflate(2131492940, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = 2131296401
    // missingId holds the id reported if a lookup returns null. A child of the wrong type throws
    // ClassCastException instead.
    val button = ViewFinder.findChildViewById(2131296401, root) as AppCompatButton?
    if (button != null) {
      missingId = 2131296408
      // Same id as the text view in the other dialogs, but here it must be an AppCompatButton.
      val secondButton = ViewFinder.findChildViewById(2131296408, root) as AppCompatButton?
      if (secondButton != null) {
        missingId = 2131296679
        val imageView = ViewFinder.findChildViewById(2131296679, root) as ImageView?
        if (imageView != null) {
          missingId = 2131296811
          val firstText = ViewFinder.findChildViewById(2131296811, root) as TextView?
          if (firstText != null) {
            missingId = 2131296818
            val secondText = ViewFinder.findChildViewById(2131296818, root) as TextView?
            if (secondText != null) {
              missingId = 2131297465
              val divider = ViewFinder.findChildViewById(2131297465, root)
              if (divider != null) {
                // All six children are kept. The image, texts and buttons are later changed by
                // PopupUpdateListener.
                return PopupDialogBinding(root as ConstraintLayout, button, secondButton, imageView,
                    firstText, secondText, divider)
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
