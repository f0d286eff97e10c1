/*
 * Shows the achievement levels as a vertical list and derives ten step targets from the best
 * single-day total that RankingViewModel reports. setupViews wires the back arrow to pop the
 * navigation stack. bindObservers attaches the lazily built adapter, then starts two coroutines on
 * the view lifecycle scope. One runs LevelCollector; the other collects the maximum daily total,
 * rewrites the ten thresholds and redraws the list on each emission. The public setStepsSummary
 * takes a goal, a total and a days label and writes a bold remaining-steps sentence into the
 * summary text view.
 */
package com.norbefen.stepper.ui.fragment.achievement

import android.text.Html
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.norbefen.stepper.R
import achievement.LevelCollector
import achievement.LevelFactoryLambda
import app.adapter.LevelAdapter
import com.norbefen.stepper.data.model.LevelModel
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.ActivityLevelBinding as LevelBinding
import java.text.NumberFormat
import kotlinx.coroutines.launch
import app.utils.setOnClickAction as click
import app.utils.runIfFragmentAttached as withActivity

@AndroidEntryPoint
class LevelFragment : BaseFragment<LevelBinding>(LevelBinding::inflate) {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * RankingViewModel gets the same instance and the same flows.
     */
    val rankingViewModel by activityViewModels<RankingViewModel>()

    /**
     * The ten level thresholds, in steps. bindObservers rewrites all of them on each emission of
     * the best daily total, always 100 apart, with level1Steps the lowest.
     */
    private var level8Steps = 0L
    private var level9Steps = 0L
    private var level10Steps = 0L
    private var level6Steps = 0L
    private var level7Steps = 0L
    private var level1Steps = 0L
    private var level2Steps = 0L
    private var level3Steps = 0L
    private var level4Steps = 0L
    private var level5Steps = 0L

    val items = ArrayList<LevelModel>()

    // When each level was reached (0 while not), filled by LevelValuesLoader
    var firstLevelValue = 0L
    var level10kValue = 0L
    var level50kValue = 0L
    var level100kValue = 0L
    var level200kValue = 0L
    var level400kValue = 0L
    var level600kValue = 0L
    var level800kValue = 0L
    var level1000kValue = 0L
    var level1500kValue = 0L

    /**
     * Created on first access and then kept for the life of this fragment instance; a tap opens
     * that level's card.
     */
    val levelAdapter by lazy { LevelFactoryLambda(0, this)() as LevelAdapter }

    override fun setupViews(binding: LevelBinding) {
        binding.ivBack.click {
            findNavController().navigateUp()
        }
    }

    override fun bindObservers(binding: LevelBinding) {
        val rvLevels = binding.rvLevels
        // The layout manager needs a Context, so the list is set up only inside this block, which
        // receives the activity.
        withActivity { activity ->
            rvLevels.layoutManager = LinearLayoutManager(activity)
            rvLevels.adapter = levelAdapter
        }

        // Each total of steps rebuilds the level cards.
        viewLifecycleOwner.lifecycleScope.launch { LevelCollector(this@LevelFragment, binding).collect() }
        // Both coroutines belong to the view lifecycle, so they are cancelled when the view is
        // destroyed and don't keep writing to a binding that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            rankingViewModel.maxTotalSteps().collect { maxSteps ->
                if (maxSteps == null || maxSteps <= 100) {
                    level1Steps = 100
                    level2Steps = 200
                    level3Steps = 300
                    level4Steps = 400
                    level5Steps = 500
                    level6Steps = 600
                    level7Steps = 700
                    level8Steps = 800
                    level9Steps = 900
                    level10Steps = 1000
                } else {
                    // First level starts one hundred above the best day, rounded up to the next hundred
                    level1Steps = (maxSteps.toLong() + (100 - maxSteps.toLong() % 100) + 100)
                    level2Steps = level1Steps + 100
                    level3Steps = level2Steps + 100
                    level4Steps = level3Steps + 100
                    level5Steps = level4Steps + 100
                    level6Steps = level5Steps + 100
                    level7Steps = level6Steps + 100
                    level8Steps = level7Steps + 100
                    level9Steps = level8Steps + 100
                    level10Steps = level9Steps + 100
                }
                // All ten values change together, so the whole list is redrawn rather than single
                // rows; the ?. skips this while no adapter is attached.
                binding.rvLevels.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Formats mainGoals - totalSteps with the default locale's number grouping, so 12000 - 4500
     * reads 7,500 in English locales. Once totalSteps passes mainGoals the figure is negative. The
     * subtraction is done in Int before formatting.
     */
    fun setStepsSummary(
        mainGoals: Int,
        totalSteps: Int,
        userDays: String,
    ) {
        val nf: NumberFormat = NumberFormat.getNumberInstance()
        val remainingGoalSteps = nf.format(mainGoals - totalSteps)
        var requiredSteps = getString(R.string.remaining_steps)
        requiredSteps =
            "<b>" + remainingGoalSteps + "</b>" + " " + requiredSteps + " " + "<b>" + userDays + "</b>"
        // The remaining count and userDays are bold, joined by the localized remaining_steps text;
        // nothing is written while the binding is null.
        binding?.tvStepsSummary?.text = Html.fromHtml(requiredSteps, Html.FROM_HTML_MODE_COMPACT)

    }
}
