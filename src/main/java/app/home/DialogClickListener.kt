package app.home

import android.content.DialogInterface

import com.norbefen.stepper.ui.activity.home.HomeActivity

class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener
{
    // kind 0 starts the pending ad if one is loaded, then cancels the dialog. With no ad loaded,
    // it only cancels.
    override fun onClick(p0: DialogInterface, p1: Int) {
        when(kind){
            0 ->{
                var activity  = target as HomeActivity
                activity.tempAdLoaded?.start()
                p0.cancel()
            }
            else->{
                com.vungle.ads.internal.presenter.h_2.a(target as com.vungle.ads.internal.presenter.h_2, p0 ,p1)
            }
        }

    }


}
