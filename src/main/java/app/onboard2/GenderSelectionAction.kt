/*
 * Applies a gender choice to the views and the preference at once. Mode 0 selects male, meaning
 * the second image and button, and stores "Male". Any other mode selects female, meaning the first
 * pair, and stores "Female". The drawables, colors and stored strings match the ones
 * GenderFragmentActions uses when it restores the choice, so a later restore shows the same state.
 */
package app.onboard2

import android.app.Activity
import androidx.core.content.ContextCompat
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.fragment.onboard.GenderFragment
import com.norbefen.stepper.databinding.FragmentGenderBinding

/**
 * Uses the binding and activity given at construction rather than fragment.binding, so there is no
 * null check; the caller must supply live views.
 */
class GenderSelectionAction(
    private val binding: FragmentGenderBinding,
    private val activity: Activity,
    private val fragment: GenderFragment,
    private val mode: Int
) :
    Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0: highlight the second (male) image and button, then reset the first pair.
                binding.secondImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.male_female_selected
                    )
                )
                binding.secondButton.setBackgroundResource(R.drawable.selected_gender_btn)
                AppUtils.setButtonTextColor(binding.secondButton, R.color.white)
                binding.firstImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.female_un_selected
                    )
                )
                binding.firstButton.setBackgroundResource(R.drawable.primary_btn_bg)
                AppUtils.setButtonTextColor(binding.firstButton, R.color.black_theme)
                // Stores "Male", which GenderFragmentActions treats as the non-"Female" case when
                // it restores the choice.
                fragment.viewModel.value.preferenceUseCase.put("gender", "Male")
            }

            else -> {
                // Any mode other than 0: highlight the first (female) image and button, then reset
                // the second pair.
                binding.firstImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.female_selected
                    )
                )
                binding.firstButton.setBackgroundResource(R.drawable.selected_gender_btn)
                AppUtils.setButtonTextColor(binding.firstButton, R.color.white)
                binding.secondImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.male_un_selected
                    )
                )
                binding.secondButton.setBackgroundResource(R.drawable.primary_btn_bg)
                AppUtils.setButtonTextColor(binding.secondButton, R.color.black_theme)
                // Stores the exact string "Female", the only value GenderFragmentActions restores
                // as female.
                fragment.viewModel.value.preferenceUseCase.put("gender", "Female")
            }
        }

    }
}
