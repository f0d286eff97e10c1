package app.home

import android.content.DialogInterface

import com.norbefen.stepper.ui.activity.home.HomeActivity

class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener
{
    // kind 0 completes the downloaded update (the app restarts), then cancels the dialog.
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(kind){
            0 ->{
                val activity = target as HomeActivity
                activity.appUpdateManager?.completeUpdate()
                dialog.cancel()
            }
        }

    }


}
