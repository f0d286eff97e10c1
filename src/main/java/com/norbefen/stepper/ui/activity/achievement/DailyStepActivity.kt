package com.norbefen.stepper.ui.activity.achievement

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import app.utils.AppUtils
import app.utils.setOnClickAction
import base.BaseActivity
import com.norbefen.stepper.BuildConfig
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityDailyStepBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class DailyStepActivity :
    BaseActivity<ActivityDailyStepBinding>(ActivityDailyStepBinding::inflate) {

    /**
     * Positions 0–9 each have their own row layout and any other position gets the default one.
     * The caller takes at most ten rankings, so from there the else branch is never reached.
     */
    private fun getLayoutResId(position: Int): Int {
        return when (position) {
            0 -> R.layout.ranking_item_gold
            1 -> R.layout.ranking_item_silver
            2 -> R.layout.ranking_item_bronze
            3 -> R.layout.ranking_item_four
            4 -> R.layout.ranking_item_five
            5 -> R.layout.ranking_item_six
            6 -> R.layout.ranking_item_seven
            7 -> R.layout.ranking_item_eight
            8 -> R.layout.ranking_item_nigth
            9 -> R.layout.ranking_item_ten
            else -> R.layout.ranking_item_default
        }
    }

    private val viewModel: RankingViewModel by viewModels()

    private var selectedDay = 0
    private var selectedDate = 0

    companion object {
        val DEFAULT_INT = 0
    }

    override fun bindViewModels(savedInstanceState: Bundle?) {

        // Every emission hides the progress bar and shows the level layout, whether or not the
        // list is empty.
        lifecycleScope.launch(AppUtils.coroutineExceptionHandler) {
            viewModel.reversedDailySteps.collect { rankings ->
                AppUtils.runIfActivityAlive(this@DailyStepActivity) {
                    binding.progressBar.visibility = View.GONE
                    binding.linearLayoutCompat5.levelLay.visibility = View.VISIBLE
                    // At most ten rankings are shown; a list of 25 shows its first 10.
                    val last30 = rankings.take(10)
                    // Walk the children backwards so that removing one does not shift the indices
                    // still to be visited.
                    for (i in binding.listItems.childCount - 1 downTo 0) {
                        val child = binding.listItems.getChildAt(i)
                        if (child.id == R.id.loadingIndicator) binding.listItems.removeViewAt(i)
                    }

                    // With no rankings, the daily step layout is shown and the header, border and
                    // item rows 1–3 are painted white.
                    if (last30.isNotEmpty()) {
                        last30.forEachIndexed { index, (title, value) ->
                            val layoutResId = getLayoutResId(index)
                            AppUtils.addItemView(
                                this@DailyStepActivity,
                                binding.listItems,
                                layoutResId,
                                title,
                                value
                            )
                        }
                    } else {
                        binding.linear.dailyStepLayout.visibility = View.VISIBLE
                        binding.level.applyHeaderColors("#FFFFFF")
                        binding.level1.borderOutsideColor = "#FFFFFF"

                        binding.level.applyItemTextColors(1, "#FFFFFF")
                        binding.level.applyItemTextColors(2, "#FFFFFF")
                        binding.level.applyItemTextColors(3, "#FFFFFF")
                    }

                }
            }
        }
        // Only entries whose order is not 0 change the colours. If several match, each overwrites
        // the last, so the final match wins.
        lifecycleScope.launch(AppUtils.coroutineExceptionHandler) {
            viewModel.dailyStepRanking.collect {
                AppUtils.runIfActivityAlive(this@DailyStepActivity) {
                    binding.progressBar.visibility = View.GONE
                    binding.linearLayoutCompat5.levelLay.visibility = View.VISIBLE
                    for (value in it) {
                        if (value.order != DEFAULT_INT) {
                            val ranking = value
                            // toInt() throws if colorId is not a decimal integer string.
                            binding.linear.colorCode = ranking.colorId.toInt()

                            binding.level.applyHeaderColors(
                                ranking.colorId,
                                defaultImageName = "default_ranking_bg"
                            )
                            // The border colour is colorId with "0" appended, so "12" becomes
                            // "120".
                            binding.level1.borderOutsideColor =
                                ranking.colorId + DEFAULT_INT.toString()
                            binding.level.applyItemTextColors(1, ranking.colorId)
                            binding.level.applyItemTextColors(2, ranking.colorId)
                            binding.level.applyItemTextColors(3, ranking.colorId)


                        }
                    }

                }
            }
        }

        // Each day button stores its number in selectedDay and asks for that day's ranking;
        // dayZero uses DEFAULT_INT, which is 0.
        binding.let {
            it.dayTwo.setOnClickAction {
                selectedDay = 2
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayThree.setOnClickAction {
                selectedDay = 3
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayFour.setOnClickAction {
                selectedDay = 4
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayFive.setOnClickAction {
                selectedDay = 5
                viewModel.getCurrentRanking(selectedDay)
            }
            it.daySix.setOnClickAction {
                selectedDay = 6
                viewModel.getCurrentRanking(selectedDay)
            }
            it.daySeven.setOnClickAction {
                selectedDay = 7
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayEight.setOnClickAction {
                selectedDay = 8
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayNine.setOnClickAction {
                selectedDay = 9
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayZero.setOnClickAction {
                selectedDay = DEFAULT_INT
                viewModel.getCurrentRanking(selectedDay)
            }
            it.dayOne.setOnClickAction {
                selectedDay = 1
                viewModel.getCurrentRanking(selectedDay)
            }
        }


    }

    /**
     * Looks up colorName as a layout resource name and uses that resource as this view's
     * background drawable.
     */
    private fun View.applyHeaderColors(
        colorName: String?, defaultImageName: String? = null
    ) {
        val context = this.context
        val resources = context.resources
        val packageName = context.packageName

        // A colorName of "0" is replaced by defaultImageName.
        val safeColorName = if (colorName ==DEFAULT_INT.toString()) defaultImageName else colorName

        val layoutId = resources.getIdentifier(safeColorName, "layout", packageName)

        // getIdentifier returns 0 when no such resource exists. The background is then left
        // unchanged, and the warning is logged only in debug builds.
        if (layoutId == 0) {
            if (BuildConfig.DEBUG) {
                Log.w("RankingColor", "Layout not found: $safeColorName")
            }
            return
        }

        val view = androidx.appcompat.content.res.AppCompatResources
            .getDrawable(context, layoutId)
        this.background = view

    }

    /**
     * "#" is prepended to colorName, so "FF0000" becomes "#FF0000"; a null colorName becomes
     * "#null", which fails to parse.
     */
    private fun LinearLayout.applyItemTextColors(index: Int, colorName: String?) {
        val color = "#"+colorName
        val safeColorName = color

        AppUtils.runIfActivityAlive(this@DailyStepActivity) {
            // Nothing is painted if no child exists at index or if the child is not a
            // LinearLayout.
            val child = getChildAt(index) as? LinearLayout ?: return@runIfActivityAlive

            // toColorInt throws on an unparseable string. The row keeps its colour, and the
            // message is logged only in debug builds.
            try {
                child.setBackgroundColor(safeColorName.toColorInt())
            } catch (_: Exception) {
                if (BuildConfig.DEBUG) {
                    Log.d("RankingApp", "Invalid color: $safeColorName")
                }
            }
        }
    }
}
