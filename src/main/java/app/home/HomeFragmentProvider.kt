/*
 * Serves as a no-argument function whose action is chosen by kind. It can clear the ads
 * repository's load callback, switch bottom navigation to the graph item, return one of the three
 * tab fragments, or return the GoogleConsentManager instance.
 */
package app.home

import app.history.HistoryFragment
import app.history.SettingFragment
import app.history.HomeFragment

import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.GoogleConsentManager
import com.norbefen.stepper.ui.activity.home.HomeActivity

class HomeFragmentProvider(
    val activity:HomeActivity,

    val kind:Int,
) : () -> Any?
{
    override fun invoke(): Any? {

        return when (kind) {
            0 -> {
                // Nulling loadCallback leaves the repository holding no callback.
                activity.viewModel().adsRepository.loadCallback = null
                Unit
            }

            1 -> {
                activity.binding().bottomNavView.setSelectedItemId(R.id.graph)
                Unit
            }

            2 -> {
                // Kinds 1 and 2 do exactly the same thing.
                activity.binding().bottomNavView.setSelectedItemId(R.id.graph)
                Unit
            }

            3 -> {
                // The fragment already registered under "step" is reused, and a new one is created
                // only when none exists. Another fragment type under that tag throws
                // ClassCastException.
                val fragment = activity.supportFragmentManager.findFragmentByTag("step")
                if (fragment != null) fragment as HomeFragment else HomeFragment()
            }

            4 -> {
                val fragment = activity.supportFragmentManager.findFragmentByTag("graph")
                if (fragment != null) fragment as HistoryFragment else HistoryFragment()
            }

            5 -> {
                val fragment = activity.supportFragmentManager.findFragmentByTag("setting")
                if (fragment != null) fragment as SettingFragment else SettingFragment()
            }

            else -> {

                // Any kind outside 0 to 5, including negatives, ends up here.
                GoogleConsentManager.getInstance(activity)

            }
        }
    }





}
