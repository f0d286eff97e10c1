/*
 * Every invoke applies the selected language on the activity, whatever kind was passed.
 */
package languagescreen

import com.norbefen.stepper.ui.activity.language.LanguageActivity

/** The language screen's buttons; kind 1 is Done, which applies the chosen language and goes on. */
class LanguageActions(private val activity: LanguageActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.applySelectedLanguage()
    }
}
