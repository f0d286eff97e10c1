package app.onboard

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityStepperBinding

class ActivityStepperInflater {
    companion object {
        val INFLATER: (LayoutInflater) -> ActivityStepperBinding = { inflater ->
            val rootView = inflater.inflate(R.layout.activity_stepper, null, false)

            val stepperAdContainer = d6.l_2.d0<FrameLayout>(R.id.stepperAdContainer, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepperAdContainer)}")

            d6.l_2.d0<LottieAnimationView>(R.id.stepGif, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepGif)}")

            d6.l_2.d0<TextView>(R.id.stepperTitle, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepperTitle)}")

            d6.l_2.d0<TextView>(R.id.stepperTitle1, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepperTitle1)}")

            val iconBackground = d6.l_2.d0<ImageView>(R.id.iconBackground, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iconBackground)}")

            ActivityStepperBinding(
                rootView as ConstraintLayout,
                stepperAdContainer,
                iconBackground
            )
        }
    }
}
