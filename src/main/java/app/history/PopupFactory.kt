/*
 * Wires and shows the History screen's metric selector, and is invoked with an Activity. Kind 0
 * sets click actions on five metric rows. Each row calls the matching owner method, then writes
 * the metric's name and colour into tvSelectedMetric. Kind 0 also makes the dropdown arrow
 * re-invoke this class with kind 1. Any non-zero kind inflates popup_metric and checks that its
 * required child views exist. It then stores a new PopupWindow on the owner, picks which icon to
 * show by comparing the current label text with string resources, and shows the popup under the
 * arrow. The label text is the only state passed between the two branches.
 */
package app.history

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dispatch.RunnableDispatcher
import app.utils.hideView
import app.utils.runOnMainDelayed
import app.utils.setOnClickAction
import app.utils.showView
import com.norbefen.stepper.R

/**
 * Instances are cheap and stateless beyond owner and kind, so a new one is built on each use.
 */
class PopupFactory(private val owner: HistoryFragment, private val kind: Int) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (kind) {
            0 -> run {
                // When the owner has no binding, nothing is wired and nothing is scheduled.
                val binding = this.owner.binding ?: return
                // Schedules RunnableDispatcher kind 5 on the main thread 500 ms later, after the
                // listeners below are set.
                runOnMainDelayed(RunnableDispatcher(5, this.owner, binding), 500)
                binding.layoutSteps.setOnClickAction {
                    owner.stepClick()
                    // The label text written here is what the popup branch later compares against
                    // owner.getString(...). Label and comparison must use the same string
                    // resources, or no icon gets picked.
                    binding.tvSelectedMetric.text = owner.getString(R.string.steps_cap)
                    binding.tvSelectedMetric.setTextColor(owner.requireContext().getColor(R.color.textPrimary))
                }
                binding.layoutDistance.setOnClickAction {
                    owner.distanceClick()
                    binding.tvSelectedMetric.text = owner.getString(R.string.distance)
                    binding.tvSelectedMetric.setTextColor(owner.requireContext().getColor(R.color.bg_distance))
                }
                binding.layoutCalories.setOnClickAction {
                    owner.calorieClick()
                    binding.tvSelectedMetric.text = owner.getString(R.string.calories)
                    binding.tvSelectedMetric.setTextColor(owner.requireContext().getColor(R.color.bg_calorie))
                }
                binding.layoutSessions.setOnClickAction {
                    owner.sessionClick()
                    binding.tvSelectedMetric.text = owner.getString(R.string.sessions)
                    binding.tvSelectedMetric.setTextColor(owner.requireContext().getColor(R.color.dark_red))
                }
                binding.layoutDuration.setOnClickAction {
                    owner.durationClick()
                    binding.tvSelectedMetric.text = owner.getString(R.string.duration)
                    // Duration's colour comes from the AppCompat library's resources, not from
                    // this app's R.color.
                    binding.tvSelectedMetric.setTextColor(owner.requireContext().getColor(androidx.appcompat.R.color.abc_decor_view_status_guard_light))
                }
                // The dropdown arrow re-enters this class with kind 1.
                binding.ivDropdown.setOnClickAction { PopupFactory(owner, 1)(activity) }
            }
            else -> {
                // Inflated with a null root and attachToRoot false, so the XML root's layout
                // params are not applied. The PopupWindow gets its size explicitly below.
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val content = R.layout.popup_metric
                val inflated = inflater.inflate(content, null, false)

                // findChildViewById returns null when the id is absent from the inflated tree, and
                // the checks below rely on that.
                val ivDura: ImageView? = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_dura)
                val ivMet: ImageView? = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_met)
                val ivSes: ImageView? = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_ses)
                val ivStp: ImageView? = ViewBindings.findChildViewById<ImageView>(inflated, R.id.iv_stp)
                val tvCal: TextView? = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_cal)
                val tvDist: TextView? = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_dist)
                val tvDura: TextView? = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_dura)
                val tvSes: TextView? = ViewBindings.findChildViewById<TextView>(inflated, R.id.tv_ses)

                // missingId is a val. Kotlin's definite-assignment rule lets each failing path
                // assign it exactly once before the throw.
                @IdRes val missingId: Int
                // Each check throws as soon as a view is missing. Past them, smart casts treat all
                // eight views as non-null.
                if (ivDura == null) {
                    missingId = R.id.iv_dura
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (ivMet == null) {
                    missingId = R.id.iv_met
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (ivSes == null) {
                    missingId = R.id.iv_ses
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (ivStp == null) {
                    missingId = R.id.iv_stp
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (tvCal == null) {
                    missingId = R.id.tv_cal
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (tvDist == null) {
                    missingId = R.id.tv_dist
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (tvDura == null) {
                    missingId = R.id.tv_dura
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                if (tvSes == null) {
                    missingId = R.id.tv_ses
                    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
                }
                // The four view_* ids are only checked for presence and never used afterwards. The
                // nested else chain records the first missing one and falls through to the throw
                // at the end.
                if (ViewBindings.findChildViewById<View>(inflated, R.id.view_cal) == null) {
                    missingId = R.id.view_cal
                }
                else {
                    val viewDist: View? = ViewBindings.findChildViewById(inflated, R.id.view_dist)
                    if (viewDist == null) {
                        missingId = R.id.view_dist
                    }
                    else {
                        val viewDura: View? = ViewBindings.findChildViewById(inflated, R.id.view_dura)
                        if (viewDura == null) {
                            missingId = R.id.view_dura
                        }
                        else {
                            val viewSes: View? = ViewBindings.findChildViewById(inflated, R.id.view_ses)
                            if (viewSes == null) {
                                missingId = R.id.view_ses
                            }
                            else {
                                // The cast assumes popup_metric's root is a ConstraintLayout. Any
                                // other root type throws ClassCastException here.
                                val popupLayout = inflated as ConstraintLayout

                                // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the popup
                                // sizes itself to its content. focusable true gives the window
                                // input focus.
                                val width = -2
                                val height = -2
                                val focusable = true
                                val popupWindow = PopupWindow(popupLayout, width, height, focusable)
                                // Assigned before showing, so the owner keeps a reference to the
                                // popup currently on screen. A later call replaces the reference.
                                owner.popupWindow = popupWindow
                                popupWindow.animationStyle = R.style.PopupAnimation

                                // The nullable text's toString() yields "null" when the binding or
                                // label is missing. No branch below then matches, and all four
                                // icons keep their visibility from the layout.
                                val data = owner.binding?.tvSelectedMetric?.text.toString()

                                // Each label shows exactly one icon: steps shows ivSes, distance
                                // shows ivDura, calories shows ivStp and duration shows ivMet. The
                                // sessions label has no branch, so it leaves all four as inflated.
                                if (data == owner.getString(R.string.steps_cap)) {
                                    ivSes.showView()
                                    ivDura.hideView()
                                    ivStp.hideView()
                                    ivMet.hideView()
                                } else if (data == owner.getString(R.string.distance)) {
                                    ivSes.hideView()
                                    ivDura.showView()
                                    ivStp.hideView()
                                    ivMet.hideView()
                                } else if (data == owner.getString(R.string.calories)) {
                                    ivSes.hideView()
                                    ivDura.hideView()
                                    ivStp.showView()
                                    ivMet.hideView()
                                } else if (data == owner.getString(R.string.duration)) {
                                    ivSes.hideView()
                                    ivDura.hideView()
                                    ivStp.hideView()
                                    ivMet.showView()
                                }

                                // Four rows map to ProgressMetricClickAction kinds: tvDura 0,
                                // tvCal 1, tvSes 2 and tvDist 3. Each action gets the activity and
                                // the owner.
                                tvDura.setOnClickAction(ProgressMetricClickAction(activity, owner, 0))
                                tvCal.setOnClickAction(ProgressMetricClickAction(activity, owner, 1))
                                tvSes.setOnClickAction(ProgressMetricClickAction(activity, owner, 2))
                                tvDist.setOnClickAction(ProgressMetricClickAction(activity, owner, 3))

                                // -140 dp becomes pixels for the current density and moves the
                                // popup left of the arrow. For example, at density 2.0 that is
                                // -280 px. The vertical offset of 25 in the next call is raw
                                // pixels, not dp.
                                val anchorLeftPx = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    -140f,
                                    owner.resources.displayMetrics
                                ).toInt()
                                // Anchored to the owner's dropdown arrow, using the popup just
                                // stored on the owner.
                                owner.popupWindow?.showAsDropDown(owner.binding?.ivDropdown, anchorLeftPx, 25)

                                // The successful path ends here, which skips the shared throw
                                // below.
                                return
                            }
                        }
                    }
                }
                // Reached only when one of the four view_* lookups failed. The message names the
                // first id that was missing.
                val missingResourceName = inflated.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
            }
        }
    }
}
