/*
 * Builds an AlarmSettingBinding for the alarm-setting layout, inflating it detached and adding it
 * to the parent only when asked. Six child views are checked in a fixed order and all must exist,
 * though only ok, cancel and divider are kept in the binding; the first absent one stops the
 * chain.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.AlarmSettingBinding
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R

object AlarmSettingInflater :  (LayoutInflater, ViewGroup?, Boolean)  -> AlarmSettingBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): AlarmSettingBinding {
    val root: View = inflater.inflate(R.layout.fragment_alarm_setting, parent, false)
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, or this throws.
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
              missingId = R.id.divider
              val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
              if (divider != null) {
                return AlarmSettingBinding(root as ConstraintLayout, okButton, cancelText, divider)
              }
            }
          }
        }
      }
    }
    // Example: if ok and cancel are found but icon is absent, missingId stays at R.id.icon, so its
    // resource name appears in the error.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
