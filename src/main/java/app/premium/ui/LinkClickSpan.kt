/*
 * Handles a click on a URLSpan: the URL "show_details_dialog" opens the activity's info dialog,
 * and any other URL is opened with an ACTION_VIEW intent.
 */
package app.premium.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.norbefen.stepper.ui.activity.premium.PremiumActivity

class LinkClickSpan(
    private val activity: PremiumActivity,
    private val span: URLSpan,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            val url = span.url
            val showDetails = url == "show_details_dialog"
            try {
                if (showDetails) {
                    activity.showInfoDialog()
                } else {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
