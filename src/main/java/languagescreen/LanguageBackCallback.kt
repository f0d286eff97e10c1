/*
 * The empty handler consumes back presses while the callback is enabled, so the dispatcher's
 * default back action never runs.
 */
package languagescreen

import androidx.activity.OnBackPressedCallback

/** Back on the first-run language screen: while shown, the screen stays until a language is chosen. */
class LanguageBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
