/*
 * Inflates the gender layout and builds its binding after checking that seven child views exist.
 * The checks run in a fixed nested order. The variable i always holds the id being checked, so the
 * first view that is missing is the one named in the thrown exception. Only the root, the two
 * buttons and the two images go into the binding.
 */
package app.onboard2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.FragmentGenderBinding

object GenderBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentGenderBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentGenderBinding {
        // The parent is passed so its layout params apply, but with false so the view is not
        // attached here; attaching happens explicitly below.
        val view = inflater.inflate(R.layout.fragment_gender, group, false)
        if (attachToParent) {
            // When attachToParent is true, group must be non-null, or the !! throws before any
            // lookup.
            group!!.addView(view)
        }
        var i = R.id.first_button
        val firstButton = ViewBindings.findChildViewById(view, i) as AppCompatButton?
        if (firstButton != null) {
            i = R.id.second_button
            val secondButton = ViewBindings.findChildViewById(view, i) as AppCompatButton?
            if (secondButton != null) {
                i = R.id.first_image
                val firstImage = ViewBindings.findChildViewById(view, i) as ImageView?
                if (firstImage != null) {
                    i = R.id.second_image
                    val secondImage = ViewBindings.findChildViewById(view, i) as ImageView?
                    if (secondImage != null) {
                        i = R.id.label_male
                        // label_male, measuremnet_label and title must be present but are not kept
                        // in the binding.
                        if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                            i = R.id.measuremnet_label
                            if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                i = R.id.title
                                if ((ViewBindings.findChildViewById(view, i) as TextView?) != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // different root type throws ClassCastException here.
                                    return FragmentGenderBinding(
                                        view as ConstraintLayout,
                                        firstButton,
                                        secondButton,
                                        firstImage,
                                        secondImage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns that id into its
        // package:type/name form for the message.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
