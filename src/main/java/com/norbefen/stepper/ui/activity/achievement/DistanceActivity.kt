/*
 * Shows a distance-achievement screen: an activity that lazily builds a per-activity component
 * manager, wires view-model creation extras, and redraws a ladder of distance ranks from one
 * distance value. The component manager is created once under a lock and then reused by
 * generatedComponent and onCreate. onCreate stores the manager's saved-state holder and onDestroy
 * clears its extras, so those two calls bracket the holder's use. View models come through
 * rankingViewModel and through the factory returned by defaultViewModelProviderFactory. updateRank
 * picks one of nine kilometre or nine mile thresholds according to unit, then paints badges, level
 * colors, a progress bar and the remaining-distance text for the tier reached.
 */
package com.norbefen.stepper.ui.activity.achievement

import app.achievement.ActivityContextListener
import achievement.DistanceContentCallback
import app.achievement.DistanceViewModelProvider
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import components.ComponentManagerOwner
import com.norbefen.stepper.databinding.DistanceBinding
import androidx.lifecycle.viewmodel.CreationExtras as ReferenceExtras
import holders.ExtrasHolder
import managers.ActivityComponentManager
import achievement.StringUtils
import app.utils.AppUtils
import androidx.lifecycle.ViewModelLazy as LazyViewModel

/**
 * BaseActivity receives DistanceBinding::inflate and exposes the result as binding, which
 * updateRank reads. As a ComponentManagerOwner, the activity answers generatedComponent by
 * delegating to its own ActivityComponentManager, which is created on first use.
 */
class DistanceActivity : BaseActivity<DistanceBinding>(DistanceBinding::inflate), ComponentManagerOwner {
    /**
     * Set in onCreate only when the application is a ComponentManagerOwner; otherwise it stays
     * null, which is why onDestroy uses a safe call.
     */
    var savedStateHolder: ExtrasHolder? = null
    @Volatile var componentManagerCache: ActivityComponentManager? = null
    /**
     * Monitor object for the double-checked creation in componentManager. A dedicated object keeps
     * this lock apart from any code that synchronizes on the activity itself.
     */
    val componentLock = Any()
    var componentInjected = false
    /**
     * Selects the threshold table in updateRank. Only the exact string "Km" takes the kilometre
     * path; any other value, including "km" or "Mi", takes the mile path. Changing it shows
     * nothing until updateRank runs again.
     */
    var unit = "Km"
    /**
     * ViewModelLazy resolves the RankingViewModel on the first read of value and caches it. The
     * three DistanceViewModelProvider instances are passed as the store, factory and extras
     * producers in that order, told apart by the integers 1, 0 and 2.
     */
    val rankingViewModel = LazyViewModel(RankingViewModel::class, DistanceViewModelProvider(this, 1), DistanceViewModelProvider(this, 0), DistanceViewModelProvider(this, 2))
    var lastDistance = 0

    companion object {
        const val ZERO = 0
    }

    /**
     * Registered in the initializer, before onCreate, so the listener is attached before the
     * activity's context becomes available during creation.
     */
    init { addOnContextAvailableListener(ActivityContextListener(this, 4)) }

