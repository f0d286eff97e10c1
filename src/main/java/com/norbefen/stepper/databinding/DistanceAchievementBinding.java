/*
 * Gives typed access to the distance achievement card's image, texts and two buttons. inflate
 * builds activity_distance_achivement and passes the root to bind, which only calls the private
 * constructor. The constructor does all the id lookups itself, so bind is the only way to get an
 * instance from outside.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout activity_distance_achivement (the distance achievement card). */
public final class DistanceAchievementBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView earnView;
    /**
     * closeButton and shareButton are typed as plain View, so the layout may use any view type for
     * them.
     */
    public final View closeButton;
    public final View shareButton;

    /**
     * findChildViewById is generic, so each result is cast to its field's type on assignment. A
     * view of another type under one of these ids throws ClassCastException here, while a missing
     * id leaves the field null.
     */
    private DistanceAchievementBinding(View rootView) {
        this.rootView = rootView;
        imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
        titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        messageView = ViewBindings.findChildViewById(rootView, R.id.messageView);
        earnView = ViewBindings.findChildViewById(rootView, R.id.earnView);
        closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DistanceAchievementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DistanceAchievementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_distance_achivement, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DistanceAchievementBinding bind(View rootView) {
        return new DistanceAchievementBinding(rootView);
    }
}
