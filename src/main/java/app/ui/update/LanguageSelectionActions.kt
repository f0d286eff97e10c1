/*
 * Invoking it saves the locale only when kind is 2, and finishes the screen for every kind.
 */
package app.ui.update

import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Localization
import com.norbefen.stepper.ui.activity.language.SelectLanguageActivity

/** The Settings language screen's buttons: 1 goes back, 2 applies the chosen language and goes back. */
class LanguageSelectionActions(private val activity: SelectLanguageActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            // selectedIndex must be a valid index into language_code, or the lookup throws before
            // finish is reached.
            Localization.setLocale(activity, activity.resources.getStringArray(R.array.language_code)[activity.selectedIndex])
        }
        activity.finish()
    }
}
