/*
 * Watches the progress of the in-app update install and asks the home activity to show its update
 * dialog once the download has finished; every other status is ignored.
 */
package app.home

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.norbefen.stepper.ui.activity.home.HomeActivity

/** Home's in-app update listener: once the update is downloaded, offers the restart. */
class InstallStateListener(val activity: HomeActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) activity.showUpdateDialog()
    }
}
