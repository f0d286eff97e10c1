/*
 * Shows an app-open ad by adding a new RelativeLayout to the activity's content view and passing
 * that layout, along with the bid token, to the splash handler held by the inherited wrapper.
 * Nothing is shown when the wrapper or its handler is null.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler
import mediation.MediationAppOpenAdAdapter

internal class MintegralAppOpenAd(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : MediationAppOpenAdAdapter(configuration, callback) {

    /**
     * Must be assigned before showAd reaches a non-null handler. Reading an unassigned lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {

        splashAdWrapper?.let {

            val rootView = RelativeLayout(activity)
            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
            contentView.addView(rootView)
            (it.splashHandler as MBSplashHandler?)?.show(rootView, bidToken)
        }
    }
}
