/*
 * Builds a function object that, when given an activity, either starts the level screen with a
 * number or saves a theme choice and applies it as the app-wide night mode.
 */
package achievement

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.norbefen.stepper.core.appUtills.Localization
import com.norbefen.stepper.ui.activity.achievement.LevelAchivementActivity
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment
import base.BaseDialogFragment
import app.history.SettingFragment
import app.history.SettingsClickHandler
import app.utils.AppUtils

/**
 * Kind 0 opens the level screen for LevelFragment; kind 1 applies a theme choice for
 * SettingFragment. Each public constructor fixes the kind, so the casts below always match.
 */
class ActivityAction private constructor(private val kind: Int, private val value: Int, private val target: BaseDialogFragment) : (Activity) -> Any {
    constructor(value: Int, target: LevelFragment) : this(0, value, target)
    constructor(target: SettingFragment, value: Int) : this(1, value, target)
    override fun invoke(activity: Activity): Any = when (kind) {
        0 -> {
            val fragment = target as LevelFragment
	val intent = Intent(activity, LevelAchivementActivity::class.java)
	intent.putExtra("integerValue", value)
	fragment.startActivity(intent)
        }
        else -> {
            val fragment = target as SettingFragment
	// Values other than 1, 2 or 3 store nothing, so the theme already saved is applied again
	// below.
	when (value) {
	    1 -> Localization.setThemeApP(activity, "light")
	    2 -> Localization.setThemeApP(activity, "dark")
	    3 -> {
		Localization.setThemeApP(activity, "sd")
		Unit
	    }
	}
	AppUtils.runIfFragmentAttached(fragment, SettingsClickHandler(fragment, 9))
	// Night mode comes from the stored theme, not from value. Dark gives MODE_NIGHT_YES (2), light
	// gives MODE_NIGHT_NO (1), and sd or anything else follows the system (-1).
	val themeApp = Localization.getThemeApp(activity)
	AppCompatDelegate.setDefaultNightMode(when (themeApp) {
	    "dark" -> 2
	    "light" -> 1
	    else -> -1
	})
	Unit
        }
    }
}
