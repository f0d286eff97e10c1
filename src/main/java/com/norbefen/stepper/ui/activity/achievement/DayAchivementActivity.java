/*
 * Shows a day achievement screen. setupViews gives the close and share buttons
 * DayAchivementCloseAction instances, told apart by 0 and 1, and fills three text views from the
 * launching Intent's stepEarn, stepValue and stepTitle extras. onResume lets the window extend
 * into a display cutout and applies fullscreen system UI flags each time the activity comes back
 * to the front.
 */
package com.norbefen.stepper.ui.activity.achievement;

import app.achievement.DayAchivementCloseAction;
import app.utils.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norbefen.stepper.R;
import com.norbefen.stepper.core.appUtills.Constants;

import base.BaseActivity;

import com.norbefen.stepper.databinding.ActivityDayAchivementBinding;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class DayAchivementActivity extends BaseActivity<ActivityDayAchivementBinding> {

    public DayAchivementActivity() {
        super(ActivityDayAchivementBinding::inflate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window cutoutWindow = getWindow();
            if (cutoutWindow != null) {
                WindowManager.LayoutParams attributes = cutoutWindow.getAttributes();
                if (attributes != null) {
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
            }
        }
        // Hide the system bars in immersive sticky mode
        Window window = getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        // visibility stays null when there is no window or decor view, which turns the update
        // below into a no-op.
        Integer visibility = decorView != null ? decorView.getSystemUiVisibility() : null;
        Window currentWindow = getWindow();
        if ((currentWindow != null ? currentWindow.getDecorView() : null) != null && visibility != null) {
            // ORing the fixed mask into the current flags keeps any visibility bits that were
            // already set.
            int flags = visibility | 0x1a07;
            Window targetWindow = getWindow();
            if (targetWindow != null) {
                View targetDecorView = targetWindow.getDecorView();
                if (targetDecorView != null) {
                    targetDecorView.setSystemUiVisibility(flags);
                }
            }
        }
    }

    @Override
    public void setupViews(Bundle nav) {
        ActivityDayAchivementBinding binding = getBinding();
        AppUtils.setOnClickAction(binding.closeButton, new DayAchivementCloseAction(DayAchivementActivity.this, 0));
        AppUtils.setOnClickAction(binding.shareButton, new DayAchivementCloseAction(DayAchivementActivity.this, 1));
        Bundle extraBundle = getIntent().getExtras();
        // Without extras all three values are null, and a TextView given null shows empty text.
        String stepEarn = extraBundle != null ? extraBundle.getString(Constants.stepEarn) : null;
        String stepTitle = extraBundle != null ? extraBundle.getString(Constants.stepTitle) : null;
        String stepValue = extraBundle != null ? extraBundle.getString(Constants.stepValue) : null;
        binding.earnView.setText(stepEarn);
        binding.valueView.setText(stepValue);
        // The title is the resource text, a space, then stepTitle; for example, a stepTitle of
        // "Gold" gives the resource text followed by " Gold".
        String title = getString(R.string.week_an_exper_with_bes) + " " + stepTitle;
        binding.titleView.setText(title);

    }

}
