package app.home

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ActivityReminderBinding
import views.ViewFinder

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
        val backButton = ViewFinder.findChildViewById(2131296366, root) as ImageView?
        if (backButton != null) {
            id = 2131296406
            val clockButton = ViewFinder.findChildViewById(2131296406, root) as AppCompatButton?
            if (clockButton != null) {
                id = 2131296409
                val reminderSwitch = ViewFinder.findChildViewById(2131296409, root) as SwitchCompat?
                if (reminderSwitch != null) {
                    id = 2131296530
                    val hourField = ViewFinder.findChildViewById(2131296530, root)
                    if (hourField != null) {
                        id = 2131296531
                        val minuteField = ViewFinder.findChildViewById(2131296531, root)
                        if (minuteField != null) {
                            id = 2131296532
                            val periodField = ViewFinder.findChildViewById(2131296532, root)
                            if (periodField != null) {
                                id = 2131296636
                                // Checked for presence only. This view is required by the layout
                                // but not kept in the binding.
                                if ((ViewFinder.findChildViewById(2131296636, root) as ImageView?) != null) {
                                    id = 2131296637
                                    if ((ViewFinder.findChildViewById(2131296637, root) as ImageView?) != null) {
                                        id = 2131296661
                                        val headerImage = ViewFinder.findChildViewById(2131296661, root) as ImageView?
                                        if (headerImage != null) {
                                            id = 2131296772
                                            val hourText = ViewFinder.findChildViewById(2131296772, root) as TextView?
                                            if (hourText != null) {
                                                id = 2131296778
                                                // Required but not kept in the binding.
                                                if ((ViewFinder.findChildViewById(2131296778, root) as TextView?) != null) {
                                                    id = 2131296779
                                                    val minuteText = ViewFinder.findChildViewById(2131296779, root) as TextView?
                                                    if (minuteText != null) {
                                                        id = 2131296793
                                                        // This and the next lookup check presence only;
                                                        // neither view is stored.
                                                        if ((ViewFinder.findChildViewById(2131296793, root) as TextView?) != null) {
                                                            id = 2131296816
                                                            if ((ViewFinder.findChildViewById(2131296816, root) as TextView?) != null) {
                                                                id = 2131296824
                                                                val periodText = ViewFinder.findChildViewById(2131296824, root) as TextView?
                                                                if (periodText != null) {
                                                                    id = 2131296849
                                                                    // The three ConstraintLayout lookups here, like the
                                                                    // one before the return, are presence checks and are
                                                                    // not passed to the binding.
                                                                    if ((ViewFinder.findChildViewById(2131296849, root) as ConstraintLayout?) != null) {
                                                                        id = 2131296859
                                                                        if ((ViewFinder.findChildViewById(2131296859, root) as ConstraintLayout?) != null) {
                                                                            id = 2131296869
                                                                            if ((ViewFinder.findChildViewById(2131296869, root) as ConstraintLayout?) != null) {
                                                                                id = 2131297262
                                                                                // The weekday views are searched in ID order. In the
                                                                                // binding they are passed as Friday, Monday,
                                                                                // Saturday, Sunday, Thursday, Tuesday, Wednesday,
                                                                                // matching the constructor's parameter order.
                                                                                val fridayText = ViewFinder.findChildViewById(2131297262, root) as TextView?
                                                                                if (fridayText != null) {
                                                                                    id = 2131297263
                                                                                    val mondayText = ViewFinder.findChildViewById(2131297263, root) as TextView?
                                                                                    if (mondayText != null) {
                                                                                        id = 2131297264
                                                                                        val saturdayText = ViewFinder.findChildViewById(2131297264, root) as TextView?
                                                                                        if (saturdayText != null) {
                                                                                            id = 2131297265
                                                                                            val sundayText = ViewFinder.findChildViewById(2131297265, root) as TextView?
                                                                                            if (sundayText != null) {
                                                                                                id = 2131297266
                                                                                                val thursdayText = ViewFinder.findChildViewById(2131297266, root) as TextView?
                                                                                                if (thursdayText != null) {
                                                                                                    id = 2131297267
                                                                                                    val tuesdayText = ViewFinder.findChildViewById(2131297267, root) as TextView?
                                                                                                    if (tuesdayText != null) {
                                                                                                        id = 2131297268
                                                                                                        val wednesdayText = ViewFinder.findChildViewById(2131297268, root) as TextView?
                                                                                                        if (wednesdayText != null) {
                                                                                                            id = 2131297316
                                                                                                            val overlay = ViewFinder.findChildViewById(2131297316, root)
                                                                                                            if (overlay != null) {
                                                                                                                id = 2131297317
                                                                                                                val secondOverlay = ViewFinder.findChildViewById(2131297317, root)
                                                                                                                if (secondOverlay != null) {
                                                                                                                    id = 2131297425
                                                                                                                    if ((ViewFinder.findChildViewById(2131297425, root) as ConstraintLayout?) != null) {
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
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }
}
