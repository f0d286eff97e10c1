package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.DarkThemeBinding
import app.views.ViewFinder

object DarkThemeInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> DarkThemeBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): DarkThemeBinding {
    // Inflated unattached, so the root is added to parent only when attachToParent is true.
    val root: View = inflater.inflate(2131492932, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = 2131296392
    // The lookup order fixes which id is reported. A view of the wrong type throws
    // ClassCastException rather than reaching the missing-view error.
    val firstText = ViewFinder.findChildViewById(2131296392, root) as TextView?
    if (firstText != null) {
      missingId = 2131296402
      val secondText = ViewFinder.findChildViewById(2131296402, root) as TextView?
      if (secondText != null) {
        missingId = 2131296767
        // This text view is required but not stored in the binding.
        if ((ViewFinder.findChildViewById(2131296767, root) as TextView?) != null) {
          missingId = 2131297250
          val firstRadio = ViewFinder.findChildViewById(2131297250, root) as AppCompatRadioButton?
          if (firstRadio != null) {
            missingId = 2131297251
            val secondRadio = ViewFinder.findChildViewById(2131297251, root) as AppCompatRadioButton?
            if (secondRadio != null) {
              missingId = 2131297252
              val thirdRadio = ViewFinder.findChildViewById(2131297252, root) as AppCompatRadioButton?
              if (thirdRadio != null) {
                missingId = 2131297416
                // The RadioGroup must exist but is not kept. The binding holds its three radio
                // buttons directly.
                if ((ViewFinder.findChildViewById(2131297416, root) as RadioGroup?) != null) {
                  return DarkThemeBinding(root as ConstraintLayout, firstText, secondText,
                      firstRadio, secondRadio, thirdRadio)
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. missingId then names that view.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
