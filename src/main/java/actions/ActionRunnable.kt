/*
 * Picks its work by kind. Kind 6 casts the two extras to the gender screen's binding and fragment
 * and attaches a selection action to each button. Kind 5 treats the second extra as the Home
 * fragment, closes its popup and starts a plain-text send intent from that fragment. Any other
 * kind does nothing.
 */
package actions

import android.app.Activity
import android.content.Intent
import app.history.HomeFragment
import app.onboard2.GenderSelectionAction
import app.utils.setOnClickAction
import com.norbefen.stepper.databinding.FragmentGenderBinding
import com.norbefen.stepper.ui.fragment.onboard.GenderFragment

/** Runs with the fragment's activity; kind 6 wires the onboarding gender buttons (first female, second male), kind 5 shares the app from Home. */
class ActionRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (kind) {
            6 -> {
                val binding = first as FragmentGenderBinding
                val fragment = second as GenderFragment
                // The last argument tells GenderSelectionAction which choice was made: 1 for this
                // button and 0 for the other.
                binding.firstButton.setOnClickAction(GenderSelectionAction(binding, activity, fragment, 1))
                binding.secondButton.setOnClickAction(GenderSelectionAction(binding, activity, fragment, 0))
            }
            // Share in Home's popup: the popup closes and the app is shared as the settings share row does.
            5 -> {
                val fragment = second as HomeFragment
                // popupWindow is null when no popup is open, and the safe call then skips the
                // dismiss.
                fragment.popupWindow?.dismiss()
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Install the Pedometer Daily Step Counter app now and start tracking your steps. Download Now!\nhttps://play.google.com/store/apps/details?id=pedometer.offlinesteptracker.walkingtracker.stepcounter.calorieburner\n\n",
                )
                shareIntent.setType("text/plain")
                fragment.startActivity(shareIntent)
            }
        }
    }
}
