/*
 * Splash screen that shows a splash image, gathers ad consent when it has not been stored, starts
 * Mobile Ads and fetches Remote Config. It then chooses which coroutine moves the app to the next
 * screen. The routing coroutines run on AppUtils.scope, a shared scope whose children are
 * cancelled before each new route, on pause and in navigateFromSplash, so a new step does not run
 * beside an earlier one. The route depends on the "premium" preference, a cached ad in the view
 * model's adHolder, network availability and the "Splash" flag. The companion functions let
 * outside callers pick the next step with only the activity in hand.
 */
package com.norbefen.stepper.ui.activity.onboard

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norbefen.stepper.R
import com.norbefen.stepper.core.appUtills.GoogleConsentManager
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import components.ComponentManagerOwner
import com.norbefen.stepper.databinding.ActivityStepperBinding
import holders.ExtrasHolder
import app.achievement.ActivityContextListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import managers.ActivityComponentManager
import app.onboard.ReturningStartAdTimeout
import app.onboard.OfflineSplashDelay
import app.onboard.FirstStartAdTimeout
import app.onboard.CachedAdSplashDelay
import app.onboard.PremiumSplashDelay
import app.onboard.initMobileAds
import app.onboard.MultiCallback
import app.onboard.ResumeAdCoroutine
import app.onboard.resumeAdWhileResumed
import app.onboard.StepperLaunchCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import kotlinx.coroutines.coroutineScope
import app.onboard.collectPremiumStateWhileStarted
import app.onboard.StepperCallbackLambda
import app.onboard.StepperCallbacks
import prefs.PrefsStore
import analytics.AnalyticsScreen
import app.utils.AppOpenAdsManager
import app.utils.AppUtils

