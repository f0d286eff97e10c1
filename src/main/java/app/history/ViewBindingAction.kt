/*
 * Applies one of four updates to the Home screen when invoked with an Activity, chosen by the type
 * field. Modes 0 and 1 restyle the goal area with automatic or manual icons and labels. Mode 2,
 * which the secondary constructor selects, starts a StepperStateCollector. Any other value fills
 * in the date, gathers the seven weekday rings and icons, and starts the coroutines that load
 * them. Coroutines run on the owner's viewLifecycleOwner scope, so the owner's view must exist
 * when this runs.
 */
package app.history

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.R
import com.norbefen.stepper.databinding.HomeBinding
import app.dispatch.RunnableDispatcher
import app.utils.AppUtils
import com.norbefen.stepper.core.appUtills.DonutProgress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewBindingAction(
    private val binding: HomeBinding,
    private val owner: HomeFragment,
    private val type: Int
) : (Activity) -> Unit {

    /**
     * The two-argument form fixes the mode at 2 and takes owner before binding.
     */
    constructor(owner: HomeFragment, binding: HomeBinding) : this(binding, owner, 2)

    override fun invoke(activity: Activity) {
        when (type) {
            // Daily goal not reached yet
            0 -> {
                val goalIcon: ImageView = binding.goalIcon
                // Both step texts use light blue here, while the ring stroke turns yellow.
                val titleColor = R.color.light_blue
                val actualSteps: TextView = binding.actualSteps
                AppUtils.setTextColorFromRes(actualSteps, titleColor)
                val labelBelow: TextView = binding.labelBelow
                AppUtils.setTextColorFromRes(labelBelow, titleColor)
                goalIcon.setImageResource(R.drawable.distance_icon_automatic)
                val progressColor = R.color.yellow
                val goalProgress: DonutProgress = binding.goalProgress
                val color = ContextCompat.getColor(activity, progressColor)
                goalProgress.finishedStrokeColor = color
                val statusView = binding.goalStatus
                // The status line is the automatic label, a space, then the owner's step
                // goal.
                val statusText = owner.getString(R.string.automatic) + " " + owner.stepGoal
                statusView.text = statusText
            }
            // Daily goal achieved
            1 -> {
                val goalIcon: ImageView = binding.goalIcon
                // In this mode the step texts and the ring stroke share the yellow color.
                val titleColor = R.color.yellow
                val actualSteps: TextView = binding.actualSteps
                AppUtils.setTextColorFromRes(actualSteps, titleColor)
                val labelBelow: TextView = binding.labelBelow
                AppUtils.setTextColorFromRes(labelBelow, titleColor)

                goalIcon.setImageResource(R.drawable.distance_icon_manual)
                val goalProgress: DonutProgress = binding.goalProgress
                val color = ContextCompat.getColor(activity, R.color.yellow)
                goalProgress.finishedStrokeColor = color

                val manualTitle = owner.getString(R.string.manual_title)
                // Unlike mode 0, the status shows only the manual title, without the step goal.
                binding.goalStatus.text = manualTitle
            }
            2 -> {
                // Launched on the owner's view lifecycle, so the collector is cancelled when the
                // owner's view is destroyed.
                owner.viewLifecycleOwner.lifecycleScope.launch(
                        AppUtils.coroutineExceptionHandler,
                        block = StepperStateCollector(owner, null, binding)
                )
            }
            else -> {
                // Slots 0 to 6 run Monday to Sunday in both arrays. Every slot is filled before
                // requireNoNulls, which would otherwise throw IllegalArgumentException.
                val imageViews = arrayOfNulls<ImageView>(7)
                val donutProgresses = arrayOfNulls<DonutProgress>(7)
                // The screen-shown event is logged on every invocation in this mode, before any
                // view is filled.
                AppUtils.logFirebaseEvent(activity, "HomeFragment", "showed")
                donutProgresses[0] = binding.mondayProgress
                donutProgresses[1] = binding.tuesdayProgress
                donutProgresses[2] = binding.wednesdayProgress
                donutProgresses[3] = binding.thursdayProgress
                donutProgresses[4] = binding.fridayProgress
                donutProgresses[5] = binding.saturdayProgress
                donutProgresses[6] = binding.sundayProgress
                val dayRings: List<DonutProgress?> = donutProgresses.toList()
                imageViews[0] = binding.mondayImage
                imageViews[1] = binding.tuesdayImage
                imageViews[2] = binding.wednesdayImage
                imageViews[3] = binding.thursdayImage
                imageViews[4] = binding.fridayImage
                imageViews[5] = binding.saturdayImage
                imageViews[6] = binding.sundayImage
                val dayIcons: List<ImageView?> = imageViews.toList()
                // The time is read once and formatted with the device's default locale, so the
                // month abbreviation follows the user's language.
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(currentTimeMillis)
                val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                val formattedDate = dateFormat.format(date)
                binding.dateText.text = formattedDate
                // The conversion to non-null lists happens inside the coroutine when it starts,
                // not when the lambda is built.
                val personalEntityCoroutine: suspend CoroutineScope.() -> Unit = { personalEntityCoroutine(owner, binding, activity, dayIcons.requireNoNulls(), dayRings.requireNoNulls()) }
                owner.viewLifecycleOwner.lifecycleScope.launch(
                        AppUtils.coroutineExceptionHandler,
                        block = personalEntityCoroutine
                )

                val todayStepsCoroutine: suspend CoroutineScope.() -> Unit = { todayStepsCoroutine(owner, binding) }
                // No context is given here, so this coroutine uses lifecycleScope's default
                // main-thread dispatcher rather than AppUtils.coroutineExceptionHandler.
                owner.viewLifecycleOwner.lifecycleScope.launch(
                        block = todayStepsCoroutine
                )
                // Queued with a 100 ms delay, after both coroutines have been launched.
                AppUtils.runOnMainDelayed(RunnableDispatcher(4, activity, owner), 100L)
            }
        }
    }
}
