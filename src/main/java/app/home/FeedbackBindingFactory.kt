/*
 * Builds a FeedbackBinding by inflating the feedback layout and resolving each required child view
 * by id. A missing id fails with a NullPointerException naming that id. A view of the wrong type
 * fails with a ClassCastException from the cast inside requireView. The constructor is private, so
 * callers use the single stateless instance from the companion, invoking it as a function of a
 * LayoutInflater.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.databinding.FeedbackBinding
import com.google.android.flexbox.FlexboxLayout
import com.norbefen.stepper.R

// Looks up a required child view and fails with the resource name of the missing id.
private inline fun <reified T : View> Int.requireView(root: View): T =
    ViewBindings.findChildViewById<View>(root, this) as T?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(this))

class FeedbackBindingFactory private constructor() : (LayoutInflater) -> FeedbackBinding {
    override fun invoke(inflater: LayoutInflater): FeedbackBinding {
        // The layout is inflated with no parent and without attaching, and the inflated root
        // becomes the binding's root.
        val view = inflater.inflate(R.layout.activity_feedback, null, false)
        // Lookups run in this order, so when several ids are missing, the exception names the
        // first one in this list.
        val btnBack = R.id.btnBack.requireView<ImageView>(view)
        val btnBatteryBug = R.id.btnBatteryBug.requireView<TextView>(view)
        val btnNetworkBug = R.id.btnNetworkBug.requireView<TextView>(view)
        val btnGPSBug = R.id.btnGPSBug.requireView<TextView>(view)
        val btnStepsCountingBug = R.id.btnStepsCountingBug.requireView<TextView>(view)
        val btnPerformanceBug = R.id.btnPerformanceBug.requireView<TextView>(view)
        val btnOtherBug = R.id.btnOtherBug.requireView<TextView>(view)
        val btnSendFeedback = R.id.btnSendFeedback.requireView<AppCompatButton>(view)
        val edit = R.id.edit.requireView<EditText>(view)
        val flexbox = R.id.flexbox.requireView<FlexboxLayout>(view)
        val lblHeading = R.id.lblHeading.requireView<TextView>(view)
        val lblSubHead = R.id.lblSubHead.requireView<TextView>(view)
        val textV2 = R.id.textV2.requireView<TextView>(view)
        val subLayout = R.id.subLayout.requireView<ConstraintLayout>(view)
        val view2 = R.id.view.requireView<ConstraintLayout>(view)
        // The root is cast to ConstraintLayout, so a layout whose root tag is another type throws
        // ClassCastException here. The view arguments must follow the order of FeedbackBinding's
        // constructor.
        return FeedbackBinding(
            view as ConstraintLayout, btnBack, btnBatteryBug, btnNetworkBug, btnGPSBug,
            btnStepsCountingBug, btnPerformanceBug, btnOtherBug, btnSendFeedback, edit
        )
    }

    companion object {
        /**
         * The factory holds no state, so one shared instance serves every inflation.
         */
        val instance = FeedbackBindingFactory()
    }
}
