/*
 * Maps a click kind on the ranking screen to an action. Kinds 2 through 7 start a detail activity
 * through RankingNavigator, and kind 0 runs ActivityActionLambda(1); both happen only while the
 * fragment is attached. Kind 1 and any kind above 7 navigate to the dashboard.
 */
package achievement

import app.onboard.ActivityActionLambda
import androidx.navigation.fragment.NavHostFragment
import app.utils.AppUtils
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment

class RankingClickHandler(private val fragment: RankingFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
	0 -> AppUtils.runIfFragmentAttached(fragment, ActivityActionLambda(1))
	1 -> {
	    val destination = NavHostFragment.findNavController(fragment).currentDestination
	    // Navigating only while the ranking screen is current avoids the IllegalArgumentException
	    // that navigate throws when the action is unknown to the current destination.
	    if (destination != null && destination.id == R.id.rankingFragment) {
		val controller = NavHostFragment.findNavController(fragment)
		val current = controller.currentDestination
		if (current != null && current.id == R.id.rankingFragment) {
		    controller.navigate(R.id.action_rankingFragment_to_dashboardFragment)
		}
	    }
	}
	// Kinds pair up on their targets: 2 and 3 open DailyStepActivity, 4 and 5 open DayActivity,
	// and 6 and 7 open DistanceActivity.
	2 -> AppUtils.runIfFragmentAttached(fragment, RankingNavigator(fragment, 5))
	3 -> AppUtils.runIfFragmentAttached(fragment, RankingNavigator(fragment, 4))
	4 -> AppUtils.runIfFragmentAttached(fragment, RankingNavigator(fragment, 0))
	5 -> AppUtils.runIfFragmentAttached(fragment, RankingNavigator(fragment, 1))
	6 -> AppUtils.runIfFragmentAttached(fragment, RankingNavigator(fragment, 2))
	7 -> AppUtils.runIfFragmentAttached(fragment, RankingNavigator(fragment, 3))
	else -> {
	    val destination = NavHostFragment.findNavController(fragment).currentDestination
	    if (destination != null && destination.id == R.id.rankingFragment) {
		val controller = NavHostFragment.findNavController(fragment)
		val current = controller.currentDestination
		if (current != null && current.id == R.id.rankingFragment) {
		    controller.navigate(R.id.action_rankingFragment_to_dashboardFragment)
		}
	    }
	}
}
        return Unit
    }
}