class StepperActivity : BaseActivity<ActivityStepperBinding>(ActivityStepperBinding::inflate),
    ComponentManagerOwner {
    /**
     * Linked in onCreate only when the application is a ComponentManagerOwner.
     */
    var savedStateHandleHolder: ExtrasHolder? = null

    /**
     * Volatile for the unlocked read in componentManager.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        // Registered in the initializer so it runs once the context becomes available.
        addOnContextAvailableListener(ActivityContextListener(this, 15))
    }

    /**
     * Creates the component manager on first call if it does not exist yet.
     */
    override fun componentManagerOwnerState(): Any {
        return componentManager().generatedComponent()
    }

    /** Creates the component manager once, guarded by [componentManagerLock]. */
    fun componentManager(): ActivityComponentManager {
        // Double-checked creation: one manager even if two threads call this at once.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Runs the base class's onDestroy, then drops the holder's extras.
     */
    fun clearBinding() {
        super.onDestroy()
        savedStateHandleHolder?.extras = null
    }

    /**
     * Created on first use, which here is the consent gathering in onBindingFinished.
     */
    val consentManager by lazy { GoogleConsentManager(this) }
    @JvmField var bannerLoaded: Boolean = false
    var interstitialLoaded: Boolean = false
    var consentRequested: Boolean = false

    /**
     * Paused in onPause and destroyed in onDestroy.
     */
    @JvmField var bannerAdView: AdView? = null
    var adController: AppOpenAdsManager? = null

    /**
     * Must be assigned before onBindingFinished runs while online, since the fetch there reads it.
     */
    lateinit var remoteConfig : FirebaseRemoteConfig

    lateinit var preferenceStore: PrefsStore
    
    /**
     * Private, and exposed to the companion functions through stepperViewModel.
     */
    private val viewModel by viewModels<StepperViewModel>()

    val preferenceUseCase get() = preferenceStore
    var isNativeAdDone = false
    var isInterstitialDone = false
    var isConsentPending = false

    /**
     * Cancels pending work on the shared scope and launches the next step
     * depending on premium status, a cached ad, network availability and the splash flag.
     */
    fun routeToNextScreen() {

        val scope = AppUtils.scope
        // Cancels only the children, so the shared scope itself stays usable for the launch that
        // follows.
        scope.coroutineContext.cancelChildren()

        when {
            // Premium is checked first and wins even when a cached ad exists.
            viewModel.prefsStore.getBoolean("premium") -> {
                scope.launch(block = PremiumSplashDelay(this, null) as suspend CoroutineScope.() -> Unit)
            }

            // A cached ad is used before any network check, so this branch runs offline too.
            viewModel.adHolder.cachedAd != null -> {
                scope.launch(block = CachedAdSplashDelay(this, null) as suspend CoroutineScope.() -> Unit)
            }

            else -> {
                if (AppUtils.isNetworkAvailable(context = this)) {
                    // Splash reading false selects FirstStartAdTimeout, and true selects
                    // ReturningStartAdTimeout; both need a network connection.
                    if (!viewModel.prefsStore.getBoolean("Splash")) {
                        scope.launch(block = FirstStartAdTimeout(this, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        scope.launch(block = ReturningStartAdTimeout(this, null) as suspend CoroutineScope.() -> Unit)
                    }
                } else {
                    // Offline and not premium with no cached ad, only the offline delay runs.
                    scope.launch(block = OfflineSplashDelay(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }


    /**
     * Starts the ads coroutine on a background scope when online and not premium.
     */
    fun checkPremiumStatus() {
        if (AppUtils.isNetworkAvailable(context = this) && !viewModel.prefsStore.getBoolean("premium")) {
            // A fresh IO scope is not tied to the lifecycle or to AppUtils.scope, so neither
            // onPause nor destroy cancels this work.
            CoroutineScope(Dispatchers.IO).launch { initMobileAds() }
        }
    }

    val stepperViewModel get() = viewModel

    /** Mobile Ads start once consent is gathered, as on a start where it already was. */
    fun initializeAds() = checkPremiumStatus()

    /** The splash routes on once consent is gathered. */
    fun loadSplashAds() = routeToNextScreen()

    /**
     * coroutineScope suspends the caller until the launched block and all its children finish.
     */
    suspend fun launchStartExitScreen() = coroutineScope(StepperLaunchCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    /**
     * Like launchStartExitScreen, returns only after ResumeAdCoroutine and its children complete.
     */
    suspend fun resumeAd() = coroutineScope(ResumeAdCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerOwner) {
            val holder = componentManager().savedStateHandleHolder()
            savedStateHandleHolder = holder
            // Only an invalid holder receives the default creation extras.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before the base teardown in clearBinding.
        bannerAdView?.destroy()

        clearBinding()
    }

    override fun onPause() {
        bannerAdView?.pause()

        val scope = AppUtils.scope
        // Leaving the foreground cancels pending splash routing on the shared scope; super.onPause
        // runs after that.
        scope.coroutineContext.cancelChildren()
        super.onPause()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = di.ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)



    override fun onBindingFinished(savedInstanceState: Bundle?) {

        // Window setup comes first, before the coroutines and the image load below.
        AppUtils.setupWindow(this)

        // Runs on the IO dispatcher inside lifecycleScope, so it ends when the activity is
        // destroyed.
        lifecycleScope.launch(
            context = Dispatchers.IO
        ) { collectPremiumStateWhileStarted() }

        lifecycleScope.launch { resumeAdWhileResumed() }

        // savedInstanceState is null only on a fresh start, not on recreation, so the splash is
        // tracked once per launch; a false Splash flag picks SPLASH_SCREEN_FO.
        if (savedInstanceState == null) {
            println("savedInstanceState is null")
            if (!viewModel.prefsStore.getBoolean("Splash")){
                AppUtils.trackScreen(this, AnalyticsScreen.SPLASH_SCREEN_FO)
            }else{
                AppUtils.trackScreen(this, AnalyticsScreen.SPLASH_SCREEN)
            }
        }

        val binding = requireBinding()
        val imageView = binding.splashImage
        // DATA caches the source data on disk, the memory cache stays on, and CenterCrop fills the
        // view.
        Glide.with(imageView)
            .load(R.drawable.splash_image)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false)
            .transform(CenterCrop())
            .into(imageView)

        val prefs = viewModel.prefsStore
        // Reads consentForm straight from the underlying SharedPreferences, defaulting to false
        // when absent.
        if (!prefs.preferences.store.sharedPreferences.getBoolean("consentForm", false)) {
            if (AppUtils.isNetworkAvailable(context = this)) {
                // Without stored consent and without a network connection, nothing is started from
                // here.
                consentManager.gatherConsent(this, StepperCallbacks(this), StepperCallbacks(this))
            }
        } else if (savedInstanceState == null) {
            checkPremiumStatus()
        }

        // These defaults are written on every onBindingFinished, including recreation, so Height
        // and Weight go back to empty strings each time.
        viewModel.prefsStore.run {
            putString("heightUnit", "Feet")
            putString("Height", "")
            putString("Weight", "")
            putString("weightUnit", "kg")
            putString("gender","Male")
        }
        val context1 = applicationContext
        if (AppUtils.isNetworkAvailable(context = context1)) {
            val fetchCallback = StepperCallbackLambda(this, 0)
            // Fetch runs only when online, and its completion is handed to MultiCallback together
            // with StepperCallbackLambda.
            remoteConfig.fetch().addOnCompleteListener(MultiCallback(0, this, fetchCallback) as OnCompleteListener<Void>)
        }


    }



    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Cancels the shared scope's children and hands a callback to [AppUtils]
         * depending on the splash flag.
         */
        @JvmStatic
        fun navigateFromSplash(activity: StepperActivity) {
            // Pending work on the shared scope is dropped before the next screen is chosen.
            AppUtils.scope.coroutineContext.cancelChildren()

            // Splash reading false hands StepperCallbackLambda 4 to AppUtils.runOnActivity, and
            // true hands it 5.
            if (!activity.stepperViewModel.prefsStore.getBoolean("Splash")) {
                AppUtils.runOnActivity(activity, StepperCallbackLambda(activity,4))
            } else {
                AppUtils.runOnActivity(activity,StepperCallbackLambda(activity,5))
            }
        }

        @JvmStatic
        fun navigateToMain(activity: StepperActivity) {
            // Unlike navigateFromSplash, does not cancel the shared scope first.
            AppUtils.runOnActivity(activity, StepperCallbackLambda(activity, 3))
        }

        @JvmStatic
        fun showSplashAd(activity: StepperActivity) = navigateFromSplash(activity)

        @JvmStatic
        fun continueWithoutAd(activity: StepperActivity) = navigateToMain(activity)

    }

}
