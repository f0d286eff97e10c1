/*
 * Ranking screen that holds an optional banner AdView and two click actions. The banner follows
 * the activity lifecycle: it pauses and resumes before the super calls and is destroyed before
 * super.onDestroy. Because the calls are null-safe, they do nothing while adView is unset, and
 * nothing in this class assigns it.
 */
package com.norbefen.stepper.ui.activity.achievement

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.utils.AppUtils
import app.utils.setOnClickAction
import base.BaseActivity
import com.google.android.gms.ads.AdView
import com.norbefen.stepper.ui.viewModel.RankingViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.ActivityRankingBinding

@AndroidEntryPoint
class RankingActivity :
    BaseActivity<ActivityRankingBinding>(ActivityRankingBinding::inflate) {
    private var adView: AdView? = null
    private val viewModel: RankingViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        val DEFAULT_INT = 0
    }


    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        adView?.resume()
        super.onResume()
    }


    override fun bindViewModels(savedInstanceState: Bundle?) {

        // Both listeners are attached inside runIfActivityAlive, so the clicks are wired only
        // through that gate.
        AppUtils.runIfActivityAlive(this) {
            binding.btnGing.setOnClickAction {
                // DEFAULT_INT.toString() writes "0".
                viewModel.singleImageNameEditor.setValue(DEFAULT_INT.toString())
            }
            binding.back.setOnClickAction {
                finishWithResumeSkip()
            }
        }
    }

}
