/*
 * Lets the user pick one of eight day milestones and keeps the choice in storage through
 * RankingViewModel. DayLoader fills the ladder in its own IO coroutine, apart from the selection
 * logic. A click sets selectedIndex at once and saves the index as a string on the IO dispatcher.
 * The repaint is driven only by the getIndexValue flow, so the highlight follows the value the
 * flow emits rather than the click itself.
 */
package com.norbefen.stepper.ui.activity.achievement

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.achievement.DayLoader
import app.utils.AppUtils
import app.utils.setOnClickAction
import base.BaseActivity
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.ActivityDayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DayActivity : BaseActivity<ActivityDayBinding>(ActivityDayBinding::inflate) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        val DEFAULT_INT = 0
    }

    val viewModel: RankingViewModel by viewModels()
    /**
     * Position 0–7 of the highlighted day; it starts at 0 and is overwritten both by the click
     * handlers and by every value the index flow emits.
     */
    var selectedIndex = DEFAULT_INT

    override fun bindViewModels(savedInstanceState: Bundle?) {
        // The milestone ladder is filled from the profile's start date.
        lifecycleScope.launch(Dispatchers.IO) { DayLoader(this@DayActivity).load() }
        // The stored index is collected on the main thread, which the repaint needs, and routed
        // through runIfActivityAlive.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.getIndexValue().collect {
                // toInt throws NumberFormatException on a non-numeric stored string; the handlers
                // below only ever save "0" to "7".
                selectedIndex = it.toInt()
                AppUtils.runIfActivityAlive(this@DayActivity) {
                    updateUI()
                }
            }
        }

        binding.let {
            // The eight handlers differ only in their index, 0 for the first day through 7 for the
            // eighth. None calls updateUI, so the highlight moves only when getIndexValue emits.
            it.firstDay.setOnClickAction {
                selectedIndex = DEFAULT_INT
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue(DEFAULT_INT.toString())
                }
            }
            it.secondDay.setOnClickAction {
                selectedIndex = 1
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("1")
                }
            }
            it.thirdDay.setOnClickAction {
                selectedIndex = 2
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("2")
                }
            }
            it.fourthDay.setOnClickAction {
                selectedIndex = 3
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("3")
                }
            }
            it.fifthDay.setOnClickAction {
                selectedIndex = 4
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("4")
                }
            }
            it.sixthDay.setOnClickAction {
                selectedIndex = 5
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("5")
                }
            }
            it.seventhDay.setOnClickAction {
                selectedIndex = 6
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("6")
                }
            }
            it.eighthDay.setOnClickAction {
                selectedIndex = 7
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.saveIndexValue("7")
                }
            }
        }
    }

    private fun updateUI() {
        binding.let {
            // Every item uses white; only the selected one stays fully opaque.
            it.highlightDay(selectedIndex, "#FFFFFF")
        }
    }

    /**
     * Image and text views are paired by position 0–7. The item at index gets the plain colour;
     * the others get appendOpacity with 0x61 for borders and 0x8A for text.
     */
    private fun ActivityDayBinding.highlightDay(index: Int, color: String) {
        // List order defines the index mapping: imageView2 with txt is 0 and imageView13 with txt8
        // is 7. An index outside 0–7 matches no pair and leaves all eight dimmed.
        val items = listOf(
            Pair(binding.imageView2, txt),
            Pair(binding.imageView7, txt2),
            Pair(binding.imageView8, txt3),
            Pair(binding.imageView9, txt4),
            Pair(binding.imageView10, txt5),
            Pair(binding.imageView11, txt6),
            Pair(binding.imageView12, txt7),
            Pair(binding.imageView13, txt8)
        )

        // Example: with index 2, only the third pair (imageView8, txt3) gets plain "#FFFFFF"; the
        // other seven get the 0x61 border and the 0x8A text.
        items.forEachIndexed { i, (imgView, textView) ->
            val isSelected = (index == i)
            imgView.borderOutsideColor =
                if (isSelected) color else color.appendOpacity("0x61")
            textView.setTextColor(if (isSelected) color else color.appendOpacity("0x8A"))
        }
    }


}
