/*
 * Shows a distance achievement. The close and share buttons get ActivityFinisher actions 0 and 1,
 * the earn and title views show the stepEarn and stepTitle extras, and a message is built whose
 * wording and image depend on stepValue. System UI is hidden again on every resume.
 */
package com.norbefen.stepper.ui.activity.achievement;

import app.achievement.ActivityFinisher;

import kotlin.text.StringsKt;

import android.os.Bundle;

import com.norbefen.stepper.R;
import com.norbefen.stepper.core.appUtills.Constants;

import app.utils.AppUtils;

import base.BaseActivity;

import com.norbefen.stepper.databinding.DistanceAchievementBinding;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class DistanceAchivementActivity extends BaseActivity<DistanceAchievementBinding> {

    public DistanceAchivementActivity() {
        super(DistanceAchievementBinding::inflate);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.hideSystemUi(this);
    }

    @Override
    public void setupViews(Bundle nav) {
        DistanceAchievementBinding binding = getBinding();
        AppUtils.setOnClickAction(binding.closeButton, new ActivityFinisher(DistanceAchivementActivity.this, 0));
        AppUtils.setOnClickAction(binding.shareButton, new ActivityFinisher(DistanceAchivementActivity.this, 1));
        Bundle extraBundle = getIntent().getExtras();
        String stepEarn = extraBundle != null ? extraBundle.getString(Constants.stepEarn) : null;
        String stepTitle = extraBundle != null ? extraBundle.getString(Constants.stepTitle) : null;
        String stepValue = extraBundle != null ? extraBundle.getString(Constants.stepValue) : null;
        binding.earnView.setText(stepEarn);
        binding.titleView.setText(stepTitle);

        String msg = "";

        // Checks case-sensitively whether the localized times text appears anywhere in stepValue.
        // If it does, the marathon image is shown and the message counts stepEarn; otherwise the
        // image stays as laid out and the message uses stepValue with the miles unit.
        if (StringsKt.contains(stepValue, getString(R.string.times), false)) {
            binding.imageView.setImageResource(R.drawable.run_a_marathon);
            msg = getString(R.string.you_ran) + " " + stepEarn + " " + getString(R.string.times) + " " + getString(R.string.own);
        } else {
            // For example, a stepValue of "3.5" gives you_ran, 3.5, miles_uk and own joined by
            // single spaces.
            msg = getString(R.string.you_ran) + " " + stepValue + " " + getString(R.string.miles_uk) + " " + getString(R.string.own);
        }
        binding.messageView.setText(msg);

    }


}
