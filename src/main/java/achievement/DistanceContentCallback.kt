/*
 * Reads the profile on the IO dispatcher, then sets the screen's unit and only afterwards starts
 * collecting distance totals, so the first totals drawn already use the saved unit. The whole run
 * is tied to the activity's lifecycle scope and stops with it.
 */
package achievement

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.achievement.DistanceRankingCollector
import com.norbefen.stepper.ui.activity.achievement.DistanceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Fills the distance ladder: takes the unit from the profile, then draws each distance total. */
class DistanceContentCallback(private val activity: DistanceActivity, private val kind: Int) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        activity.lifecycleScope.launch {
            val personal = withContext(Dispatchers.IO) { activity.rankingViewModel.value.personalRepository.getPersonal() }
            // A null unit leaves the screen's current unit in place.
            personal.unit?.let { activity.unit = it }
            DistanceRankingCollector(activity).collectRanking()
        }
    }
}
