/*
 * Inflates the stepper layout by hand and wraps it in an ActivityStepperBinding, checking that
 * each expected child view exists. The layout is inflated with no parent, and five children are
 * looked up by ID. If any of them is missing, the lambda throws NullPointerException with that
 * resource's name. Only the root, the ad container and the icon background are passed into the
 * binding.
 */
package app.onboard

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityStepperBinding

class ActivityStepperInflater {
    companion object {
        /**
         * The stepGif and title lookups return nothing that is kept, but they still make inflation
         * fail when those views are absent. The root is cast to ConstraintLayout, so a layout with
         * a different root type throws ClassCastException.
         */
        val INFLATER: (LayoutInflater) -> ActivityStepperBinding = { inflater ->
            val rootView = inflater.inflate(R.layout.activity_stepper, null, false)

            val stepperAdContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.stepperAdContainer)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepperAdContainer)}")

            ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.stepGif)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepGif)}")

            ViewBindings.findChildViewById<TextView>(rootView, R.id.stepperTitle)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepperTitle)}")

            ViewBindings.findChildViewById<TextView>(rootView, R.id.stepperTitle1)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepperTitle1)}")

            val iconBackground = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconBackground)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iconBackground)}")

            ActivityStepperBinding(
                rootView as ConstraintLayout,
                stepperAdContainer,
                iconBackground
            )
        }
    }
}
