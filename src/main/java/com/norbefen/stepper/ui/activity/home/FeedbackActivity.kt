/*
 * Sets up the feedback screen by attaching a click action to the back button, each problem
 * category button and the send button. The six public flags hold which categories are chosen and
 * are readable by the actions that get this activity.
 */
package com.norbefen.stepper.ui.activity.home

import android.os.Bundle
import app.home.ClickActionTask
import app.home.FeedbackAction
import app.home.FeedbackBindingFactory
import app.utils.AppUtils
import base.BaseActivity
import com.norbefen.stepper.databinding.FeedbackBinding

/** The feedback screen: problem categories and a text, sent by mail (FeedbackAction); opened for result 11001. */
class FeedbackActivity : BaseActivity<FeedbackBinding>(FeedbackBindingFactory.instance) {
    /**
     * Declared in the same order as the category indices 0 to 5 passed below.
     */
    var batteryBugSelected = false
    var networkBugSelected = false
    var gpsBugSelected = false
    var stepsCountingBugSelected = false
    var performanceBugSelected = false
    var otherBugSelected = false

    override fun bindViews(savedInstanceState: Bundle?) {
        // Back gets ClickActionTask with index 0. Each category gets a FeedbackAction with its own
        // index 0 to 5, and send gets index 6.
        AppUtils.setOnClickAction(binding.btnBack, ClickActionTask(this, 0))
        AppUtils.setOnClickAction(binding.btnBatteryBug, FeedbackAction(this, binding, 0))
        AppUtils.setOnClickAction(binding.btnNetworkBug, FeedbackAction(this, binding, 1))
        AppUtils.setOnClickAction(binding.btnGPSBug, FeedbackAction(this, binding, 2))
        AppUtils.setOnClickAction(binding.btnStepsCountingBug, FeedbackAction(this, binding, 3))
        AppUtils.setOnClickAction(binding.btnPerformanceBug, FeedbackAction(this, binding, 4))
        AppUtils.setOnClickAction(binding.btnOtherBug, FeedbackAction(this, binding, 5))
        AppUtils.setOnClickAction(binding.btnSendFeedback, FeedbackAction(this, binding, 6))
    }
}