    /**
     * Every call goes through componentManager(), so whichever caller comes first triggers
     * creation of the manager.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked lazy creation. The outer null test avoids locking once the manager exists.
     * The inner test under componentLock stops two threads that both saw null from each building
     * one. Example: threads A and B both pass the outer check; A locks and creates, then B locks,
     * sees the manager and returns A's instance.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManagerCache == null) {
            synchronized(componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here because either this call or another thread assigned it before this read,
        // and the field is never reset to null in this class.
        return componentManagerCache!!
    }

    /**
     * super.onCreate runs before the holder lookup, so the base activity's creation completes
     * ahead of the component work below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is looked up only when the application itself is a ComponentManagerOwner.
        // With any other Application subclass, savedStateHolder stays null and no extras are
        // stored.
        if (application is ComponentManagerOwner) {
            // componentManager() may create the manager here if generatedComponent has not run
            // yet. The returned holder is kept in the field so onDestroy can clear it.
            val holder = componentManager().savedStateHandleHolder()
            savedStateHolder = holder
            // Extras are written only when the holder reports itself invalid, so a holder that is
            // already valid keeps what it has.
            if (holder.isInvalid()) {
                // Captures the activity's default creation extras. ComponentActivity fills these
                // with the application, the saved-state and store owners, and the intent extras as
                // default arguments.
                holder.extras = defaultViewModelCreationExtras as ReferenceExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and drops the extras so the holder no longer keeps this
        // activity's extras. It does nothing when onCreate never set a holder.
        savedStateHolder?.extras = null
    }

    /**
     * Re-evaluated on each read: the superclass factory is fetched again and passed, with this
     * activity, to di.ViewModelFactories.getActivityFactory. Its result is the factory
     * ViewModelProvider uses when no other factory is given.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onContentReady(savedInstanceState: Bundle?) {
        // Overrides a BaseActivity hook. The screen setup is handed to AppUtils.runIfActivityAlive
        // as a DistanceContentCallback built with this activity and 0, rather than run inline.
        AppUtils.runIfActivityAlive(this, DistanceContentCallback(this, 0))
    }

    // Marks reached distance levels and shows the distance left to the next one
    fun updateRank(distance: Double) {
        // Captured once so every branch writes to the same binding instance. Each if chain below
        // runs from the highest threshold down, so the first passing test is the highest level
        // reached; reordering it would let a large distance match a lower tier. Boundaries are
        // inclusive: 42.0 km takes the 42 branch, 41.99 km the 10 branch.
        val binding = this.binding

        // Exact, case-sensitive comparison with unit. This path writes no level-label text and
        // resets no badge, so any badge or color a branch does not set keeps what it had before
        // the call.
        if (unit == "Km") {
            // Independent of the chain below: any distance of at least 5 recolors labelImgRank,
            // whatever tier is then chosen. Below 5, its color is left as it was.
            if (distance >= 5.0) {
                AppUtils.setTextColorFromRes(binding.labelImgRank, R.color.text_primary)
            }

            if (distance >= 4800.0) {
                // Top kilometre tier, from 4800 up. All ten badges turn green, all nine level
                // labels and all nine status views are recolored, and no progress bar or remaining
                // text is updated because no next threshold exists.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.labelImgRank.text = "4800"
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel7, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel8, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel9, R.color.text_primary)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.badge5.setImageResource(R.drawable.ic_dot_green)
                binding.badge6.setImageResource(R.drawable.ic_dot_green)
                binding.badge7.setImageResource(R.drawable.ic_dot_green)
                binding.badge8.setImageResource(R.drawable.ic_dot_green)
                binding.badge9.setImageResource(R.drawable.ic_dot_green)
                binding.badge10.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu7, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu8, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu9, R.color.background_surface)
                // The description uses the rank 9 string, the same string the 1000 tier shows in
                // labelRanking.
                binding.labelDescription.setText(getString(R.string.distance_rank_9))
                // desRank and labelRanking are hidden only in the two top tiers. No branch calls
                // showView on either view, so later calls with a lower distance do not bring them
                // back.
                AppUtils.hideView(binding.desRank)
                AppUtils.hideView(binding.labelRanking)
            } else if (distance >= 1000.0) {
                // Tier 1000 to 4800 km. Badges 1 to 9 turn green, level labels 1 to 8 and status
                // views up to day3Statu8 are recolored, the ninth status view is hidden and
                // progress9 shows the distance toward 4800.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.badge5.setImageResource(R.drawable.ic_dot_green)
                binding.badge6.setImageResource(R.drawable.ic_dot_green)
                binding.badge7.setImageResource(R.drawable.ic_dot_green)
                binding.badge8.setImageResource(R.drawable.ic_dot_green)
                binding.badge9.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel7, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel8, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu7, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu8, R.color.background_surface)
                binding.labelImgRank.text = "1000"
                binding.labelRanking.text = getString(R.string.distance_rank_9)
                binding.labelDescription.setText(getString(R.string.distance_rank_8))
                // Progress gets the distance truncated toward zero: 1234.9 km becomes 1234.
                binding.progress9.progress = distance.toInt()
                // The status view for the level in progress is hidden. showView is then applied to
                // moreStep9, the remaining-distance text for this level.
                AppUtils.hideView(binding.day3Statu9)
                binding.progress9.animateProgress()
                AppUtils.showView(binding.moreStep9)
                // Remaining distance to the next threshold, still a Double: 4800 - 1234.5 = 3565.5
                // km.
                val remaining = 4800 - distance
                // StringUtils.appendNumber writes remaining into a fresh StringBuilder, given the
                // arguments 2 and a space. formatString then inserts that text into
                // R.string.km_more.
                binding.moreStep9.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                // desRank gets the same number, this time after the distance_rank_prefix string
                // and a space, formatted into distance_rank_des_km. Both texts come from one
                // remaining value, so they agree.
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 455.0) {
                // Tier 455 to 1000 km: eight badges turn green, seven level labels and status
                // views up to day3Statu7 are recolored, and day3Statu8 is hidden. Example: 600 km
                // sets progress8 to 600 and remaining to 400.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.badge5.setImageResource(R.drawable.ic_dot_green)
                binding.badge6.setImageResource(R.drawable.ic_dot_green)
                binding.badge7.setImageResource(R.drawable.ic_dot_green)
                binding.badge8.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel7, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu7, R.color.background_surface)
                binding.labelImgRank.text = "455"
                binding.labelRanking.text = getString(R.string.distance_rank_8)
                binding.labelDescription.setText(getString(R.string.distance_rank_7))
                binding.progress8.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu8)
                binding.progress8.animateProgress()
                AppUtils.showView(binding.moreStep8)
                val remaining = 1000 - distance
                binding.moreStep8.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 340.0) {
                // Tier 340 to 455 km, one step lower: seven badges, six level labels, and status
                // views up to day3Statu6. Example: exactly 340.0 lands here, giving progress7 340
                // and remaining 115.0.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.badge5.setImageResource(R.drawable.ic_dot_green)
                binding.badge6.setImageResource(R.drawable.ic_dot_green)
                binding.badge7.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                binding.labelImgRank.text = "340"
                binding.labelRanking.text = getString(R.string.distance_rank_7)
                binding.labelDescription.setText(getString(R.string.distance_rank_6))
                binding.progress7.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu7)
                binding.progress7.animateProgress()
                AppUtils.showView(binding.moreStep7)
                val remaining = 455 - distance
                binding.moreStep7.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 130.0) {
                // Tier 130 to 340 km: six badges, five level labels, and status views up to
                // day3Statu5; progress6 tracks toward 340. Example: 200.25 km gives progress 200
                // and remaining 139.75.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.badge5.setImageResource(R.drawable.ic_dot_green)
                binding.badge6.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                binding.labelImgRank.text = "130"
                binding.labelRanking.text = getString(R.string.distance_rank_6)
                binding.labelDescription.setText(getString(R.string.distance_rank_5))
                binding.progress6.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu6)
                binding.progress6.animateProgress()
                AppUtils.showView(binding.moreStep6)
                val remaining = 340 - distance
                binding.moreStep6.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 90.0) {
                // Tier 90 to 130 km: five badges, four level labels, and status views up to
                // day3Statu4. Example: 129.99 km stays here with progress5 129 and remaining about
                // 0.01.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.badge5.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                binding.labelImgRank.text = "90"
                binding.labelRanking.text = getString(R.string.distance_rank_5)
                binding.labelDescription.setText(getString(R.string.distance_rank_4))
                binding.progress5.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu5)
                binding.progress5.animateProgress()
                AppUtils.showView(binding.moreStep5)
                val remaining = 130 - distance
                binding.moreStep5.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 42.0) {
                // Tier 42 to 90 km: four badges, three level labels and the first three status
                // views. day3Statu4 is hidden and progress4 follows the distance. Example: 47.3 km
                // gives progress 47 and remaining about 42.7.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                binding.badge4.setImageResource(R.drawable.ic_dot_green)
                binding.labelImgRank.text = "42"
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                binding.labelRanking.text = getString(R.string.distance_rank_4)
                binding.labelDescription.setText(getString(R.string.distance_rank_3))
                binding.progress4.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu4)
                binding.progress4.animateProgress()
                AppUtils.showView(binding.moreStep4)
                val remaining = 90 - distance
                binding.moreStep4.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 10.0) {
                // Tier 10 to 42 km: three badges, two level labels and two status views.
                // day3Status is hidden and progress3 is filled. Example: 21.1 km gives progress 21
                // and remaining about 20.9.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.badge3.setImageResource(R.drawable.ic_dot_green)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                binding.labelImgRank.text = "10"
                binding.labelRanking.text = getString(R.string.distance_rank_3)
                binding.labelDescription.setText(getString(R.string.distance_rank_2))
                binding.progress3.progress = distance.toInt()
                AppUtils.hideView(binding.day3Status)
                binding.progress3.animateProgress()
                AppUtils.showView(binding.moreStep3)
                val remaining = 42 - distance
                binding.moreStep3.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 5.0) {
                // Tier 5 to 10 km: two badges, one level label and day1Status are recolored.
                // day2Status is hidden and progress2 is filled. Example: 7.5 km gives progress 7
                // and remaining 2.5.
                binding.badge1.setImageResource(R.drawable.ic_dot_green)
                binding.badge2.setImageResource(R.drawable.ic_dot_green)
                binding.labelImgRank.text = "10"
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                binding.labelRanking.text = getString(R.string.distance_rank_2)
                binding.labelDescription.setText(getString(R.string.distance_rank_1))
                binding.progress2.progress = distance.toInt()
                AppUtils.hideView(binding.day2Status)
                binding.progress2.animateProgress()
                AppUtils.showView(binding.moreStep2)
                val remaining = 10 - distance
                binding.moreStep2.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else {
                // Below 5 km, including zero, negative and NaN input: no badge or level color
                // changes, day1Status is hidden and progress1 shows the distance. NaN fails every
                // >= test and lands here, where toInt gives 0 and remaining is NaN.
                binding.labelRanking.text = getString(R.string.distance_rank_1)
                // Example: 2.4 km gives progress 2. A negative input such as -1.5 gives -1, which
                // is passed to the bar as is.
                binding.progress1.progress = distance.toInt()
                AppUtils.hideView(binding.day1Status)
                binding.progress1.animateProgress()
                AppUtils.showView(binding.moreStep1)
                binding.labelImgRank.text = "5"
                // For 2.4 km, remaining is 5 - 2.4 = 2.6; for a negative distance it is more than
                // 5.
                val remaining = 5 - distance
                binding.moreStep1.setText(StringUtils.formatString(this, R.string.km_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_km, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            }
        } else {
            // Mile path. The nine level labels are rewritten on every call with the mile
            // thresholds, replacing their current text.
            binding.stepslevel1.text = "3"
            binding.stepslevel2.text = "6"
            binding.stepslevel3.text = "26"
            binding.stepslevel4.text = "55"
            binding.stepslevel5.text = "80"
            binding.stepslevel6.text = "210"
            binding.stepslevel7.text = "280"
            binding.stepslevel8.text = "620"
            binding.stepslevel9.text = "2980"
            // All ten badges are reset to the locked dot first, so the chain below only paints the
            // badges reached. A lower tier than on a previous call therefore shows fewer green
            // dots rather than leftover ones.
            binding.badge1.setImageResource(R.drawable.ic_dot_locked)
            binding.badge2.setImageResource(R.drawable.ic_dot_locked)
            binding.badge3.setImageResource(R.drawable.ic_dot_locked)
            binding.badge4.setImageResource(R.drawable.ic_dot_locked)
            binding.badge5.setImageResource(R.drawable.ic_dot_locked)
            binding.badge6.setImageResource(R.drawable.ic_dot_locked)
            binding.badge7.setImageResource(R.drawable.ic_dot_locked)
            binding.badge8.setImageResource(R.drawable.ic_dot_locked)
            binding.badge9.setImageResource(R.drawable.ic_dot_locked)
            binding.badge10.setImageResource(R.drawable.ic_dot_locked)

            // Uses the same 5.0 cutoff as the kilometre path, independent of the mile thresholds.
            // For example, 4 miles takes the 3 to 6 tier without recoloring labelImgRank.
            if (distance >= 5.0) {
                AppUtils.setTextColorFromRes(binding.labelImgRank, R.color.text_primary)
            }

            if (distance >= 2980.0) {
                // Top mile tier, from 2980 up. Every badge uses the mile green dot and all level
                // labels and status views are recolored. As in the kilometre top tier, desRank and
                // labelRanking are hidden and no progress or remaining text is written.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.labelImgRank.text = "2980"
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge5.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge6.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge7.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge8.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge9.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge10.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel7, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel8, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel9, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu7, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu8, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu9, R.color.background_surface)
                binding.labelDescription.setText(getString(R.string.distance_rank_9))
                AppUtils.hideView(binding.desRank)
                AppUtils.hideView(binding.labelRanking)
            } else if (distance >= 620.0) {
                // Tier 620 to 2980 miles: nine badges, status views up to day3Statu8 and level
                // labels 1 to 8 are recolored. day3Statu9 is hidden and progress9 is filled.
                // Badge10 stays locked from the reset above.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge5.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge6.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge7.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge8.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge9.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu7, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu8, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel7, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel8, R.color.text_primary)
                binding.labelImgRank.text = "620"
                binding.labelRanking.text = getString(R.string.distance_rank_9)
                binding.labelDescription.setText(getString(R.string.distance_rank_8))
                binding.progress9.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu9)
                binding.progress9.animateProgress()
                AppUtils.showView(binding.moreStep9)
                // Example: 1000 miles gives progress9 1000 and remaining 1980.0. The texts use the
                // mile resources miles_more and distance_rank_des_mi, with the same prefix and
                // number arguments as the kilometre path.
                val remaining = 2980 - distance
                binding.moreStep9.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 280.0) {
                // Tier 280 to 620 miles: eight badges, seven level labels, and status views up to
                // day3Statu7; progress8 tracks toward 620. Example: 300.5 gives progress 300 and
                // remaining 319.5.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge5.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge6.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge7.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge8.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel7, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu7, R.color.background_surface)
                binding.labelImgRank.text = "280"
                binding.labelRanking.text = getString(R.string.distance_rank_8)
                binding.labelDescription.setText(getString(R.string.distance_rank_7))
                binding.progress8.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu8)
                binding.progress8.animateProgress()
                AppUtils.showView(binding.moreStep8)
                val remaining = 620 - distance
                binding.moreStep8.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 210.0) {
                // Tier 210 to 280 miles: seven badges, six level labels, and status views up to
                // day3Statu6. Example: exactly 210.0 lands here with remaining 70.0.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge5.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge6.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge7.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu6, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel6, R.color.text_primary)
                binding.labelImgRank.text = "210"
                binding.labelRanking.text = getString(R.string.distance_rank_7)
                binding.labelDescription.setText(getString(R.string.distance_rank_6))
                binding.progress7.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu7)
                binding.progress7.animateProgress()
                AppUtils.showView(binding.moreStep7)
                val remaining = 280 - distance
                binding.moreStep7.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 80.0) {
                // Tier 80 to 210 miles: six badges, five level labels, and status views up to
                // day3Statu5; progress6 is filled. Example: 100 gives progress 100 and remaining
                // 110.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge5.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge6.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu5, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel5, R.color.text_primary)
                binding.labelImgRank.text = "80"
                binding.labelRanking.text = getString(R.string.distance_rank_6)
                binding.labelDescription.setText(getString(R.string.distance_rank_5))
                binding.progress6.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu6)
                binding.progress6.animateProgress()
                AppUtils.showView(binding.moreStep6)
                val remaining = 210 - distance
                binding.moreStep6.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 55.0) {
                // Tier 55 to 80 miles: five badges, four level labels, and status views up to
                // day3Statu4. Example: 79.9 gives progress 79 and remaining about 0.1.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge5.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Statu4, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel4, R.color.text_primary)
                binding.labelImgRank.text = "55"
                binding.labelRanking.text = getString(R.string.distance_rank_5)
                binding.labelDescription.setText(getString(R.string.distance_rank_4))
                binding.progress5.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu5)
                binding.progress5.animateProgress()
                AppUtils.showView(binding.moreStep5)
                val remaining = 80 - distance
                binding.moreStep5.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 26.0) {
                // Tier 26 to 55 miles: four badges, three level labels and three status views;
                // day3Statu4 is hidden. Example: 26.2 gives progress 26 and remaining about 28.8.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge4.setImageResource(R.drawable.ic_dot_green_mile)
                binding.labelImgRank.text = "26"
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel3, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day3Status, R.color.background_surface)
                binding.labelRanking.text = getString(R.string.distance_rank_4)
                binding.labelDescription.setText(getString(R.string.distance_rank_3))
                binding.progress4.progress = distance.toInt()
                AppUtils.hideView(binding.day3Statu4)
                binding.progress4.animateProgress()
                AppUtils.showView(binding.moreStep4)
                val remaining = 55 - distance
                binding.moreStep4.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 6.0) {
                // Tier 6 to 26 miles: three badges, two level labels and two status views.
                // day3Status is hidden and progress3 is filled. Example: 13.1 gives progress 13
                // and remaining about 12.9.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge3.setImageResource(R.drawable.ic_dot_green_mile)
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.day2Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                AppUtils.setTextColorFromRes(binding.stepslevel2, R.color.text_primary)
                binding.labelImgRank.text = "6"
                binding.labelRanking.text = getString(R.string.distance_rank_3)
                binding.labelDescription.setText(getString(R.string.distance_rank_2))
                binding.progress3.progress = distance.toInt()
                AppUtils.hideView(binding.day3Status)
                binding.progress3.animateProgress()
                AppUtils.showView(binding.moreStep3)
                val remaining = 26 - distance
                binding.moreStep3.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else if (distance >= 3.0) {
                // Tier 3 to 6 miles: two badges, one level label and day1Status are recolored, and
                // day2Status is hidden. Example: 4.0 gives progress 4 and remaining 2.0.
                binding.badge1.setImageResource(R.drawable.ic_dot_green_mile)
                binding.badge2.setImageResource(R.drawable.ic_dot_green_mile)
                binding.labelImgRank.text = "6"
                AppUtils.setTextColorFromRes(binding.day1Status, R.color.background_surface)
                AppUtils.setTextColorFromRes(binding.stepslevel1, R.color.text_primary)
                binding.labelRanking.text = getString(R.string.distance_rank_2)
                binding.labelDescription.setText(getString(R.string.distance_rank_1))
                binding.progress2.progress = distance.toInt()
                AppUtils.hideView(binding.day2Status)
                binding.progress2.animateProgress()
                AppUtils.showView(binding.moreStep2)
                val remaining = 6 - distance
                binding.moreStep2.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            } else {
                // Below 3 miles, and for zero, negative or NaN input: every badge stays locked
                // from the reset, day1Status is hidden and progress1 shows the truncated distance.
                binding.labelRanking.text = getString(R.string.distance_rank_1)
                binding.progress1.progress = distance.toInt()
                AppUtils.hideView(binding.day1Status)
                binding.progress1.animateProgress()
                AppUtils.showView(binding.moreStep1)
                binding.labelImgRank.text = "3"
                // Example: 1.25 miles gives remaining 1.75. NaN input leaves remaining NaN, which
                // is still passed to appendNumber.
                val remaining = 3 - distance
                binding.moreStep1.setText(StringUtils.formatString(this, R.string.miles_more, StringBuilder().also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
                binding.desRank.setText(StringUtils.formatString(this, R.string.distance_rank_des_mi, StringBuilder().append(getString(R.string.distance_rank_prefix)).append(' ').also { StringUtils.appendNumber(remaining, 2, it, ' ') }))
            }
        }
    }
}
