package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.AlarmSettingBinding
import app.views.ViewFinder

object AlarmSettingInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> AlarmSettingBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): AlarmSettingBinding {
    // Inflated unattached, so the root is added to parent only when attachToParent is true.
    val root: View = inflater.inflate(2131492961, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = 2131296401
    // Same id order as the notification layout. missingId holds the id reported when the chain
    // stops.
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
              // This layout also requires a divider, accepted as any View type.
              missingId = 2131297465
              val divider = ViewFinder.findChildViewById(2131297465, root)
              if (divider != null) {
                // The binding keeps the button, first text view and divider. The rest are only
                // checked for presence.
                return AlarmSettingBinding(root as ConstraintLayout, button, textView, divider)
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. Wrong-typed views fail the cast instead.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
