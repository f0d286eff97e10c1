/*
 * Holds the views of the Home screen so callers reach them as fields instead of looking them up
 * again. Instances come from the public constructor or from inflate, which hands the work to
 * HomeBindingInflater and casts what it returns. The constructor finds the native ad view under
 * rootView itself, so rootView must already hold its children when it is called. Several fields
 * are second names for one view; either name always refers to the same object.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.home.HomeBindingInflater;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norbefen.stepper.R;

/** Binding of layout activity_home (the Home screen: tab container, bottom navigation, ad slots). */
public final class ActivityHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adLayout;
    public final BottomNavigationView bottomNavView;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout container;
    public final AdTextLayoutBinding customAdText;
    public final ConstraintLayout relAD;
    public final ShimmerAdLayoutBinding shrimerad;
    public final FrameLayout bannerContainer;
    public final FrameLayout nativeAdStartLayout;
    public final NativeAdLayoutBinding nativeAdBinding;
    public final NativeAdLayoutBinding nativeAdLayout;

    public ActivityHomeBinding(ConstraintLayout rootView, FrameLayout adLayout, BottomNavigationView bottomNavView,
            FrameLayout container, AdTextLayoutBinding customAdText, ConstraintLayout relAD, ShimmerAdLayoutBinding shrimerad) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.bottomNavView = bottomNavView;
        // bottomNavigation and bottomNavView are one view, so code may use either name.
        this.bottomNavigation = bottomNavView;
        this.container = container;
        this.customAdText = customAdText;
        this.relAD = relAD;
        this.shrimerad = shrimerad;
        // bannerContainer and nativeAdStartLayout both hold adLayout, so a child added through one
        // name is also in the others.
        this.bannerContainer = adLayout;
        this.nativeAdStartLayout = adLayout;
        // findViewById searches rootView and all its descendants and gives null when no view has
        // that id. It runs during construction, after the fields passed in are set.
        this.nativeAdBinding = NativeAdLayoutBinding.bind(rootView.findViewById(R.id.nativeAdLayout));
        this.nativeAdLayout = nativeAdBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the inflater returns any other type.
        return (ActivityHomeBinding) HomeBindingInflater.INSTANCE.invoke(inflater);
    }

    public static ActivityHomeBinding bind(View rootView) {
        return inflate(LayoutInflater.from(rootView.getContext()));
    }
}
