/*
 * Stands in for ActivityHomeBinding's inflate(LayoutInflater) as a one-argument function. It
 * inflates activity_home and looks up six required child views in a fixed order. Two of those
 * views are wrapped in their own bindings, and all six go into a new ActivityHomeBinding. If a
 * lookup fails, it throws instead of returning a partial binding.
 */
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
 * The FunctionReferenceImpl arguments give arity 1, the owning class, the name and the JVM
 * signature of the referenced static inflate method.
 */
object HomeBindingInflater : FunctionReferenceImpl(
    1, ActivityHomeBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/norbefen/stepper/databinding/ActivityHomeBinding;", 0,
), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Any argument other than a LayoutInflater throws ClassCastException here.
        val inflater = p0 as LayoutInflater
        // The parent is null and attachToRoot is false, so the root is inflated on its own and
        // attached nowhere.
        val view = inflater.inflate(R.layout.activity_home, null, false)
        // id always holds the one currently being looked up, so the exception names the first
        // missing view.
        var id = R.id.ad_layout
        var adLayout: FrameLayout? = ViewBindings.findChildViewById(view, R.id.ad_layout) as FrameLayout?
        if (adLayout != null) {
            id = R.id.bottom_nav_view
            val bottomNavView = ViewBindings.findChildViewById(view, R.id.bottom_nav_view) as BottomNavigationView?
            if (bottomNavView != null) {
                id = R.id.container
                val container = ViewBindings.findChildViewById(view, R.id.container) as FrameLayout?
                if (container != null) {
                    id = R.id.customAdText
                    // This lookup has no cast because the view is only a root for the included
                    // layout's binding.
                    val customAdTextView = ViewBindings.findChildViewById<View>(view, id)
                    if (customAdTextView != null) {
                        // The included ad text layout is bound from its own root view.
                        val customAdText = AdTextLayoutBinding.bind(customAdTextView)
                        id = R.id.relAD
                        val relAD = ViewBindings.findChildViewById(view, R.id.relAD) as ConstraintLayout?
                        if (relAD != null) {
                            id = R.id.shrimerad
                            // The shimmer placeholder is looked up the same way and bound to
                            // ShimmerAdLayoutBinding below.
                            val shimmerView = ViewBindings.findChildViewById<View>(view, id)
                            if (shimmerView != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one.
                                return ActivityHomeBinding(
                                    view as ConstraintLayout,
                                    adLayout,
                                    bottomNavView,
                                    container,
                                    customAdText,
                                    relAD,
                                    ShimmerAdLayoutBinding.bind(shimmerView),
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if ad_layout exists but bottom_nav_view does not, id is still bottom_nav_view
        // and the message names it.
        val resourceName = view.resources.getResourceName(id)
        // A NullPointerException with the resource name is thrown rather than returning null, so
        // callers never get an incomplete binding.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
