/*
 * Both callbacks return at once, whatever the kind, so showing the consent form or picking the
 * current tab again changes nothing on Home.
 */
package app.consent

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import consent.ConsentShowCallback

/** Home's do-nothing listeners: kind 1 when the consent form shows, kind 2 when the current tab is picked again. */
class MultiCallback(val kind: Int) : ConsentShowCallback, NavigationBarView.OnItemReselectedListener {
    override fun onConsentShow() {}

    override fun onNavigationItemReselected(item: MenuItem) {}
}
