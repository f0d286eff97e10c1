/*
 * Inflates the reminder screen's layout and binds its child views by ID, turning a missing view
 * into an error that names it. Each required ID is looked up in a fixed order, with every lookup
 * nested inside the null check of the one before, and the local id always holds the ID being
 * searched for. When every lookup succeeds, the root and the found views go into an
 * ActivityReminderBinding. When one fails, control drops out of the nesting to the code that
 * reports that ID. Some views, such as p_17c, label and p_491, must be present but are not kept in
 * the binding.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityReminderBinding
import androidx.viewbinding.ViewBindings

class ReminderBindingInflater : (LayoutInflater) -> ActivityReminderBinding {
    /**
     * Implementing the function type lets an instance be passed wherever a (LayoutInflater) ->
     * ActivityReminderBinding is expected. The caller supplies only the inflater and gets either a
     * complete binding or an exception.
     */
    public override fun invoke(layoutInflater: LayoutInflater): ActivityReminderBinding {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // detached and whoever receives the binding must add it to a view tree. Its top view must
        // be a ConstraintLayout, because it is cast to one when the binding is built.
        val root = layoutInflater.inflate(R.layout.activity_reminder, null, false)
        // id is updated just before each lookup, so whichever check fails, the value left here is
        // the ID of the view that was missing.
        var id = R.id.back_button
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when nothing matches. The cast to ImageView? lets null
        // through but still throws ClassCastException if a view with this ID exists and is not an
        // ImageView; that failure is separate from the missing-view error at the end.
        val backButton = ViewBindings.findChildViewById(root, R.id.back_button) as ImageView?
        if (backButton != null) {
            id = R.id.clock_button
            val clockButton = ViewBindings.findChildViewById(root, R.id.clock_button) as AppCompatButton?
            if (clockButton != null) {
                id = R.id.reminder_switch
                val reminderSwitch = ViewBindings.findChildViewById(root, R.id.reminder_switch) as SwitchCompat?
                if (reminderSwitch != null) {
                    id = R.id.hour_field
                    // hour_field, minute_field and period_field are read as plain View, so any
                    // view type is accepted for them and no cast can fail.
                    val hourField = ViewBindings.findChildViewById<View>(root, R.id.hour_field)
                    if (hourField != null) {
                        id = R.id.minute_field
                        val minuteField = ViewBindings.findChildViewById<View>(root, R.id.minute_field)
                        if (minuteField != null) {
                            id = R.id.period_field
                            val periodField = ViewBindings.findChildViewById<View>(root, R.id.period_field)
                            if (periodField != null) {
                                id = R.id.p_17c
                                // This check only verifies that p_17c exists and drops the result.
                                // The same holds for p_17d, label, p_219, p_230, p_251, p_25b,
                                // p_265 and p_491 further down, so removing any of them from the
                                // layout still makes inflation fail.
                                if ((ViewBindings.findChildViewById(root, R.id.p_17c) as ImageView?) != null) {
                                    id = R.id.p_17d
                                    if ((ViewBindings.findChildViewById(root, R.id.p_17d) as ImageView?) != null) {
                                        id = R.id.header_image
                                        val headerImage = ViewBindings.findChildViewById(root, R.id.header_image) as ImageView?
                                        if (headerImage != null) {
                                            id = R.id.hour_text
                                            val hourText = ViewBindings.findChildViewById(root, R.id.hour_text) as TextView?
                                            if (hourText != null) {
                                                id = R.id.label
                                                if ((ViewBindings.findChildViewById(root, R.id.label) as TextView?) != null) {
                                                    id = R.id.minute_text
                                                    val minuteText = ViewBindings.findChildViewById(root, R.id.minute_text) as TextView?
                                                    if (minuteText != null) {
                                                        id = R.id.p_219
                                                        if ((ViewBindings.findChildViewById(root, R.id.p_219) as TextView?) != null) {
                                                            id = R.id.p_230
                                                            if ((ViewBindings.findChildViewById(root, R.id.p_230) as TextView?) != null) {
                                                                id = R.id.period_text
                                                                val periodText = ViewBindings.findChildViewById(root, R.id.period_text) as TextView?
                                                                if (periodText != null) {
                                                                    id = R.id.p_251
                                                                    // These three ConstraintLayout checks throw
                                                                    // ClassCastException, not the missing-view error, if
                                                                    // the view under the ID is of another type.
                                                                    if ((ViewBindings.findChildViewById(root, R.id.p_251) as ConstraintLayout?) != null) {
                                                                        id = R.id.p_25b
                                                                        if ((ViewBindings.findChildViewById(root, R.id.p_25b) as ConstraintLayout?) != null) {
                                                                            id = R.id.p_265
                                                                            if ((ViewBindings.findChildViewById(root, R.id.p_265) as ConstraintLayout?) != null) {
                                                                                id = R.id.friday_text
                                                                                // The weekday texts are looked up in alphabetical
                                                                                // order, Friday first, and are passed to the
                                                                                // constructor in that same order. When several are
                                                                                // missing, the error names friday_text before the
                                                                                // others.
                                                                                val fridayText = ViewBindings.findChildViewById(root, R.id.friday_text) as TextView?
                                                                                if (fridayText != null) {
                                                                                    id = R.id.monday_text
                                                                                    val mondayText = ViewBindings.findChildViewById(root, R.id.monday_text) as TextView?
                                                                                    if (mondayText != null) {
                                                                                        id = R.id.saturday_text
                                                                                        val saturdayText = ViewBindings.findChildViewById(root, R.id.saturday_text) as TextView?
                                                                                        if (saturdayText != null) {
                                                                                            id = R.id.sunday_text
                                                                                            val sundayText = ViewBindings.findChildViewById(root, R.id.sunday_text) as TextView?
                                                                                            if (sundayText != null) {
                                                                                                id = R.id.thursday_text
                                                                                                val thursdayText = ViewBindings.findChildViewById(root, R.id.thursday_text) as TextView?
                                                                                                if (thursdayText != null) {
                                                                                                    id = R.id.tuesday_text
                                                                                                    val tuesdayText = ViewBindings.findChildViewById(root, R.id.tuesday_text) as TextView?
                                                                                                    if (tuesdayText != null) {
                                                                                                        id = R.id.wednesday_text
                                                                                                        val wednesdayText = ViewBindings.findChildViewById(root, R.id.wednesday_text) as TextView?
                                                                                                        if (wednesdayText != null) {
                                                                                                            id = R.id.overlay
                                                                                                            val overlay = ViewBindings.findChildViewById<View>(root, R.id.overlay)
                                                                                                            if (overlay != null) {
                                                                                                                id = R.id.second_overlay
                                                                                                                val secondOverlay = ViewBindings.findChildViewById<View>(root, R.id.second_overlay)
                                                                                                                if (secondOverlay != null) {
                                                                                                                    id = R.id.p_491
                                                                                                                    // p_491 is the last requirement; the binding is
                                                                                                                    // built only after it is found.
                                                                                                                    if ((ViewBindings.findChildViewById(root, R.id.p_491) as ConstraintLayout?) != null) {
                                                                                                                        // After the root, only the views held in local vals
                                                                                                                        // are passed, in lookup order. If the layout's top
                                                                                                                        // view is not a ConstraintLayout, the root cast
                                                                                                                        // throws here, after every child has already been
                                                                                                                        // found.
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
        // Reached only when a lookup returned null, so id still holds that lookup's ID.
        // getResourceName turns it into the full package:type/entry name: for example, the name of
        // R.id.clock_button when the back button exists but the clock button does not.
        val resourceName = root.resources.getResourceName(id)
        // The NullPointerException carries the resource name, so the message shows which view the
        // layout lacks; nothing is returned in this case.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
