/*
 * Wraps the first-run language layout with its done button and language list, built only through
 * inflate or bind.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout activity_language (the first-run language choice). */
public final class ActivityLanguageBinding implements ViewBinding {
    private final View rootView;
    public final View doneButton;
    public final RecyclerView languageRecycler;

    private ActivityLanguageBinding(View rootView, View doneButton, RecyclerView languageRecycler) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.languageRecycler = languageRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached, so the caller must add getRoot() to
        // a window or container itself; without a parent, the root's XML layout parameters are not
        // applied.
        return bind(inflater.inflate(R.layout.activity_language, null, false));
    }

    public static ActivityLanguageBinding bind(View rootView) {
        // findChildViewById checks only the children of rootView and their subtrees, not rootView
        // itself, and returns null when the id is absent, so either field may be null.
        return new ActivityLanguageBinding(rootView, ViewBindings.findChildViewById(rootView, R.id.doneButton),
                ViewBindings.findChildViewById(rootView, R.id.languageRecycler));
    }
}
