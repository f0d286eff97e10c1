package app.home

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityHomeBinding
import com.norbefen.stepper.databinding.AdTextLayoutBinding
import com.norbefen.stepper.databinding.ShimmerAdLayoutBinding

import kotlin.jvm.internal.FunctionReferenceImpl

import androidx.viewbinding.ViewBindings

/**
 * Inflates activity_home with no parent and binds each required child view, throwing if any is
 * absent.
 */
object HomeBindingInflater : FunctionReferenceImpl(
    1, ActivityHomeBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/norbefen/stepper/databinding/ActivityHomeBinding;", 0,
), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val p0 = p0 as LayoutInflater
        val view = p0.inflate(R.layout.activity_home, null, false)
        // i always holds the id currently being looked up, so the exception names the first
        // missing view.
        var i = R.id.ad_layout
        var view6: FrameLayout? = ViewBindings.findChildViewById(view, R.id.ad_layout) as FrameLayout?
        if (view6 != null) {
            i = R.id.bottom_nav_view
            val view5 = ViewBindings.findChildViewById(view, R.id.bottom_nav_view) as BottomNavigationView?
            if (view5 != null) {
                i = R.id.container
                val view4 = ViewBindings.findChildViewById(view, R.id.container) as FrameLayout?
                if (view4 != null) {
                    i = R.id.customAdText
                    // customAdText and shrimerad are included layouts, bound through their own
                    // binding classes rather than cast.
                    val findChildViewById = ViewBindings.findChildViewById<View>(view, i)
                    if (findChildViewById != null) {
                        val view3 = AdTextLayoutBinding.bind(findChildViewById)
                        i = R.id.relAD
                        val view2 = ViewBindings.findChildViewById(view, R.id.relAD) as ConstraintLayout?
                        if (view2 != null) {
                            i = R.id.shrimerad
                            val findChildViewById2 = ViewBindings.findChildViewById<View>(view, i)
                            if (findChildViewById2 != null) {
                                // Reached only when all six children were found.
                                return ActivityHomeBinding(
                                    view as ConstraintLayout,
                                    view6,
                                    view5,
                                    view4,
                                    view3,
                                    view2,
                                    ShimmerAdLayoutBinding.bind(findChildViewById2),
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if ad_layout exists but bottom_nav_view does not, i is still bottom_nav_view
        // and the message names it.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
