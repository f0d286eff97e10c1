package com.norbefen.stepper.ui.activity.home

import app.achievement.ActivityCallback
import android.os.Bundle
import androidx.activity.viewModels
import base.BaseActivity
import com.norbefen.stepper.ui.viewModel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBackupBinding
import app.home.UserBindingFactory
import app.utils.AppUtils

@AndroidEntryPoint
class UserActivity :
    BaseActivity<ActivityBackupBinding>(UserBindingFactory.instance) {

    private val viewModel: UserViewModel by viewModels()

    public override fun bindViews(savedInstanceState: Bundle?) {
        // All setup is handed to ActivityCallback and runs only while this activity is still
        // alive.
        AppUtils.runIfActivityAlive(this, ActivityCallback(this))
    }
}
