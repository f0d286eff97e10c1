package app.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.databinding.ActivityReminderBinding
import androidx.viewbinding.ViewBindings

/**
 * Inflates the reminder layout and looks up every view the binding needs, in a fixed order. The
 * first lookup that returns null stops the chain, so later views are never searched.
 */
class ReminderBindingInflater : (LayoutInflater) -> ActivityReminderBinding {
    public override fun invoke(layoutInflater: LayoutInflater): ActivityReminderBinding {
        // Inflated with no parent and not attached, so the root carries no layout params from a
        // parent. The caller decides where it goes.
        val root = layoutInflater.inflate(2131492906, null, false)
        // Before each lookup, id is set to the ID about to be searched. On failure it holds the ID
        // of the missing view, and the error message is built from it.
        var id = 2131296366
        val backButton = ViewBindings.findChildViewById(root, 2131296366) as ImageView?
        if (backButton != null) {
            id = 2131296406
            val clockButton = ViewBindings.findChildViewById(root, 2131296406) as AppCompatButton?
            if (clockButton != null) {
                id = 2131296409
                val reminderSwitch = ViewBindings.findChildViewById(root, 2131296409) as SwitchCompat?
                if (reminderSwitch != null) {
                    id = 2131296530
                    val hourField = ViewBindings.findChildViewById<View>(root, 2131296530)
                    if (hourField != null) {
                        id = 2131296531
                        val minuteField = ViewBindings.findChildViewById<View>(root, 2131296531)
                        if (minuteField != null) {
                            id = 2131296532
                            val periodField = ViewBindings.findChildViewById<View>(root, 2131296532)
                            if (periodField != null) {
                                id = 2131296636
                                // Checked for presence only. This view is required by the layout
                                // but not kept in the binding.
                                if ((ViewBindings.findChildViewById(root, 2131296636) as ImageView?) != null) {
                                    id = 2131296637
                                    if ((ViewBindings.findChildViewById(root, 2131296637) as ImageView?) != null) {
                                        id = 2131296661
                                        val headerImage = ViewBindings.findChildViewById(root, 2131296661) as ImageView?
                                        if (headerImage != null) {
                                            id = 2131296772
                                            val hourText = ViewBindings.findChildViewById(root, 2131296772) as TextView?
                                            if (hourText != null) {
                                                id = 2131296778
                                                // Required but not kept in the binding.
                                                if ((ViewBindings.findChildViewById(root, 2131296778) as TextView?) != null) {
                                                    id = 2131296779
                                                    val minuteText = ViewBindings.findChildViewById(root, 2131296779) as TextView?
                                                    if (minuteText != null) {
                                                        id = 2131296793
                                                        // This and the next lookup check presence only;
                                                        // neither view is stored.
                                                        if ((ViewBindings.findChildViewById(root, 2131296793) as TextView?) != null) {
                                                            id = 2131296816
                                                            if ((ViewBindings.findChildViewById(root, 2131296816) as TextView?) != null) {
                                                                id = 2131296824
                                                                val periodText = ViewBindings.findChildViewById(root, 2131296824) as TextView?
                                                                if (periodText != null) {
                                                                    id = 2131296849
                                                                    // The three ConstraintLayout lookups here, like the
                                                                    // one before the return, are presence checks and are
                                                                    // not passed to the binding.
                                                                    if ((ViewBindings.findChildViewById(root, 2131296849) as ConstraintLayout?) != null) {
                                                                        id = 2131296859
                                                                        if ((ViewBindings.findChildViewById(root, 2131296859) as ConstraintLayout?) != null) {
                                                                            id = 2131296869
                                                                            if ((ViewBindings.findChildViewById(root, 2131296869) as ConstraintLayout?) != null) {
                                                                                id = 2131297262
                                                                                // The weekday views are searched in ID order. In the
                                                                                // binding they are passed as Friday, Monday,
                                                                                // Saturday, Sunday, Thursday, Tuesday, Wednesday,
                                                                                // matching the constructor's parameter order.
                                                                                val fridayText = ViewBindings.findChildViewById(root, 2131297262) as TextView?
                                                                                if (fridayText != null) {
                                                                                    id = 2131297263
                                                                                    val mondayText = ViewBindings.findChildViewById(root, 2131297263) as TextView?
                                                                                    if (mondayText != null) {
                                                                                        id = 2131297264
                                                                                        val saturdayText = ViewBindings.findChildViewById(root, 2131297264) as TextView?
                                                                                        if (saturdayText != null) {
                                                                                            id = 2131297265
                                                                                            val sundayText = ViewBindings.findChildViewById(root, 2131297265) as TextView?
                                                                                            if (sundayText != null) {
                                                                                                id = 2131297266
                                                                                                val thursdayText = ViewBindings.findChildViewById(root, 2131297266) as TextView?
                                                                                                if (thursdayText != null) {
                                                                                                    id = 2131297267
                                                                                                    val tuesdayText = ViewBindings.findChildViewById(root, 2131297267) as TextView?
                                                                                                    if (tuesdayText != null) {
                                                                                                        id = 2131297268
                                                                                                        val wednesdayText = ViewBindings.findChildViewById(root, 2131297268) as TextView?
                                                                                                        if (wednesdayText != null) {
                                                                                                            id = 2131297316
                                                                                                            val overlay = ViewBindings.findChildViewById<View>(root, 2131297316)
                                                                                                            if (overlay != null) {
                                                                                                                id = 2131297317
                                                                                                                val secondOverlay = ViewBindings.findChildViewById<View>(root, 2131297317)
                                                                                                                if (secondOverlay != null) {
                                                                                                                    id = 2131297425
                                                                                                                    if ((ViewBindings.findChildViewById(root, 2131297425) as ConstraintLayout?) != null) {
                                                                                                                        // The root is cast to ConstraintLayout, so a layout
                                                                                                                        // with a different root type throws
                                                                                                                        // ClassCastException here even when every child was
                                                                                                                        // found. The arguments must stay in the binding
                                                                                                                        // constructor's order.
                                                                                                                        return ActivityReminderBinding(root as ConstraintLayout, backButton, clockButton, reminderSwitch, hourField, minuteField, periodField, headerImage, hourText, minuteText, periodText, fridayText, mondayText, saturdayText, sundayText, thursdayText, tuesdayText, wednesdayText, overlay, secondOverlay)
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The id at that point is always the one just
        // searched, so its resource name exists.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
