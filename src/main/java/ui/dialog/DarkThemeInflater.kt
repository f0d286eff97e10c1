/*
 * Inflates the theme-picker layout into a DarkThemeBinding holding the cancel and save texts and
 * the dark, light and system radio buttons. Seven children are looked up in sequence, each only
 * after the previous one was found, and missingId is advanced before every lookup so it names the
 * view that failed. The p_1ff text and the radio group must exist but are not stored.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.DarkThemeBinding
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R

object DarkThemeInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> DarkThemeBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): DarkThemeBinding {
    val root: View = inflater.inflate(R.layout.dialoge_dark_theme, parent, false)
    // The view was inflated with attachToParent false, so it is attached here; a null parent with
    // attachToParent true throws.
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Holds the id of the first required child view that turns out to be missing.
    var missingId = R.id.cancel_text
    val cancelText = ViewBindings.findChildViewById(root, R.id.cancel_text) as TextView?
    if (cancelText != null) {
      missingId = R.id.save_text
      val saveText = ViewBindings.findChildViewById(root, R.id.save_text) as TextView?
      if (saveText != null) {
        missingId = R.id.p_1ff
        if ((ViewBindings.findChildViewById(root, R.id.p_1ff) as TextView?) != null) {
          missingId = R.id.radio_dark
          val darkRadio = ViewBindings.findChildViewById(root, R.id.radio_dark) as AppCompatRadioButton?
          if (darkRadio != null) {
            missingId = R.id.radio_light
            val lightRadio = ViewBindings.findChildViewById(root, R.id.radio_light) as AppCompatRadioButton?
            if (lightRadio != null) {
              missingId = R.id.radio_system
              val systemRadio = ViewBindings.findChildViewById(root, R.id.radio_system) as AppCompatRadioButton?
              if (systemRadio != null) {
                missingId = R.id.radio_group
                if ((ViewBindings.findChildViewById(root, R.id.radio_group) as RadioGroup?) != null) {
                  // The root must be a ConstraintLayout, otherwise this cast throws
                  // ClassCastException.
                  return DarkThemeBinding(root as ConstraintLayout, cancelText, saveText,
                      darkRadio, lightRadio, systemRadio)
                }
              }
            }
          }
        }
      }
    }
    // Example: if radio_light is absent, missingId was set to R.id.radio_light just before its
    // lookup, so that name is reported.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
