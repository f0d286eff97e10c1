/*
 * Runs gender-screen work that needs an activity, with mode choosing the branch. Mode 0 reads the
 * stored "gender" preference and highlights the matching button and image. It also writes the
 * value back, so afterwards the preference holds either "Female" or "Male". Any other mode logs
 * the screen event and passes the binding and fragment to ActionRunnable through
 * AppUtils.runIfFragmentAttached. Both branches read fragment.binding at call time and skip the
 * view work when it is null.
 */
package app.onboard2

import actions.ActionRunnable
import analytics.AnalyticsScreen
import android.app.Activity
import androidx.core.content.ContextCompat
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.fragment.onboard.GenderFragment

class GenderFragmentActions(private val fragment: GenderFragment, private val mode: Int) :
    Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        when (mode) {
            0 -> {
                val binding = fragment.binding
                // Without a binding there are no views to update, so nothing is changed and
                // nothing is stored.
                if (binding != null) {
                    val selectedGender = fragment.viewModel.value.preferenceUseCase
                        .getString("gender")
                    // Only an exact "Female" value takes this branch; any other stored value falls
                    // to the male branch.
                    if (selectedGender != "" && selectedGender == "Female") {
                        // Female is the first image and button: the selected drawable and white
                        // text go there, and the second pair is reset to its unselected look.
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
                        // Writes the value that was just read, so this branch leaves the
                        // preference unchanged.
                        fragment
                            .viewModel.value
                            .preferenceUseCase.put("gender", "Female")
                    } else {
                        // Male is the default: for any value other than "Female", the second image
                        // and button are selected and "Male" is stored. As a result, a first visit
                        // with nothing saved shows and saves male.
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
                        fragment
                            .viewModel.value
                            .preferenceUseCase.put("gender", "Male")
                    }
                }
            }
            else -> {
                // The event is logged before the binding check, so it is recorded even when there
                // are no views.
                AppUtils.logEnumEvent(activity, AnalyticsScreen.GENDER_SCREEN)
                val binding = fragment.binding
                // The binding and fragment go to ActionRunnable with code 6, and the runnable is
                // run through AppUtils.runIfFragmentAttached.
                if (binding != null) AppUtils.runIfFragmentAttached(
                    fragment,
                    ActionRunnable(6, binding, fragment)
                )
            }
        }
    }

}
