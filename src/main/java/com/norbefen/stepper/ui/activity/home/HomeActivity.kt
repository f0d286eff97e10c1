/*
 * Main host activity for the bottom-navigation tabs, ads, consent, in-app updates and reminder
 * notifications. Most of the work is done by helper objects built with this activity:
 * HomeInitializer, HomeCallback, BackPressCallback, InstallStateListener and DialogClickListener.
 * They reach back through the public fields and accessors such as binding(), viewModel() and the
 * lazy fragments. bindViewModels clears the ad repository callbacks and blocks ads before the
 * initializer runs, and onDestroy clears the callbacks again and allows ads once more.
 * currentFragmentId goes into the saved state under "current_fragment" for the initializer to read
 * back.
 */
package com.norbefen.stepper.ui.activity.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ads2.InterstitialAds
import ui.dialog.YesterdayDialog
import app.history.HistoryFragment
import app.history.SettingFragment
import app.home.HomeCallback
import app.home.HomeFragmentProvider
import app.home.HomeInitializer
import app.home.InstallStateListener
import app.home.BackPressCallback
import app.home.DialogClickListener
import app.home.HomeEventReceiver
import app.history.HomeFragment
import app.utils.AppOpenAdsManager
import app.utils.AppUtils
import base.BaseActivity
import base.BaseDialogFragment
import com.google.android.gms.ads.AdView
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.Constants
import com.norbefen.stepper.core.appUtills.GoogleConsentManager
import com.norbefen.stepper.ui.fragment.achievement.RankingFragment
import com.norbefen.stepper.ui.viewModel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norbefen.stepper.databinding.ActivityHomeBinding
import prefs.PrefsStore
import com.google.android.play.core.appupdate.AppUpdateManager

