/*
 * Swaps the visible home fragment for the one that matches the picked bottom-bar item. The old
 * fragment is hidden and the new one shown in a single transaction, and both are recorded on the
 * activity so the next pick knows what to hide.
 */
package app.home

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationBarView
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.activity.home.HomeActivity

/** The home bottom navigation: shows the picked tab's fragment in place of the current one and keeps the tab. */
class HomeNavigationListener(private val activity: HomeActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment: Fragment = when (item.itemId) {
            R.id.steps -> activity.stepsLazy.value
            R.id.graph -> activity.historyFragment
            R.id.settings -> activity.settingLazy.value
            else -> activity.rankingFragment
        }
        val current = activity.currentFragment
        // This is an identity check, so reselecting the tab that is already shown skips the
        // transaction.
        if (fragment !== current) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            // current is null before the first pick, so only show runs then.
            if (current != null) transaction.hide(current)
            transaction.show(fragment).commit()
        }
        activity.currentFragment = fragment
        activity.currentFragmentId = item.itemId
        return true
    }
}
