/*
 * Starts one of three detail activities from the ranking fragment with an intent built on the
 * given activity. Kinds 0 and 1 open DayActivity, 2 and 3 open DistanceActivity, and 4 or any
 * other kind opens DailyStepActivity.
 */
package achievement

import android.app.Activity
import android.content.Intent
import com.norbefen.stepper.ui.activity.achievement.DailyStepActivity
import com.norbefen.stepper.ui.activity.achievement.DayActivity
import com.norbefen.stepper.ui.activity.achievement.DistanceActivity
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment

class RankingNavigator(private val fragment: RankingFragment, private val kind: Int) : (Activity) -> Any {
    override fun invoke(activity: Activity): Any {
        when (kind) {
	// No extras are added, so the two kinds in each pair launch identical intents.
	0 -> fragment.startActivity(Intent(activity, DayActivity::class.java))
	1 -> fragment.startActivity(Intent(activity, DayActivity::class.java))
	2 -> fragment.startActivity(Intent(activity, DistanceActivity::class.java))
	3 -> fragment.startActivity(Intent(activity, DistanceActivity::class.java))
	4 -> fragment.startActivity(Intent(activity, DailyStepActivity::class.java))
	else -> fragment.startActivity(Intent(activity, DailyStepActivity::class.java))
}
        return Unit
    }
}
