/*
 * Holds the level achievement layout's image, title, description, close and share views, each
 * looked up once by id in the private constructor. The inflate overloads inflate
 * activity_level_achivement and hand the root to bind, which is also usable on a tree the caller
 * already has.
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

/** Binding of layout activity_level_achivement (the level achievement card). */
public final class LevelAchievementBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View closeButton;
    public final View shareButton;

    private LevelAchievementBinding(View rootView) {
        this.rootView = rootView;
        // findChildViewById is generic, so each typed field takes its result through an implicit
        // cast. A missing id leaves the field null, and a view of another type throws
        // ClassCastException.
        imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
        titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        descriptionView = ViewBindings.findChildViewById(rootView, R.id.descriptionView);
        closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root comes back detached and without layout params taken
     * from any container.
     */
    public static LevelAchievementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null when attachToParent is true. The root is added after inflating
     * so that the inflater returns the root itself.
     */
    public static LevelAchievementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_level_achivement, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LevelAchievementBinding bind(View rootView) {
        return new LevelAchievementBinding(rootView);
    }
}
