/*
 * Forwards each premiumState emission to a UiStateCollector of kind 1, suspending until the flow
 * ends or collection is cancelled.
 */
package app.home

import app.achievement.UiStateCollector
import com.norbefen.stepper.ui.activity.home.HomeActivity

class HomeStateCollector(private val activity: HomeActivity) {
    suspend fun collect() {
        activity.getHomeViewModel().premiumState.collect(
            UiStateCollector(activity, 1)
        )
    }
}
