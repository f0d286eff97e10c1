/*
 * Runs an achievements screen that turns tap targets into navigation actions and turns stored step
 * data into level ladders on screen. onBindingCreated registers the tap handlers, and observeData
 * starts five coroutines on the view lifecycle scope. Each coroutine hands this fragment, and for
 * four of them also its binding, to a collector or RankingUpdater that consumes a repository flow
 * from the activity-scoped RankingViewModel. Those collectors live outside this class and can
 * reach its public members: distanceUnit, todaySteps, updateRankText and updateDistanceLevels.
 * updateDistanceLevels chooses one of two nine-level threshold tables by distanceUnit. It marks
 * the reached levels and shows a progress bar with the remaining distance for the first unreached
 * level.
 */
package com.norbefen.stepper.ui.fragment.achievement

import android.text.Html
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import achievement.RankingClickHandler
import achievement.RankingDailyCollector
import achievement.RankingProfileCollector
import achievement.RankingBestDayCollector
import achievement.RankingUpdater
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.utils.AppUtils
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseFragment
import achievement.StringUtils
import com.norbefen.stepper.databinding.FragmentRankingBinding

/**
 * The achievements hub, the start of RankingActivity's navigation graph.
 */
@AndroidEntryPoint
class RankingFragment() : BaseFragment<FragmentRankingBinding>(FragmentRankingBinding::inflate) {
    /**
     * Scoped to the host activity, so the level list shares it.
     */
    val viewModel: RankingViewModel by activityViewModels()
    /**
     * Any value other than exactly "Km" (case-sensitive) makes updateDistanceLevels use the mile
     * table. This field is refreshed from the profile (RankingUpdater mode 0).
     */
    var distanceUnit = "Km"
    /**
     * Starts at zero and is public and mutable, so code holding a reference to this fragment can
     * store a count here; nothing inside this class assigns it again.
     */
    var todaySteps = 0

    /**
     * Every tap target only opens another screen (RankingClickHandler): days, daily steps,
     * distance, or the level list. No state on this fragment is changed.
     */
    override fun onBindingCreated(binding : FragmentRankingBinding) {
        // Each handler builds a new RankingClickHandler bound to this fragment and an integer
        // action code, then runs it at once through its invoke operator, so no handler object is
        // kept between taps.
        AppUtils.setOnClickAction(binding.btnRankingDate) {
            RankingClickHandler(this, 4)()
        }
        // Only the integer differs between these registrations: the fragment passes the code and
        // the handler decides what it does, so changing what a target opens means changing this
        // number.
        AppUtils.setOnClickAction(binding.btnSelectPeriod) {
            RankingClickHandler(this, 2)()
        }
        // Five targets pass code 6: btnAboutRareness, iconAboutRareness, textAboutRareness,
        // layoutAboutRareness and imageAboutRareness. A tap on any of them triggers the same
        // action, so all five must change together if that code changes.
        AppUtils.setOnClickAction(binding.btnAboutRareness) {
            RankingClickHandler(this, 6)()
        }
        AppUtils.setOnClickAction(binding.btnAchievement) {
            RankingClickHandler(this, 1)()
        }
        AppUtils.setOnClickAction(binding.iconAboutRareness) {
            RankingClickHandler(this, 6)()
        }
        AppUtils.setOnClickAction(binding.textAboutRareness) {
            RankingClickHandler(this, 6)()
        }
        // Code 8 is used by this button alone; codes 1, 2 and 4 are likewise each used by exactly
        // one target above.
        AppUtils.setOnClickAction(binding.btnLeaderboard) {
            RankingClickHandler(this, 8)()
        }
        AppUtils.setOnClickAction(binding.layoutAboutRareness) {
            RankingClickHandler(this, 6)()
        }
        AppUtils.setOnClickAction(binding.imageAboutRareness) {
            RankingClickHandler(this, 6)()
        }
    }

    /**
     * The hub's ladders: day streak, best day, distance and trophy rank.
     */
    override fun observeData(binding : FragmentRankingBinding) {
        // All five launches sit inside this callback, so if AppUtils.runIfFragmentAttached does
        // not run it, no collector is started for this view. viewLifecycleOwner.lifecycleScope
        // cancels the coroutines when the fragment's view is destroyed, not when the fragment
        // itself is.
        AppUtils.runIfFragmentAttached(this) {
            // The collectors write to views directly, so they run on the main thread. Today's
            // steps come first: the step ladder reads them.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { RankingDailyCollector(this@RankingFragment).collect() }
            // The profile and best-day collectors receive the binding as well as the fragment,
            // while the daily collector above receives only the fragment.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { RankingProfileCollector(this@RankingFragment, binding).collect() }
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { RankingBestDayCollector(this@RankingFragment, binding).collect() }
            // sumFlow() is called once here and once on the next line, so the repository's sum is
            // collected by two separate collections. This one uses the RankingUpdater constructor
            // that takes the fragment, the binding and the integer 2.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { viewModel.stepperRepository.sumFlow().collect(RankingUpdater(this@RankingFragment, binding, 2)) }
            // This RankingUpdater is built with the binding first and no integer, a different
            // constructor from the line above, and it consumes its own sumFlow() call
            // independently.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { viewModel.stepperRepository.sumFlow().collect(RankingUpdater(binding, this@RankingFragment)) }
        }
    }

