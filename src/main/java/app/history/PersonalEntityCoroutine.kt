/*
 * Builds one PersonalEntityUpdater around the home screen's views and suspends while that updater
 * receives every value from the view model's personal entity flow.
 */
package app.history

import android.app.Activity
import android.widget.ImageView
import com.norbefen.stepper.core.appUtills.DonutProgress
import com.norbefen.stepper.databinding.HomeBinding
import kotlin.jvm.internal.Ref

/**
 * Collects the personal entity flow and applies each value to the home screen.
 */
internal suspend fun personalEntityCoroutine(
    homeFragment: HomeFragment,
    binding: HomeBinding,
    activity: Activity,
    dayIcons: List<ImageView>,
    dayProgressRings: List<DonutProgress>,
) {
    // The counter starts at 0 and is shared with the updater, which increments it on each
    // emission.
    val visitCounter = Ref.IntRef()

    homeFragment.getViewModel().personalEntityFlow().collect(
        PersonalEntityUpdater(homeFragment, binding, visitCounter, activity, dayIcons, dayProgressRings),
    )
}
