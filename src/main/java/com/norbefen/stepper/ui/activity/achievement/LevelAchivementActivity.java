/*
 * Shows a level achievement chosen by the integerValue Intent extra: a switch maps 0 through 9 to
 * an image, a description and a title, and any other value leaves the views as laid out. The close
 * and share buttons get LevelAchievementFinisher actions 0 and 1 before the switch, so they work
 * for every value.
 */
package com.norbefen.stepper.ui.activity.achievement;

import app.achievement.LevelAchievementFinisher;

import android.os.Bundle;

import com.norbefen.stepper.R;

import app.utils.AppUtils;

import base.BaseActivity;

import com.norbefen.stepper.databinding.LevelAchievementBinding;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class LevelAchivementActivity extends BaseActivity<LevelAchievementBinding> {


    public LevelAchivementActivity() {
        super(LevelAchievementBinding::inflate);
    }

    @Override
    public void onResume() {
        // onResume runs on every return to the foreground, so the system bars are hidden again
        // after coming back from another screen.
        super.onResume();
        AppUtils.hideSystemUi(this);
    }

    @Override
    public void setupViews(Bundle nav) {
        LevelAchievementBinding binding = getBinding();
        AppUtils.setOnClickAction(binding.closeButton, new LevelAchievementFinisher(LevelAchivementActivity.this, 0));
        AppUtils.setOnClickAction(binding.shareButton, new LevelAchievementFinisher(LevelAchivementActivity.this, 1));
        // A missing extra reads as 0, so the first level is shown by default.
        int value = getIntent().getIntExtra("integerValue", 0);
        String title = "";
        String desc = "";

        // For example, value 3 selects the rocket drawable, the rocket description and the
        // walk_on_cloud title, while 10 or -1 falls to default.
        switch (value) {
            case 0:
                binding.imageView.setImageResource(R.drawable.tree);
                desc = getString(R.string.trees);
                title = getString(R.string.walking_warrior_uk);
                break;
            case 1:
                binding.imageView.setImageResource(R.drawable.flower);
                desc = getString(R.string.flower_desc);
                title = getString(R.string.champking_uk);
                break;
            case 2:
                binding.imageView.setImageResource(R.drawable.frog);
                desc = getString(R.string.fog);
                title = getString(R.string.conqueror_uk);
                break;
            case 3:
                binding.imageView.setImageResource(R.drawable.rocket);
                desc = getString(R.string.rocket);
                title = getString(R.string.walk_on_cloud);
                break;
            case 4:
                binding.imageView.setImageResource(R.drawable.thunder);
                desc = getString(R.string.lightening);
                title = getString(R.string.king);
                break;
            case 5:
                binding.imageView.setImageResource(R.drawable.train);
                desc = getString(R.string.train);
                title = getString(R.string.earth_uk);
                break;
            case 6:
                binding.imageView.setImageResource(R.drawable.air);
                desc = getString(R.string.air);
                title = getString(R.string.jungla);
                break;
            case 7:
                binding.imageView.setImageResource(R.drawable.mountain);
                desc = getString(R.string.mountain);
                title = getString(R.string.step_master);
                break;
            case 8:
                binding.imageView.setImageResource(R.drawable.giraffe);
                desc = getString(R.string.giraffe);
                title = getString(R.string.spirit_animal);
                break;
            case 9:
                binding.imageView.setImageResource(R.drawable.lion);
                desc = getString(R.string.lion);
                title = getString(R.string.savage);
                break;
            default:
                // Unknown level: leave the views untouched
                return;
        }

        // This is reached only from a matched case, so desc and title are never the empty initial
        // strings here.
        binding.descriptionView.setText(desc);
        binding.titleView.setText(title);

    }


}