    /**
     * Builds a bold "<gap> <rank_position> <rankLabel>" line. The gap is target minus steps, for
     * example target 12 and steps 9 give "3". When steps is larger than target, the gap is negative
     * and is shown with its sign.
     */
    fun updateRankText(target: Int, steps: Int, rankLabel: String) {
        // The subtraction is done in Int before formatting, so the formatter sees only the gap.
        // getNumberInstance() follows the device's default locale, so a gap of 12345 prints as
        // "12,345" in a US locale and with that locale's grouping elsewhere.
        val formattedRank = NumberFormat.getNumberInstance().format(target - steps)
        // Fragment.getString needs the host context, so this method must be called while the
        // fragment is attached. The string is concatenated into the HTML unescaped, so any markup
        // it contains is parsed too.
        val positionText = getString(R.string.rank_position)
        val boldRank = "<b>$formattedRank</b>"
        // The three parts are joined by single spaces. With gap 3, a rank_position text P and
        // label L, the HTML is "<b>3</b> P " followed by whatever StringUtils.wrap returns for L
        // between the two bold tags.
        val formattedText = boldRank + " " + positionText + " " + StringUtils.wrap("<b>", rankLabel, "</b>")
        // binding is read through a safe call, so when BaseFragment's binding is null the text is
        // simply not set and no exception comes from this line. fromHtml turns the <b> tags into
        // bold styling in the resulting Spanned.
        binding?.textRankGap?.text = Html.fromHtml(formattedText, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Renders a nine-level distance ladder from one value. Every level whose threshold is reached
     * gets its dot filled and its two texts recoloured. The first unreached level shows its
     * progress bar and the distance still needed in place of its label. The kilometre table is 5,
     * 10, 42, 90, 130, 340, 455, 1000 and 4800; the mile table is 3, 6, 26, 55, 80, 210, 280, 620
     * and 2980. The value is compared to whichever table distanceUnit selects, so callers must
     * pass it in that unit.
     */
    fun updateDistanceLevels(binding: FragmentRankingBinding, distance: Double) {
        if (distanceUnit == "Km"){
            // The conditions are tested top to bottom and the first true one wins, so thresholds
            // must stay in descending order; moving a lower test up would capture every larger
            // distance. A distance equal to a threshold counts as reached: exactly 42.0 takes the
            // 42 branch, not the 10 branch.
            when {
                // At 4800 or more all nine levels are complete, so this branch only sets drawables
                // and colours; no progress bar or moreDistance view is touched in this case.
                distance >= 4800.0 -> {
                    // ic_dot_green is the completed-dot drawable for every level of the kilometre
                    // table.
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel4.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel5.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel6.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel7.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel8.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel9.setImageResource(R.drawable.ic_dot_green)

                    // Reached levels get their distancelevel number in dotGray and their
                    // labelDistance text in colorText. AppUtils.setTextColorFromRes receives
                    // colour resource ids here, not resolved colour values.
                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel7, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel8, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel9, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)
                    // The seventh label is bound as labeldistance7 with a lower-case d, unlike
                    // labelDistance1 to 9 otherwise, and every reference in this method uses that
                    // spelling.
                    AppUtils.setTextColorFromRes(binding.labeldistance7, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance8, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance9, R.color.colorText)
                }

                // From 1000 up to just under 4800, levels 1 to 8 are reached and level 9 is in
                // progress. For 2500.0 this fills dots 1 to 8, feeds 2500 to progressLevel9 and
                // shows 4800 - 2500 = 2300 followed by the unit text.
                distance >= 1000.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel4.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel5.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel6.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel7.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel8.setImageResource(R.drawable.ic_dot_green)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel7, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel8, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labeldistance7, R.color.colorText)

                    AppUtils.setTextColorFromRes(binding.labelDistance8, R.color.colorText)

                    // distance.toInt() drops the fraction toward zero, so 1000.9 is passed as
                    // 1000. The bar receives the whole distance, not the part beyond the previous
                    // threshold.
                    binding.progressLevel9.setProgress(distance.toInt())
                    // The static label of the in-progress level is hidden and its moreDistance
                    // view is shown in the same place, so the remaining-distance text replaces the
                    // label for that level.
                    AppUtils.hideView(binding.labelDistance9)
                    binding.progressLevel9.animateProgress()
                    AppUtils.showView(binding.moreDistance9)

                    // The Int target minus a Double yields a Double, so 4800 - 2500.5 gives
                    // 2299.5, and the fraction is kept until StringUtils.appendFormatted writes
                    // it.
                    val remainingDistance = 4800 - distance
                    // A fresh builder is made on each call. appendFormatted receives the value,
                    // the integer 2, the builder and a space character, and writes into that
                    // builder; the defaultDistance string is then appended after whatever it
                    // wrote.
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance9.text = distanceText
                }

                // From 455 up to just under 1000, levels 1 to 7 are reached and level 8 is in
                // progress. For 700.0, progressLevel8 gets 700 and moreDistance8 shows 1000 - 700
                // = 300 plus the unit text.
                distance >= 455.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel4.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel5.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel6.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel7.setImageResource(R.drawable.ic_dot_green)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel7, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)

                    AppUtils.setTextColorFromRes(binding.labeldistance7, R.color.colorText)
                    // Each branch drives the bar one position above its highest reached dot: seven
                    // reached dots here pair with progressLevel8, labelDistance8 and
                    // moreDistance8.
                    binding.progressLevel8.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance8)
                    binding.progressLevel8.animateProgress()
                    AppUtils.showView(binding.moreDistance8)