@AndroidEntryPoint
class HomeActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    /**
     * Each tab object is created on first access by HomeFragmentProvider with its own selector and
     * then cast to the expected type; the cast throws ClassCastException if the provider returns
     * another type.
     */
    private val historyLazy by lazy {
        HomeFragmentProvider(this, 4)() as HistoryFragment
    }
    /**
     * The steps and settings tabs are exposed as Lazy objects, so callers can check isInitialized
     * without forcing creation.
     */
    val stepsLazy = lazy {
        HomeFragmentProvider(this, 3)() as HomeFragment
    }
    private val rankingLazy by lazy {
        // The tab hosts the ranking nav graph, as RankingActivity does, so the hub can navigate to the level list.
        supportFragmentManager.findFragmentByTag("ranking") ?: NavHostFragment.create(R.xml.nav_ranking)
    }
    /**
     * The steps tab is the default until the saved state or a tab change overwrites this.
     */
    var currentFragmentId: Int = R.id.steps
    val settingLazy = lazy {
        HomeFragmentProvider(this, 5)() as SettingFragment
    }
    var appUpdateManager: AppUpdateManager? = null
    var currentFragment: Fragment? = null
    var adView: AdView? = null
    var appOpenAdsManager: AppOpenAdsManager? = null
    var receiver: HomeEventReceiver? = null
    /**
     * Public so that the helper classes can reach them; nothing in this class reads these two
     * values.
     */
    var lastNetworkRefresh: Long = 0
    private var prefsStore: PrefsStore? = null
    var backPressedOnce = false
    val minIntervalMs = 5000

    private val viewModel: HomeViewModel by viewModels()
    val listener = InstallStateListener(this)
    /**
     * JvmName is needed because the plain getter of this property would compile to
     * getHomeViewModel() and clash with the function of that name below.
     */
    @get:JvmName("homeViewModel") val homeViewModel get() = viewModel
    val historyFragment get() = historyLazy
    val rankingFragment get() = rankingLazy
    val consentManager by lazy { HomeFragmentProvider(this, 6)() as GoogleConsentManager }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun viewModel() = viewModel

    fun binding() = binding

    companion object {
        val DEFAULT_INT = 0
    }

    override fun onResume() {
        // The resume work runs before super.onResume, and only when runIfActivityAlive lets
        // HomeCallback through.
        AppUtils.runIfActivityAlive(this, HomeCallback(this, 0))

        super.onResume()
    }

    override fun onDestroy() {
        adView?.destroy()
        // The repository no longer holds callbacks from this screen, and canShowAd returns to
        // true, undoing the false set in bindViewModels.
        getHomeViewModel().adsRepository.loadCallback = null
        getHomeViewModel().adsRepository.dismissCallback = null
        getHomeViewModel().adsRepository.canShowAd = true
        // unregisterReceiver throws when the receiver was never registered, for example while it
        // is still null; that exception is swallowed so destruction continues.
        try {
            unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because handleReminderIntent and the step goal check both
        // read intent; without it they would see the intent that started the activity.
        setIntent(intent)
        handleReminderIntent()
        // Cancels the step goal notification only when the reminderStepGoal extra is true.
        val fromStepGoal = this.intent?.getBooleanExtra("reminderStepGoal", false) ?: false
        if (fromStepGoal) {
            NotificationManagerCompat.from(this).cancel(Constants.stepGoalId)
        }
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the ID of the currently checked (selected) fragment
        outState.putInt("current_fragment", currentFragmentId)
    }

    override fun ActivityHomeBinding.observeState() {

        // Back goes through HomeBackPressHandler: exit sheet, rate dialog or double back from the
        // steps tab; from any other tab an interstitial or the steps tab.
        onBackPressedDispatcher.addCallback(this@HomeActivity, BackPressCallback(this@HomeActivity, 0))

    }

    override fun bindViewModels(savedInstanceState: Bundle?) {

        // Ads are blocked and stale callbacks dropped before any tab is built.
        AppUtils.runIfActivityAlive(this) {
            getHomeViewModel().adsRepository.loadCallback = null
            getHomeViewModel().adsRepository.dismissCallback = null
            getHomeViewModel().adsRepository.canShowAd = false
            AppUtils.runIfActivityAlive(this) {
                prefsStore = getHomeViewModel().preferenceUseCase
                // prefsStore and the app-open ad manager are set before HomeInitializer runs, both
                // from the view model's preferenceUseCase.
                appOpenAdsManager = AppOpenAdsManager(application, getHomeViewModel().preferenceUseCase)
                // Tabs, saved tab, reminder intent, network receiver and update check.
                HomeInitializer(this@HomeActivity, savedInstanceState)(this@HomeActivity)
            }
        }

    }


    fun getHomeViewModel(): HomeViewModel {
        return viewModel
    }

    private fun getHomeFragment(): HomeFragment {
        return stepsLazy.value
    }

    /**
     * Acts only when the reminderAlarm extra is true. It cancels the reminder notification and shows the
     * yesterday dialog unless the fragment manager is destroyed.
     */
    fun handleReminderIntent() {

        // A null intent and a missing extra both count as false.
        val fromReminder = intent?.getBooleanExtra("reminderAlarm", false) ?: false
        fromReminder.takeIf { it }?.let {
            NotificationManagerCompat.from(this).cancel(Constants.reportReminder)
            if (!supportFragmentManager.isDestroyed) {
                // The callbacks are set on YesterdayDialog itself rather than on an instance, so
                // each call replaces the previous pair. Both check that the activity is alive
                // before acting: confirm switches the bottom navigation to the ranking tab, and
                // cancel finishes the activity only if that tab is already showing.
                YesterdayDialog.onConfirm = {
                    AppUtils.runIfActivityAlive(this@HomeActivity) {
                        binding.bottomNavigation.selectedItemId = R.id.ranking
                    }
                }
                YesterdayDialog.onCancel = {
                    AppUtils.runIfActivityAlive(this@HomeActivity) {
                        if (currentFragmentId == R.id.ranking) {
                            finish()
                        }
                    }
                }
                YesterdayDialog().show(supportFragmentManager, "yesterday")
            }
        }
    }

    /**
     * Restart is handled by DialogClickListener and "No" only dismisses the dialog; nothing is
     * shown once the activity is finishing.
     */
    fun showUpdateDialog() {
        try {
            if (!isFinishing) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage("The update has been successfully completed.")
                builder.setCancelable(false)
                builder.setPositiveButton(
                    "Restart",
                    DialogClickListener(this@HomeActivity, 0)
                )
                builder.setNegativeButton("No", null)
                val dialog: Dialog = builder.create()
                dialog.show()
            }
        } catch (_: Exception) {
            // If building or showing the dialog throws, the update is completed directly; nothing
            // happens while appUpdateManager is null.
            appUpdateManager?.completeUpdate()
        }
    }

    fun showPremiumDialog() {

        val showInterstitialAd = getHomeViewModel().adsRepository.intentInterstitialAd
        // The interstitial is shown only when one is loaded and ads are allowed; the premium
        // preference is passed through to InterstitialAds.
        if (showInterstitialAd != null && getHomeViewModel().adsRepository.canShowAd) {
            InterstitialAds.showInterstitialAd(
                this,
                getHomeViewModel().adsRepository.intentInterstitialAd,
                getHomeViewModel().preferenceUseCase.readValue("premium")
            ) {
                // The ad is used up: the receiver loads a new one, and back lands on the steps tab.
                getHomeViewModel().adsRepository.intentInterstitialAd = null
                binding.bottomNavigation.selectedItemId = R.id.steps
            }
        }

        // Set whether or not an ad was shown, so later calls may show one.
        getHomeViewModel().adsRepository.canShowAd = true

    }

}
