/*
 * Walks the pairs whose second element is a day's total steps, pairing each with the ring and icon
 * at the same index. completedCounter is shared with the caller and is not reset here, so the
 * shown count adds to its starting value.
 */
package app.history

import android.view.View
import android.widget.ImageView
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.DonutProgress
import com.norbefen.stepper.databinding.HomeBinding
import kotlin.jvm.internal.Ref

/**
 * Fills the seven day rings, marks the days above the step goal and shows how many there were.
 */
internal fun weeklyProgressCoroutine(
    dayStates: ArrayList<Pair<*, *>>,
    completedCounter: Ref.IntRef,
    homeFragment: HomeFragment,
    binding: HomeBinding,
    dayProgressRings: List<DonutProgress>,
    dayIcons: List<ImageView>,
) {
    for ((index, dayData) in dayStates.withIndex()) {
        if (index >= dayProgressRings.size) continue
        val totalSteps = (dayData.second as Number).toInt()

        // Rings are capped at the goal. A day equal to the goal, such as 6000 of 6000, fills its
        // ring but is not counted, because the test is strictly greater.
        if (totalSteps > homeFragment.stepGoal) {
            dayProgressRings[index].setProgress(homeFragment.stepGoal.toFloat())
        } else {
            dayProgressRings[index].setProgress(totalSteps.toFloat())
        }
        val icon = dayIcons[index]

        if ((dayData.second as Number).toInt() > homeFragment.stepGoal) {
            completedCounter.element++
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }
    }
    binding.weeklyCountText.setText(completedCounter.element.toString() + "/" + "7 " + homeFragment.getString(R.string.goals))
}
