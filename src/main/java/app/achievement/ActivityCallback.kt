package app.achievement

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.onboard2.saveHeight
import com.norbefen.stepper.ui.fragment.onboard.HeightFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs with an activity; kind 8 saves the onboarding profile (HeightFragment's Next) off the main thread. */
class ActivityCallback(private val owner: Any?, private val kind: Int = 0) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (kind) {
            8 -> (owner as HeightFragment).let { it.lifecycleScope.launch(Dispatchers.IO) { saveHeight(it, true) } }
        }
    }
}
