package actions

import android.app.Activity
import app.onboard2.GenderSelectionAction
import app.utils.setOnClickAction
import com.norbefen.stepper.databinding.FragmentGenderBinding
import com.norbefen.stepper.ui.fragment.onboard.GenderFragment

/** Runs with the fragment's activity; kind 6 wires the onboarding gender buttons (first female, second male). */
class ActionRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (kind) {
            6 -> {
                val binding = first as FragmentGenderBinding
                val fragment = second as GenderFragment
                binding.firstButton.setOnClickAction(GenderSelectionAction(binding, activity, fragment, 1))
                binding.secondButton.setOnClickAction(GenderSelectionAction(binding, activity, fragment, 0))
            }
        }
    }
}
