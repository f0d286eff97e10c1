package com.norbefen.stepper.ui.activity.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import app.ads2.InterstitialAds
import app.dialog.YesterdayDialog
import app.history.HistoryFragment
import app.home.ButtonToggle
import app.home.DialogClickListener
import app.home.HomeEventReceiver
import ui.dialog.HomeFragment
import app.home.NoOpClickListener
import app.utils.AppOpenAdsManager
import app.utils.AppUtils
import base.BaseActivity
import base.BaseFragment2
import com.google.android.gms.ads.AdView
import com.norbefen.stepper.BuildConfig
import com.norbefen.stepper.R
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.HomeBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsStore
import update.UpdateHelper

@AndroidEntryPoint
internal class HomeActivity : BaseActivity<HomeBinding2>(HomeBinding2::inflate) {

    /**
     * Each fragment is created on first access and then reused for the life of the activity.
     */
    private val billingLazy by lazy {
        HistoryFragment()
    }
    private val stepsLazy by lazy {
        HomeFragment()
    }
    private val rankingLazy by lazy {
        RankingFragment()
    }
    private var currentFragmentId: Int = R.id.home
    private val settingLazy by lazy {
        SettingFragment()
    }
    private var helper: UpdateHelper? = null
    private var dialogHelper: BaseFragment2? = null
    private var adView: AdView? = null
    private var billingClient: AppOpenAdsManager? = null
    private var receiver: HomeEventReceiver? = null
    private var lastTimestamp: Long = 0
    private var navigator: PrefsStore? = null
    private var flag = false
    private val refreshIntervalMs = 5000

    private val viewModel: HomeViewModel by viewModels()
    private val listener: ButtonToggle = ButtonToggle(this)

    companion object {
        val DEFAULT_INT = 0
    }

    /**
     * The listener is attached only after init has run in bindViewModels.
     */
    override fun onResume() {
        AppUtils.runIfActivityAlive(this) {
            if (listener.isInitialized()) {
                binding.toggleGroup.addOnButtonCheckedListener(listener.getListener())
                binding.btnGing.setImageResource(
                    when (currentFragmentId) {
                        R.id.home -> R.drawable.ic_home
                        R.id.ranking -> R.drawable.ic_ranking
                        R.id.settings -> R.drawable.ic_setting
                        R.id.chart -> R.drawable.chart
                        else -> DEFAULT_INT
                    }
                )
                if (BuildConfig.DEBUG) {
                    binding.tx1.visibility = View.VISIBLE
                }
            }
        }

        super.onResume()
    }

    /**
     * Ad callbacks are cleared and ads are allowed again. unregisterReceiver throws if the
     * receiver was never registered, and that exception is swallowed.
     */
    override fun onDestroy() {
        adView?.destroy()
        getHomeViewModel().adsRepository.loadCallback = null
        getHomeViewModel().adsRepository.dismissCallback = null
        getHomeViewModel().adsRepository.canShowAd = true
        try {
            unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleReminderIntent()
        // Cancels notification 9331710 only when the reminderStepGoal extra is true.
        val b = this.intent?.getBooleanExtra("reminderStepGoal", false) ?: false
        if (b) {
            NotificationManagerCompat.from(this).cancel(9331710)
        }
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    /**
     * current_fragment is read back in bindViewModels when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the ID of the currently checked (selected) fragment
        outState.putInt("current_fragment", currentFragmentId)
    }

    override fun HomeBinding2.observeState() {

        // Back finishes the activity only from the home tab; from any other tab it returns to home
        // first.
        onBackPressedDispatcher.addCallback(this@HomeActivity) {
            if (binding.toggleGroup.checkedButtonId == R.id.home) {
                finishWithSkip()
            } else {
                binding.toggleGroup.check(R.id.home)
            }
        }

    }

    override fun bindViewModels(savedInstanceState: Bundle?) {

        AppUtils.runIfActivityAlive(this) {
            getHomeViewModel().adsRepository.loadCallback = null
            getHomeViewModel().adsRepository.dismissCallback = null
            // Ads stay blocked while setup runs; showPremiumDialog and onDestroy set this back to
            // true.
            getHomeViewModel().adsRepository.canShowAd = false
            AppUtils.runIfActivityAlive(this) {
                navigator = getHomeViewModel().preferenceUseCase
                receiver = HomeEventReceiver(this@HomeActivity)
                helper = UpdateHelper(this)
                listener.init(binding.toggleGroup)
                billingClient = AppOpenAdsManager(this, getHomeViewModel().dialogUseCase)
                // This work runs on the IO dispatcher, so checking the saved tab switches to Main.
                // On a first launch savedInstanceState is null and currentFragmentId stays
                // R.id.home.
                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                    // Retrieve the saved fragment ID
                    handleReminderIntent()
                    savedInstanceState?.let { bundle ->
                        currentFragmentId =
                            bundle.getInt("current_fragment", R.id.home)
                        withContext(Dispatchers.Main) {
                            binding.toggleGroup.check(currentFragmentId)
                        }

                    }
                }
            }
        }

    }


    fun getHomeViewModel(): HomeViewModel {
        return viewModel
    }

    private fun getHomeFragment(): HomeFragment {
        return stepsLazy
    }

    /**
     * Acts only when the reminderAlarm extra is true. It cancels notification 123321 and shows the
     * yesterday dialog unless the fragment manager is destroyed.
     */
    fun handleReminderIntent() {

        val b = intent?.getBooleanExtra("reminderAlarm", false) ?: false
        b.takeIf { it }?.let {
            NotificationManagerCompat.from(this).cancel(123321)
            if (!supportFragmentManager.isDestroyed) {
                // The callbacks are static on YesterdayDialog, so each call replaces the previous
                // ones. Confirm opens the ranking tab; cancel finishes only while the ranking tab
                // is current.
                YesterdayDialog.onConfirm = {
                    AppUtils.runIfActivityAlive(this@HomeActivity) {
                        binding.toggleGroup.check(R.id.ranking)
                    }
                }
                YesterdayDialog.onCancel = {
                    AppUtils.runIfActivityAlive(this@HomeActivity) {
                        if (currentFragmentId == R.id.ranking) {
                            finishWithResumeSkip()
                        }
                    }
                }
                YesterdayDialog().show(supportFragmentManager, "yesterday")
            }
        }
    }

    /**
     * The dialog is not cancellable, and "No" does nothing. If building or showing it throws, the
     * update is completed directly instead.
     */
    fun showUpdateDialog() {
        try {
            if (!isFinishing) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage("The update has been successfully completed.")
                builder.setCancelable(false)
                builder.setPositiveButton(
                    "Restart",
                    DialogClickListener(this@HomeActivity)
                )
                builder.setNegativeButton("No", NoOpClickListener())
                val dialog: Dialog = builder.create()
                dialog.show()
            }
        } catch (_: Exception) {
            helper?.completeUpdate()
        }
    }

    /**
     * The interstitial is shown only when one is loaded and ads are allowed, and releaseApp runs
     * from its callback.
     */
    fun showPremiumDialog() {

        val showInterstitialAd = getHomeViewModel().adsRepository.interstitialAd
        if (showInterstitialAd != null && getHomeViewModel().adsRepository.canShowAd) {
            InterstitialAds.showInterstitialAd(
                this,
                getHomeViewModel().adsRepository.interstitialAd,
                getHomeViewModel().preferenceUseCase.readValue("premium")
            ) {
                releaseApp()
            }
        }

        // Ads are allowed again whether or not the interstitial was shown.
        getHomeViewModel().adsRepository.canShowAd = true

    }

}
