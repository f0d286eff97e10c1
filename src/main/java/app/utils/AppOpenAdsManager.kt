/*
 * Loads an app-open ad and shows it when the whole app comes to the foreground. The constructor
 * registers the instance for both per-activity callbacks and the process lifecycle, so onStart
 * runs on each process start and calls showAdIfAvailable. That method either schedules a show or
 * falls back to loadAd. loadAd and AppOpenLoadCallback share the ad and isLoading fields, so a new
 * request starts only while none is pending and no ad is held. currentActivity follows the most
 * recently started or resumed activity.
 */
package app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.achievement.DispatchRunnable
import prefs.PrefsStore

class AppOpenAdsManager(val application: Application,
    val preferenceUseCase: PrefsStore): LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * AppOpenLoadCallback sets this when a load succeeds; while it is non-null, loadAd starts no
     * new request.
     */
    var ad: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    var currentActivity: Activity? = null
    var isShowingAd = false
    var isLoading = false

    init {
        println("AppOpenAdsManager-> init called")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        println("AppOpenAdsManager-> AdmobAppOpenAd fetchAd is ${preferenceUseCase.getBoolean("premium")} loaded")
        if (ad != null) {
            println("AppOpenAdsManager-> AdmobAppOpenAd already loaded")
        }
        // A request starts only when none is pending, no ad is held, the network is available and
        // the premium preference is false.
        if (!isLoading && ad == null && AppUtils.isNetworkAvailable(application.applicationContext)) {
            if(preferenceUseCase.getBoolean("premium")){
                println("AppOpenAdsManager->return")
                return
            }
            loadCallback = AppOpenLoadCallback(this)
            // This is set before load so that a repeated call cannot start a second request; the
            // callback clears it on either outcome.
            isLoading = true
            AppOpenAd.load(
                application.applicationContext,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        } else {
            println("AppOpenAdsManager->return")
        }
    }

    fun showAdIfAvailable() {
        try {
            println("AppOpenAdsManager-> isShowingAd is $isShowingAd and isAdAvailable ${ad != null}")
            if (!isShowingAd && ad != null) {
                // The content callback is attached first, and the show is then scheduled on the
                // main thread 200 ms later.
                ad?.fullScreenContentCallback = AppOpenContentCallback(this, 0)
                AppUtils.runOnMainDelayed(DispatchRunnable(this, 22), 200L)
            } else {
                // This branch runs when an ad is already showing or none is held; loadAd then
                // requests an ad only if its own conditions allow.
                loadAd()
            }
        } catch (e: Exception) {
            println("AppOpenAdsManager-> exception is ${e.message}")
        }
    }





    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        println("AppOpenAdsManager->onActivityDestroyed")
        // The reference is cleared only if the destroyed activity is the tracked one, so
        // destroying a background activity keeps the foreground one.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        println("AppOpenAdsManager->onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        println("AppOpenAdsManager->onActivityResumed: $currentActivity")

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        println("AppOpenAdsManager->onActivityCreated: $currentActivity")
    }

    override fun onActivityStopped(activity: Activity) {
        println("AppOpenAdsManager->onActivityStopped")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        try {

            println("AppOpenAdsManager->onStart AppOpn")
            showAdIfAvailable()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