                    val remainingDistance = 1000 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance8.text = distanceText
                }

                // From 340 up to just under 455, six levels are reached and level 7 is in
                // progress. For 400.0, progressLevel7 gets 400 and the text shows 455 - 400 = 55.
                distance >= 340.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel4.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel5.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel6.setImageResource(R.drawable.ic_dot_green)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)

                    binding.progressLevel7.setProgress(distance.toInt())
                    // The label hidden for level 7 is labeldistance7, the same lower-case binding
                    // name used in the colour calls of the higher branches.
                    AppUtils.hideView(binding.labeldistance7)
                    binding.progressLevel7.animateProgress()
                    AppUtils.showView(binding.moreDistance7)

                    val remainingDistance = 455 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance7.text = distanceText
                }

                // From 130 up to just under 340, five levels are reached and level 6 is in
                // progress. For 200.0, progressLevel6 gets 200 and the text shows 340 - 200 = 140.
                distance >= 130.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel4.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel5.setImageResource(R.drawable.ic_dot_green)

                    // Colours are set only for the reached levels, here the first five; views of
                    // higher levels keep whatever colours they already had.
                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    binding.progressLevel6.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance6)
                    binding.progressLevel6.animateProgress()
                    AppUtils.showView(binding.moreDistance6)

                    val remainingDistance = 340 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance6.text = distanceText
                }

                // From 90 up to just under 130, four levels are reached and level 5 is in
                // progress. For 100.0 the text shows 130 - 100 = 30.
                distance >= 90.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel4.setImageResource(R.drawable.ic_dot_green)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    binding.progressLevel5.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance5)
                    binding.progressLevel5.animateProgress()
                    AppUtils.showView(binding.moreDistance5)

                    val remainingDistance = 130 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance5.text = distanceText
                }

                // From 42 up to just under 90, three levels are reached and level 4 is in
                // progress. For 50.0, progressLevel4 gets 50 and the text shows 90 - 50 = 40.
                distance >= 42.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel3.setImageResource(R.drawable.ic_dot_green)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    binding.progressLevel4.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance4)
                    binding.progressLevel4.animateProgress()
                    AppUtils.showView(binding.moreDistance4)

                    val remainingDistance = 90 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance4.text = distanceText
                }

                // From 10 up to just under 42, two levels are reached and level 3 is in progress.
                // For 25.0, progressLevel3 gets 25 and the text shows 42 - 25 = 17.
                distance >= 10.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    binding.imageLevel2.setImageResource(R.drawable.ic_dot_green)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    binding.progressLevel3.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance3)
                    binding.progressLevel3.animateProgress()
                    AppUtils.showView(binding.moreDistance3)

                    val remainingDistance = 42 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance3.text = distanceText
                }

                // From 5 up to just under 10, only level 1 is reached and level 2 is in progress.
                // For 7.5, progressLevel2 gets 7 after truncation, while the text uses the
                // unrounded 10 - 7.5 = 2.5.
                distance >= 5.0 -> {
                    binding.imageLevel1.setImageResource(R.drawable.ic_dot_green)
                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    binding.progressLevel2.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance2)
                    binding.progressLevel2.animateProgress()
                    AppUtils.showView(binding.moreDistance2)

                    val remainingDistance = 10 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance2.text = distanceText
                }

                else -> {
                    // Below 5 no dot or colour is changed and level 1 is in progress; 0.0 leaves 5
                    // - 0 = 5 to show, and -1.0 would leave 6. A NaN distance fails every
                    // comparison above and also lands here, where Kotlin converts NaN.toInt() to
                    // 0.
                    binding.progressLevel1.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance1)
                    binding.progressLevel1.animateProgress()
                    AppUtils.showView(binding.moreDistance1)

                    val remainingDistance = 5 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance)).toString()
                    binding.moreDistance1.text = distanceText
                }
            }
        }else{
            // The mile branch writes its nine threshold numbers into the distancelevel views on
            // every call, and they match the when tests below one for one. Changing a mile
            // threshold therefore means changing both its text here and its comparison.
            binding.distancelevel1.text = "3"
            binding.distancelevel2.text = "6"
            binding.distancelevel3.text = "26"
            binding.distancelevel4.text = "55"
            binding.distancelevel5.text = "80"
            binding.distancelevel6.text = "210"
            binding.distancelevel7.text = "280"
            binding.distancelevel8.text = "620"
            binding.distancelevel9.text = "2980"

            // The mile table uses its own completed drawable, ic_dot_green_mile, and ic_dot_grey
            // as the not-yet-reached drawable.
            val dotActive = R.drawable.ic_dot_green_mile
            val dotInactive = R.drawable.ic_dot_grey

            // Dots 1 to 8 are set to the grey drawable before the when, so a call with a smaller
            // distance than the previous one ends with only the dots its branch activates.
            binding.imageLevel1.setImageResource(dotInactive)
            binding.imageLevel2.setImageResource(dotInactive)
            binding.imageLevel3.setImageResource(dotInactive)
            binding.imageLevel4.setImageResource(dotInactive)
            binding.imageLevel5.setImageResource(dotInactive)
            binding.imageLevel6.setImageResource(dotInactive)
            binding.imageLevel7.setImageResource(dotInactive)
            binding.imageLevel8.setImageResource(dotInactive)

            // The same first-match rule applies as in the kilometre table: descending thresholds,
            // and a distance equal to a threshold counts as reached, so exactly 26.0 takes the 26
            // branch, not the 6 branch.
            when {
                // At 2980 or more every level is reached, including imageLevel9, and no progress
                // bar or moreDistance view is touched in this case.
                distance >= 2980.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)
                    binding.imageLevel4.setImageResource(dotActive)
                    binding.imageLevel5.setImageResource(dotActive)
                    binding.imageLevel6.setImageResource(dotActive)
                    binding.imageLevel7.setImageResource(dotActive)
                    binding.imageLevel8.setImageResource(dotActive)
                    binding.imageLevel9.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel7, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel8, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel9, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labeldistance7, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance8, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance9, R.color.colorText)
                }

                // From 620 up to just under 2980, eight levels are reached and level 9 is in
                // progress. For 1000.0, progressLevel9 gets 1000 and moreDistance9 shows 2980 -
                // 1000 = 1980 followed by the mile unit text.
                distance >= 620.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)
                    binding.imageLevel4.setImageResource(dotActive)
                    binding.imageLevel5.setImageResource(dotActive)
                    binding.imageLevel6.setImageResource(dotActive)
                    binding.imageLevel7.setImageResource(dotActive)
                    binding.imageLevel8.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel7, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel8, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labeldistance7, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance8, R.color.colorText)

                    binding.progressLevel9.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance9)
                    binding.progressLevel9.animateProgress()
                    AppUtils.showView(binding.moreDistance9)

                    val remainingDistance = 2980 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    // This branch appends defaultDistance_mile rather than defaultDistance, so
                    // distanceUnit selects the unit text as well as the thresholds.
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance9.text = distanceText
                }

                // From 280 up to just under 620, seven levels are reached and level 8 is in
                // progress. For 300.0, progressLevel8 gets 300 and the text shows 620 - 300 = 320.
                distance >= 280.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)
                    binding.imageLevel4.setImageResource(dotActive)
                    binding.imageLevel5.setImageResource(dotActive)
                    binding.imageLevel6.setImageResource(dotActive)
                    binding.imageLevel7.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel7, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labeldistance7, R.color.colorText)

                    binding.progressLevel8.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance8)
                    binding.progressLevel8.animateProgress()
                    AppUtils.showView(binding.moreDistance8)

                    val remainingDistance = 620 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance8.text = distanceText
                }

                // From 210 up to just under 280, six levels are reached and level 7 is in
                // progress; 250.0 leaves 280 - 250 = 30. As in the kilometre table, level 7's
                // label is hidden through labeldistance7.
                distance >= 210.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)
                    binding.imageLevel4.setImageResource(dotActive)
                    binding.imageLevel5.setImageResource(dotActive)
                    binding.imageLevel6.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel6, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance6, R.color.colorText)

                    binding.progressLevel7.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labeldistance7)
                    binding.progressLevel7.animateProgress()
                    AppUtils.showView(binding.moreDistance7)

                    val remainingDistance = 280 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance7.text = distanceText
                }

                // From 80 up to just under 210, five levels are reached and level 6 is in
                // progress. For 100.0, progressLevel6 gets 100 and the text shows 210 - 100 = 110.
                distance >= 80.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)
                    binding.imageLevel4.setImageResource(dotActive)
                    binding.imageLevel5.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel5, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance5, R.color.colorText)

                    binding.progressLevel6.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance6)
                    binding.progressLevel6.animateProgress()
                    AppUtils.showView(binding.moreDistance6)

                    val remainingDistance = 210 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance6.text = distanceText
                }

                // From 55 up to just under 80, four levels are reached and level 5 is in progress.
                // For 60.0 the text shows 80 - 60 = 20.
                distance >= 55.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)
                    binding.imageLevel4.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel4, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance4, R.color.colorText)

                    binding.progressLevel5.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance5)
                    binding.progressLevel5.animateProgress()
                    AppUtils.showView(binding.moreDistance5)

                    val remainingDistance = 80 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance5.text = distanceText
                }

                // From 26 up to just under 55, three levels are reached and level 4 is in
                // progress. For 30.0, progressLevel4 gets 30 and the text shows 55 - 30 = 25.
                distance >= 26.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)
                    binding.imageLevel3.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel3, R.color.dotGray)

                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance3, R.color.colorText)

                    binding.progressLevel4.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance4)
                    binding.progressLevel4.animateProgress()
                    AppUtils.showView(binding.moreDistance4)

                    val remainingDistance = 55 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance4.text = distanceText
                }

                // From 6 up to just under 26, two levels are reached and level 3 is in progress.
                // For 10.0, progressLevel3 gets 10 and the text shows 26 - 10 = 16.
                distance >= 6.0 -> {
                    binding.imageLevel1.setImageResource(dotActive)
                    binding.imageLevel2.setImageResource(dotActive)

                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.distancelevel2, R.color.dotGray)
                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.labelDistance2, R.color.colorText)

                    binding.progressLevel3.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance3)
                    binding.progressLevel3.animateProgress()
                    AppUtils.showView(binding.moreDistance3)

                    val remainingDistance = 26 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance3.text = distanceText
                }

                // Between 3 and 6 miles only level 1 is complete.
                distance >= 3.0 -> {
                    // For 4.2, progressLevel2 gets 4 after truncation, and the value handed to
                    // appendFormatted is 6 - 4.2, which in Double arithmetic is about 1.8 rather
                    // than exactly 1.8.
                    binding.imageLevel1.setImageResource(dotActive)
                    AppUtils.setTextColorFromRes(binding.labelDistance1, R.color.colorText)
                    AppUtils.setTextColorFromRes(binding.distancelevel1, R.color.dotGray)

                    binding.progressLevel2.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance2)
                    binding.progressLevel2.animateProgress()
                    AppUtils.showView(binding.moreDistance2)

                    val remainingDistance = 6 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance2.text = distanceText
                }

                else -> {
                    // Below 3, including zero, negative and NaN distances, only level 1's bar and
                    // remaining text change, and all eight dots reset above stay grey. For 1.0 the
                    // text shows 3 - 1 = 2 followed by the mile unit text.
                    binding.progressLevel1.setProgress(distance.toInt())
                    AppUtils.hideView(binding.labelDistance1)
                    binding.progressLevel1.animateProgress()
                    AppUtils.showView(binding.moreDistance1)

                    val remainingDistance = 3 - distance
                    val builder = StringBuilder()
                    StringUtils.appendFormatted(remainingDistance, 2, builder, ' ')
                    val distanceText = builder.append(getString(R.string.defaultDistance_mile)).toString()
                    binding.moreDistance1.text = distanceText
                }
            }
        }
    }
}
