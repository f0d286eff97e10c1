/*
 * Shows a step achievement. The close and share buttons get StepAchievementFinisher actions 0 and
 * 1, the earn and title views show the stepEarn and stepTitle extras, and the message joins
 * you_walk, stepValue and steps_uk.
 */
package com.norbefen.stepper.ui.activity.achievement;

import app.achievement.StepAchievementFinisher;

import android.os.Bundle;

import com.norbefen.stepper.R;
import com.norbefen.stepper.core.appUtills.Constants;

import app.utils.AppUtils;

import base.BaseActivity;

import com.norbefen.stepper.databinding.StepAchievementBinding;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class StepAchivementActivity extends BaseActivity<StepAchievementBinding> {


    public StepAchivementActivity() {
        super(StepAchievementBinding::inflate);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.hideSystemUi(this);
    }

    @Override
    public void setupViews(Bundle nav) {
        StepAchievementBinding binding = getBinding();
        AppUtils.setOnClickAction(binding.closeButton, new StepAchievementFinisher(StepAchivementActivity.this, 0));
        AppUtils.setOnClickAction(binding.shareButton, new StepAchievementFinisher(StepAchivementActivity.this, 1));

        Bundle extraBundle = getIntent().getExtras();
        // An absent extras Bundle leaves all three values null.
        String stepEarn = extraBundle != null ? extraBundle.getString(Constants.stepEarn) : null;
        String stepTitle = extraBundle != null ? extraBundle.getString(Constants.stepTitle) : null;
        String stepValue = extraBundle != null ? extraBundle.getString(Constants.stepValue) : null;
        binding.earnView.setText(stepEarn);
        binding.titleView.setText(stepTitle);

        // For example, a stepValue of "10000" gives the you_walk text, then " 10000 ", then the
        // steps_uk text.
        String msg = getString(R.string.you_walk) + " " + stepValue + " " + getString(R.string.steps_uk);
        binding.messageView.setText(msg);

    }


}
